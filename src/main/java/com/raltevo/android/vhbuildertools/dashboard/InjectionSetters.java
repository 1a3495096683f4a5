package com.raltevo.android.vhbuildertools.dashboard;

import com.raltevo.android.vhbuildertools.coroutines.DispatcherProvider;
import com.raltevo.android.vhbuildertools.em.DeepLinkRouter;
import com.raltevo.android.vhbuildertools.images.ImageResourceLoader;
import com.raltevo.android.vhbuildertools.resources2.ResourceProvider;
import com.raltevo.android.vhbuildertools.nba.NbaCarouselViewModel;
import com.raltevo.android.vhbuildertools.preferences.SecurePreferences;

/**
 * Each setter writes one PromotionsFragment field with no check: null is stored as is, a later
 * call overwrites an earlier one, and the fields must stay visible to this package.
 */
public abstract class InjectionSetters {

    public static void setTracker(PromotionsFragment fragment, com.raltevo.android.vhbuildertools.v.e tracker) {
        fragment.tracker = tracker;
    }

    public static void setLocalization(PromotionsFragment fragment, SecurePreferences securePreferences) {
        fragment.localization = securePreferences;
    }

    public static void setConfig(PromotionsFragment fragment, DispatcherProvider dispatcherProvider) {
        fragment.config = dispatcherProvider;
    }

    /**
     * setRepository and setPromoStore take the same type, so swapping the two calls still
     * compiles; each writes only its own field.
     */
    public static void setRepository(PromotionsFragment fragment, ImageResourceLoader imageLoader) {
        fragment.repository = imageLoader;
    }

    public static void setPromoStore(PromotionsFragment fragment, ImageResourceLoader imageResourceLoader) {
        fragment.promoStore = imageResourceLoader;
    }

    public static void setExperiments(PromotionsFragment fragment, DeepLinkRouter navigator) {
        fragment.experiments = navigator;
    }

    public static void setImageLoader(PromotionsFragment fragment, NbaCarouselViewModel nbaInteractor) {
        fragment.imageLoader = nbaInteractor;
    }

    public static void setRouter(PromotionsFragment fragment, PromotionsHomeView presenter) {
        fragment.router = presenter;
    }

    public static void setSession(PromotionsFragment fragment, ResourceProvider resourceProvider) {
        fragment.session = resourceProvider;
    }
}
