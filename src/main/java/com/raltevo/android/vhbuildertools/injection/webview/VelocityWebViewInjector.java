/*
 * Single-method contract for injecting dependencies into its web-view activity.
 */
package com.raltevo.android.vhbuildertools.injection.webview;

import com.mivazo.frequentflyer.scenes.velocitywebview.VelocityWebViewActivity;

public interface VelocityWebViewInjector {
    void injectVelocityWebView(VelocityWebViewActivity velocityWebViewActivity);
}
