/*
 * Static helpers that each assign one dependency to a single field of an OfferDetailsFragment.
 * They do no null check, and a repeat call overwrites the previous value. Go by each assignment to
 * see which field a method sets.
 */
package com.raltevo.android.vhbuildertools.offers3;

import androidx.biometric.BiometricManager;
import com.raltevo.android.vhbuildertools.errors2.ErrorHandler;
import com.raltevo.android.vhbuildertools.images.ImageResourceLoader;
import com.mivazo.frequentflyer.scenes.offers.offerdetails.OfferDetailsFragment;

public abstract class OfferDetailsFieldInjector {
    public static void injectNavigator(OfferDetailsFragment fragment, BiometricManager auth2Setup) {
        fragment.biometricManager = auth2Setup;
    }

    public static void injectPreferences(OfferDetailsFragment fragment, ErrorHandler preferences) {
        fragment.errorsProvider = preferences;
    }

    public static void injectAnalytics(OfferDetailsFragment fragment, ImageResourceLoader remoteConfig) {
        fragment.imageResourceLoader = remoteConfig;
    }
}
