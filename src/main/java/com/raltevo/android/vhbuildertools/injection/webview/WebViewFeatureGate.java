/*
 * Web-view feature switch fixed on; isEnabled checks nothing.
 */
package com.raltevo.android.vhbuildertools.injection.webview;

public abstract class WebViewFeatureGate {
    public static boolean isEnabled() {
        // Always return true
        return true;
    }
}
