/*
 * Static setters that assign each dependency straight into one field of an ExploreFragment, with
 * no checks; a null argument simply stores null and a repeat call overwrites the earlier value.
 */
package com.raltevo.android.vhbuildertools.home;

import com.raltevo.android.vhbuildertools.errors2.ErrorHandler;
import com.raltevo.android.vhbuildertools.preferences2.AppPreferences;
import com.squareup.picasso.Picasso;
import com.raltevo.android.vhbuildertools.resources2.ResourceProvider;

public abstract class TripsInjectors {
    public static void injectErrorsProvider(ExploreFragment exploreFragment, ErrorHandler errorHandler) {
        exploreFragment.errorsProvider = errorHandler;
    }

    /**
     * The picasso field is assigned the given image loader.
     */
    public static void injectPicasso(ExploreFragment exploreFragment, Picasso requestState) {
        exploreFragment.picasso = requestState;
    }

    public static void injectResourceProvider(ExploreFragment exploreFragment, ResourceProvider resourceProvider) {
        exploreFragment.resourceProvider = resourceProvider;
    }

    /**
     * The field named tracker receives an AppPreferences instance, so that field's declared type
     * must accept one.
     */
    public static void injectTracker(ExploreFragment exploreFragment, AppPreferences appPreferences) {
        exploreFragment.tracker = appPreferences;
    }
}
