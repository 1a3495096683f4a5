/*
 * Static setters that write one dependency each into a VelocityFragment. The nine setters target
 * nine distinct fields, so they hold no state and can run in any order. Each target is the field
 * named in the body, whatever the method name says.
 */
package com.raltevo.android.vhbuildertools.dashboard;

import androidx.biometric.BiometricManager;

import com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider;
import com.raltevo.android.vhbuildertools.em.DeepLinkRouter;
import com.raltevo.android.vhbuildertools.images.ImageResourceLoader;
import com.raltevo.android.vhbuildertools.resources2.ResourceProvider;
import com.raltevo.android.vhbuildertools.nba.NbaCarouselViewModel;
import com.raltevo.android.vhbuildertools.preferences.SecurePreferences;

/**
 * Each setter writes one VelocityFragment field with no check: null is stored as is, a later
 * call overwrites an earlier one, and the fields must stay visible to this package.
 */
public abstract class InjectionSetters {

    public static void setTracker(VelocityFragment fragment, BiometricManager tracker) {
        fragment.biometricManager = tracker;
    }

    public static void setLocalization(VelocityFragment fragment, SecurePreferences securePreferences) {
        fragment.dataStoreSharedPreferences = securePreferences;
    }

    public static void setConfig(VelocityFragment fragment, DispatcherProvider dispatcherProvider) {
        fragment.dispatcherProvider = dispatcherProvider;
    }

    /**
     * Writes imageResourceLoader; setPromoStore takes the same type but writes the separate
     * imageLoader field, so the two fields can hold different instances.
     */
    public static void setRepository(VelocityFragment fragment, ImageResourceLoader imageLoader) {
        fragment.imageResourceLoader = imageLoader;
    }

    public static void setPromoStore(VelocityFragment fragment, ImageResourceLoader imageResourceLoader) {
        fragment.imageLoader = imageResourceLoader;
    }

    public static void setExperiments(VelocityFragment fragment, DeepLinkRouter navigator) {
        fragment.navigator = navigator;
    }

    /**
     * Stores an NbaCarouselViewModel into nbaInteractor, despite the setter's name.
     */
    public static void setImageLoader(VelocityFragment fragment, NbaCarouselViewModel nbaInteractor) {
        fragment.nbaInteractor = nbaInteractor;
    }

    /**
     * Stores the HomePresenter into the fragment's presenter field.
     */
    public static void setRouter(VelocityFragment fragment, HomePresenter presenter) {
        fragment.presenter = presenter;
    }

    public static void setSession(VelocityFragment fragment, ResourceProvider resourceProvider) {
        fragment.resourceProvider = resourceProvider;
    }
}
