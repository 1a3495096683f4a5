/*
 * Static setters that write dependencies straight into a SecuritySettingsFragment's fields:
 * setDelegate assigns biometricManager and setTracker assigns navigator.
 */
package com.raltevo.android.vhbuildertools.hilt3;

import com.raltevo.android.vhbuildertools.em.DeepLinkRouter;
import androidx.biometric.BiometricManager;

public abstract class FragmentInjectionHelper {

    public static void setDelegate(SecuritySettingsFragment fragment, BiometricManager biometricManager) {
        fragment.biometricManager = biometricManager;
    }

    public static void setTracker(SecuritySettingsFragment fragment, DeepLinkRouter navigator) {
        fragment.navigator = navigator;
    }

}
