/*
 * Static helpers, each of which writes one dependency into a single field of an
 * ExploreTripFragment, so those fields must be reachable from this package. Nothing is checked: a
 * null argument is stored as null, and a second call replaces the earlier value. Go by each
 * assignment to see which field a method fills.
 */
package com.raltevo.android.vhbuildertools.exploretrip.di;

import androidx.biometric.BiometricManager;
import com.raltevo.android.vhbuildertools.customtabs2.ChromeTabsProvider;
import com.raltevo.android.vhbuildertools.em.DeepLinkRouter;
import com.raltevo.android.vhbuildertools.pointsbooster2.PointsBoosterNavigator;
import com.squareup.picasso.Picasso;
import com.mivazo.frequentflyer.scenes.exploretrip.ExploreTripFragment;

public abstract class ExploreTripFieldInjector {
    public static void injectNavigator(ExploreTripFragment fragment, BiometricManager auth2Setup) {
        fragment.biometricManager = auth2Setup;
    }

    public static void injectPreferences(ExploreTripFragment fragment, ChromeTabsProvider preferences) {
        fragment.chromeTabsProvider = preferences;
    }

    public static void injectRemoteConfig(ExploreTripFragment fragment, DeepLinkRouter remoteConfig) {
        fragment.navigator = remoteConfig;
    }

    /**
     * The image loader is stored in the field named picasso.
     */
    public static void injectDispatcher(ExploreTripFragment fragment, Picasso dispatcher) {
        fragment.picasso = dispatcher;
    }

    public static void injectLogger(ExploreTripFragment fragment, PointsBoosterNavigator logger) {
        fragment.pointsBoosterNavigator = logger;
    }
}
