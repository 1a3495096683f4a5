package com.mivazo.frequentflyer.scenes.velocitywebview

import android.webkit.WebView

/**
 * What the web view screen reports to its view model (WebViewBridge.registerListener).
 */
sealed class ViewEvent {
    object ContentReady : ViewEvent()
    object PageStarted : ViewEvent()
    class PageLoaded(val webView: WebView, val message: String?) : ViewEvent()
    class LoadRequest(val isSsoCheckRequired: Boolean, val message: String) : ViewEvent()
}
