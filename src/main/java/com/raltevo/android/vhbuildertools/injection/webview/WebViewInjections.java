/*
 * Static setter that hands AppPreferences to the web-view activity. It writes the activity's
 * public sharedPreferencesStore field directly, without a null check.
 */
package com.raltevo.android.vhbuildertools.injection.webview;

import com.raltevo.android.vhbuildertools.preferences2.AppPreferences;
import com.mivazo.frequentflyer.scenes.velocitywebview.VelocityWebViewActivity;

public abstract class WebViewInjections {
    public static void injectBridge(
            VelocityWebViewActivity velocityWebViewActivity,
            AppPreferences appPreferences)
    {
        velocityWebViewActivity.sharedPreferencesStore = appPreferences;
    }
}
