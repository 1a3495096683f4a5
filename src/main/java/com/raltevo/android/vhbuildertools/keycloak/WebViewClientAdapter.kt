/*
 * Forwards WebView navigation callbacks to a StringCallback as URL strings. Load errors go to
 * onEvent, URL override checks go to isAllowed, and finished pages go to onRemoved. Both the
 * current and the deprecated callback variants are overridden, so older Android versions reach the
 * same handler.
 */
package com.raltevo.android.vhbuildertools.keycloak

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

internal class WebViewClientAdapter(private val handler: StringCallback) : WebViewClient() {

  override fun onReceivedError(
    view: WebView?,
    request: WebResourceRequest?,
    error: WebResourceError?,
  ) {
    // Only main-frame failures are forwarded; errors for subresources such as images are dropped.
    if (request?.isForMainFrame == true) {
      handler.onEvent(request.url.toString())
    }
  }

  override fun shouldOverrideUrlLoading(
    view: WebView?,
    request: WebResourceRequest?
  ): Boolean {
    // Returning true makes the WebView cancel this load, so the result of isAllowed decides
    // whether navigation proceeds.
    return handler.isAllowed(request?.url.toString())
  }

  override fun shouldOverrideUrlLoading(
    view: WebView?,
    url: String?
  ): Boolean {
    return handler.isAllowed(url)
  }

  @Deprecated("Deprecated in Java")
  override fun onReceivedError(
    view: WebView?,
    errorCode: Int,
    description: String?,
    failingUrl: String?
  ) {
    handler.onEvent(failingUrl)
  }

  override fun onPageFinished(view: WebView?, url: String?) {
    handler.onRemoved(url)
  }
}
