package com.raltevo.android.vhbuildertools.webview.bridge;

import com.raltevo.android.vhbuildertools.vv.f;
import com.mivazo.frequentflyer.scenes.velocitywebview.ViewEvent;

/**
 * Registering a listener and reading the result are separate calls, and no order between them is
 * declared.
 */
public interface WebViewBridge {
  void registerListener(ViewEvent listener);

  f getResult();
}
