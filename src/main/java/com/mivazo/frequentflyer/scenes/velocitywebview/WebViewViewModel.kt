/*
 * Turns WebView screen events into WebViewEvent values and exposes them to the screen as a flow.
 * registerListener dispatches each ViewEvent to a handler that sends events on a buffered channel,
 * and getResult exposes that channel. A load request clears caches and may fetch a UrlRequest
 * through an Rx call. That request carries headers for the load and also feeds shouldOverrideUrl,
 * which swaps one matching url for another a single time. onCleared disposes pending subscriptions
 * and closes the channel.
 */
package com.mivazo.frequentflyer.scenes.velocitywebview

import android.net.Uri
import android.webkit.WebView
import com.raltevo.android.vhbuildertools.analytics7.AnalyticsTracker2
import com.raltevo.android.vhbuildertools.webview.bridge.WebViewBridge
import com.raltevo.android.vhbuildertools.repository.DashboardRepository
import com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider
import com.raltevo.android.vhbuildertools.network.AppConfig
import io.reactivex.disposables.CompositeDisposable
import com.raltevo.android.vhbuildertools.schedulers2.SchedulerSource
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import com.mivazo.frequentflyer.common.model.UrlRequest

class WebViewViewModel(
    private val config: AppConfig,
    private val useCases: DashboardRepository,
    private val analytics: AnalyticsTracker2,
    private val schedulers: SchedulerSource,
    private val dispatchers: DispatcherProvider,
) : ViewModel(), WebViewBridge {

    companion object

    /**
     * Holds the shortenUrl subscriptions so that onCleared can cancel any that are still pending.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()
    val channel: Channel<WebViewEvent> = Channel(Channel.BUFFERED)
    /**
     * receiveAsFlow hands each event to only one collector, and collecting it again does not
     * replay events already received.
     */
    private val eventFlow: Flow<WebViewEvent> = channel.receiveAsFlow()

    /**
     * Set only by a successful shortenUrl result and read by shouldOverrideUrl.
     */
    private var urlRequest: UrlRequest? = null
    /**
     * Once true, it stays true for the rest of this ViewModel's life.
     */
    private var overrideApplied = false

    override fun getResult(): Flow<WebViewEvent> = eventFlow

    private fun logWebViewEvent() {
        viewModelScope.launch(dispatchers.main) {
            analytics.trackScreen("VelocityWebView", emptyMap<String, Any>(), true)
        }
    }

    private fun emitStarted() {
        viewModelScope.launch(dispatchers.io) {
            channel.send(WebViewEvent.Close)
        }
    }

    private fun emitPageLoaded(webView: WebView, url: String?) {
        viewModelScope.launch(dispatchers.io) {
            // emitNavigationState starts its own coroutine, so its two events are not guaranteed
            // to arrive before the Close sent below.
            emitNavigationState(webView.canGoBack(), webView.canGoForward())
            channel.send(WebViewEvent.Close)
        }
    }

    /**
     * Each call sends exactly two events, one for back and one for forward, so canGoBack=true with
     * canGoForward=false sends GoBack, then Cancel.
     */
    fun emitNavigationState(canGoBack: Boolean, canGoForward: Boolean) {
        viewModelScope.launch(dispatchers.io) {
            if (canGoBack) channel.send(WebViewEvent.GoBack)
            else channel.send(WebViewEvent.Dismiss)
            if (canGoForward) channel.send(WebViewEvent.Refresh)
            else channel.send(WebViewEvent.Cancel)
        }
    }

    private fun emitLoadUrl(ssoCheckRequired: Boolean, url: String) {
        viewModelScope.launch(dispatchers.io) {
            // Idle goes out before the caches are cleared and before any load event.
            channel.send(WebViewEvent.Idle)
            useCases.clearCaches()
            if (ssoCheckRequired) {
                disposables.add(useCases.shortenUrl(url)
                    .observeOn(schedulers.ioScheduler)
                    .subscribe({ request ->
                        viewModelScope.launch(dispatchers.io) {
                            urlRequest = request
                            channel.send(WebViewEvent.LoadUrlWithHeaders(request.url, request.additionalHttpHeaders))
                        }
                    }, {
                        // If shortenUrl fails, the original url is loaded without extra headers.
                        viewModelScope.launch(dispatchers.io) {
                            channel.send(WebViewEvent.LoadUrl(url))
                        }
                    }))
            } else channel.send(WebViewEvent.LoadUrl(url))
        }
    }

    override fun registerListener(event: ViewEvent) {
        viewModelScope.launch(dispatchers.io) {
            when (event) {
                ViewEvent.ContentReady -> emitStarted()
                ViewEvent.PageStarted -> logWebViewEvent()
                is ViewEvent.PageLoaded -> emitPageLoaded(event.webView, event.message)
                is ViewEvent.LoadRequest -> emitLoadUrl(event.isSsoCheckRequired, event.message)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
        // Closing the channel ends the flow for collectors, and any later send throws
        // ClosedSendChannelException.
        channel.close()
        useCases.clearCaches()
    }

    // Picks the basic-auth value configured for the url's host and splits it into its first and last part.
    fun getUrlParts(url: String?): Pair<String, String>? {
        var encodedAuth = ""
        if (hostMatches(url, "carrier-site.example")) {
            encodedAuth = config.aemVABasicAuth
        } else if (hostMatches(url, "rewards-site.example")) {
            encodedAuth = config.aemVFFBasicAuth
        }
        return if (encodedAuth.isNotEmpty()) {
            // Only the first and last space-separated parts are kept, so "a b c" gives ("a", "c"),
            // and a value with no space gives the same string twice.
            val credentials = encodedAuth.split(" ")
            Pair(credentials.first(), credentials.last())
        } else null
    }

    private fun hostMatches(url: String?, domain: String): Boolean {
        // A null url, or a url with no parsable host, never matches.
        val host = url?.let { Uri.parse(it).host }?.lowercase() ?: return false
        return host == domain || host.endsWith(".$domain")
    }

    fun shouldOverrideUrl(webView: WebView, url: String): Boolean {
        // Only the url is lowercased, and the config value is compared as it is.
        if (url.lowercase().startsWith(config.appName)) {
            viewModelScope.launch(dispatchers.io) {
                channel.send(WebViewEvent.Reload)
            }
            return true
        }
        // The url replacement from the last request is applied only once.
        if (!overrideApplied && urlRequest?.urlToOverride.orEmpty().isNotEmpty() && urlRequest?.urlForOverride.orEmpty().isNotEmpty()) {
            // This is a prefix match, so any url that begins with urlToOverride triggers the
            // replacement.
            if (url.startsWith(urlRequest?.urlToOverride.orEmpty())) {
                overrideApplied = true
                urlRequest?.urlForOverride?.let {
                    webView.loadUrl(it)
                }
                // Returning true stops the WebView from loading the requested url, because the
                // replacement load has already started.
                return true
            }
        }
        // Returning false lets the WebView load the url itself.
        return false
    }
}
