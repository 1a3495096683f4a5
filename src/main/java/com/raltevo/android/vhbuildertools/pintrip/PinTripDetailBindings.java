/*
 * Static setters that inject dependencies into a PinTripDetailActivity's fields. The method names
 * do not match what they set: setLoader stores the BiometricManager, setNavigator the
 * ChromeTabsProvider and setPresenter the PointsBoosterNavigator.
 */
package com.raltevo.android.vhbuildertools.pintrip;

import androidx.biometric.BiometricManager;
import com.raltevo.android.vhbuildertools.pointsbooster2.PointsBoosterNavigator;
import com.raltevo.android.vhbuildertools.customtabs2.ChromeTabsProvider;
import com.mivazo.frequentflyer.scenes.pintripdetail.PinTripDetailActivity;

public abstract class PinTripDetailBindings {

    static public void setLoader(
            final PinTripDetailActivity instance,
            final BiometricManager value) {
        instance.biometricManager = value;
    }

    static public void setNavigator(
            final PinTripDetailActivity instance,
            final ChromeTabsProvider value) {
        instance.chromeTabsProvider = value;
    }

    static public void setPresenter(
            final PinTripDetailActivity instance,
            final PointsBoosterNavigator value) {
        instance.pointsBoosterNavigator = value;
    }
}
