/*
 * Static setters that assign an ImageResourceLoader and an ErrorHandler directly into a
 * DiscoverOffersFragment's fields, which must therefore be visible to this package.
 */
package com.raltevo.android.vhbuildertools.discover;

import com.raltevo.android.vhbuildertools.errors2.ErrorHandler;
import com.raltevo.android.vhbuildertools.images.ImageResourceLoader;

public abstract class DialogViewInjector {

    public static void setRepository(DiscoverOffersFragment view, ImageResourceLoader repository) {
        view.imageResourceLoader = repository;
    }

    public static void setPresenter(DiscoverOffersFragment view, ErrorHandler presenter) {
        view.errorHandler = presenter;
    }
}
