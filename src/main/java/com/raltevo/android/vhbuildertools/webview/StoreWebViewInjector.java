/*
 * Injection contract that fills a CommonStoreWebViewActivity's dependencies from a component.
 */
package com.raltevo.android.vhbuildertools.webview;

import com.mivazo.frequentflyer.scenes.offers.offerstab.reward.common.CommonStoreWebViewActivity;

public interface StoreWebViewInjector {
	void inject(CommonStoreWebViewActivity instance);
}
