/*
 * Static setters that each write one injected value into a LoginFragment field: the Chrome tabs
 * provider, the keyboard state source and the event tracker.
 */
package com.raltevo.android.vhbuildertools.login3;

import com.raltevo.android.vhbuildertools.customtabs2.ChromeTabsProvider;
import com.raltevo.android.vhbuildertools.base3.KeyboardStateObservable;
import com.raltevo.android.vhbuildertools.preferences2.AppPreferences;
import com.mivazo.frequentflyer.scenes.login.LoginFragment;

/**
 * Adapter for setting fields of [LoginFragment].
 */
public abstract class LoginFragmentFieldSetters {
    /**
     * Each call overwrites the field, so calling twice keeps only the last value.
     */
    public static void injectChromeTabsProvider(
              LoginFragment target,
            ChromeTabsProvider value) {
        target.chromeTabsProvider = value;
    }

    public static void injectKeyboardManager(
              LoginFragment target, KeyboardStateObservable value) {
        target.keyboardManager = value;
    }

    public static void injectEventTracker(
              LoginFragment target, AppPreferences value) {
        target.eventTracker = value;
    }
}
