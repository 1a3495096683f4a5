/*
 * Static setters that write an error handler and an image loader directly into the matching
 * AllOffersFragment fields, without checks; null is stored as given.
 */
package com.raltevo.android.vhbuildertools.offers;

import com.raltevo.android.vhbuildertools.errors2.ErrorHandler;
import com.raltevo.android.vhbuildertools.images.ImageResourceLoader;
import com.mivazo.frequentflyer.scenes.offers.alloffers.AllOffersFragment;

public abstract class AllOffersInjectors {
    public static void injectErrorHandler(AllOffersFragment allOffersFragment, ErrorHandler errorHandler) {
        allOffersFragment.errorHandler = errorHandler;
    }

    public static void injectImageResourceLoader(AllOffersFragment allOffersFragment, ImageResourceLoader imageResourceLoader) {
        allOffersFragment.imageResourceLoader = imageResourceLoader;
    }
}
