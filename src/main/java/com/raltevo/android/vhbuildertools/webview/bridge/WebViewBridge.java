/*
 * Pairs registration of a ViewEvent listener with a Flow of WebViewEvent values that callers
 * collect through getResult.
 */
package com.raltevo.android.vhbuildertools.webview.bridge;

import kotlinx.coroutines.flow.Flow;
import com.mivazo.frequentflyer.scenes.velocitywebview.WebViewEvent;
import com.mivazo.frequentflyer.scenes.velocitywebview.ViewEvent;

public interface WebViewBridge {
  void registerListener(ViewEvent listener);

  Flow<WebViewEvent> getResult();
}
