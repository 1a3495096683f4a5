/*
 * A closed set of web view commands and states: idle, URL loads with or without extra headers,
 * navigation, closing and a CIAM auth status string.
 */
package com.mivazo.frequentflyer.scenes.velocitywebview

sealed class WebViewEvent{
    object Idle: WebViewEvent()
    class LoadUrl(val url: String): WebViewEvent()
    class LoadUrlWithHeaders(val url: String, val additionalHttpHeaders:Map<*, *>): WebViewEvent()
    object Reload: WebViewEvent()
    object GoBack: WebViewEvent()
    object Refresh: WebViewEvent()
    object Close: WebViewEvent()
    object Cancel: WebViewEvent()

    object Dismiss: WebViewEvent()
    data class CiamAuthStatus(val status: String): WebViewEvent()
}
