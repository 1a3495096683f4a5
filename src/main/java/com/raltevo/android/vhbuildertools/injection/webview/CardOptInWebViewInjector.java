/*
 * Single-method contract for injecting dependencies into the card opt-in web-view activity.
 */
package com.raltevo.android.vhbuildertools.injection.webview;

import com.mivazo.frequentflyer.scenes.velocitywebview.CardOptInWebViewActivity;

public interface CardOptInWebViewInjector {
    void injectCardOptInWebView(CardOptInWebViewActivity cardOptInWebViewActivity);
}
