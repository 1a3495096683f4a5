/*
 * Static setters that write injected values straight into the navigator and preferences fields of
 * a VFFLoginActivity.
 */
package com.raltevo.android.vhbuildertools.login3;

import com.raltevo.android.vhbuildertools.preferences2.AppPreferences;
import com.raltevo.android.vhbuildertools.em.DeepLinkRouter;
import com.mivazo.frequentflyer.scenes.login.VFFLoginActivity;

/**
 * Adapter for setting fields of [VFFLoginActivity].
 */
public abstract class LoginActivityFieldSetters {
    /**
     * Plain field assignment with no check; a null target throws NullPointerException.
     */
    public static void injectNavigator(
            VFFLoginActivity target, DeepLinkRouter value) {
        target.navigator = value;
    }

    public static void injectPreferences(
            VFFLoginActivity target, AppPreferences value) {
        target.preferences = value;
    }
}
