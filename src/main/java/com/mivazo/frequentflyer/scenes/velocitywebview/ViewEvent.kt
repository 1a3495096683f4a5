package com.mivazo.frequentflyer.scenes.velocitywebview

import android.webkit.WebView

/**
 * What the web view screen reports to its view model (WebViewBridge.registerListener). The web
 * views' two view models read the page's URL and the SSO flag under two names each.
 */
sealed class ViewEvent {
    object ContentReady : ViewEvent()
    object PageStarted : ViewEvent()
    class PageLoaded(val webView: WebView, val message: String?) : ViewEvent() {
        val url: String get() = message.orEmpty()
    }

    class LoadRequest(val isSsoCheckRequired: Boolean, val message: String) : ViewEvent() {
        val ssoCheckRequired: Boolean get() = isSsoCheckRequired
        val originalUrl: String get() = message
    }
}
