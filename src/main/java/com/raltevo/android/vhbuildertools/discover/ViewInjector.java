/*
 * Static setters that write an ImageResourceLoader and an ErrorHandler straight into a
 * DiscoverFragment's fields, which must be visible to this package.
 */
package com.raltevo.android.vhbuildertools.discover;

import com.raltevo.android.vhbuildertools.errors2.ErrorHandler;
import com.raltevo.android.vhbuildertools.images.ImageResourceLoader;

public abstract class ViewInjector {

    public static void setRepository(DiscoverFragment view, ImageResourceLoader repository) {
        view.imageResourceLoader = repository;
    }

    public static void setPresenter(DiscoverFragment view, ErrorHandler presenter) {
        view.errorHandler = presenter;
    }
}
