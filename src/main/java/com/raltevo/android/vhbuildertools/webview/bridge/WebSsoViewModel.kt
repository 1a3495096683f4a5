/*
 * Turns view events from a web screen into WebViewEvent values, all sent through one buffered
 * channel that the screen reads via getResult. A load request rewrites staging hosts and emits
 * Idle. It then either loads the URL at once or first waits on the auth state. On success, auth
 * cookies are copied into the CookieManager before loading; any other result reports its class
 * name and loads without them. It also intercepts app-scheme links and a one-time redirect, maps
 * back/forward ability to events, and picks basic-auth parts by host. Clearing the ViewModel
 * closes the channel and wipes all cookies.
 */
package com.raltevo.android.vhbuildertools.webview.bridge

import android.net.Uri
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.raltevo.android.vhbuildertools.analytics7.AnalyticsTracker2
import com.raltevo.android.vhbuildertools.auth4.AuthInterceptor
import com.raltevo.android.vhbuildertools.authentication.AuthenticationResult
import com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider
import com.raltevo.android.vhbuildertools.util.AnalyticsLogger
import com.raltevo.android.vhbuildertools.network.AppConfig
import com.mivazo.frequentflyer.common.model.UrlRequest
import com.mivazo.frequentflyer.scenes.velocitywebview.ViewEvent
import com.mivazo.frequentflyer.scenes.velocitywebview.WebViewEvent
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale

@Suppress("MaxLineLength")
class WebSsoViewModel(
    private val config: AppConfig,
    private val analyticsProvider: AnalyticsTracker2,
    private val dispatcherProvider: DispatcherProvider,
    private val authManager: AuthInterceptor,
    private val cookieManager: CookieManager,
) : ViewModel(), WebViewBridge {

    /**
     * Read by shouldOverrideUrlLoading; while it is null, the redirect branch there cannot match.
     */
    private var urlRequest: UrlRequest? = null

    /**
     * Once set, later URLs matching urlToOverride fall through to false, so the redirect is taken
     * at most once per ViewModel.
     */
    private var handledRedirect = false
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * With receiveAsFlow, each event is delivered to only one collector, and sends suspend only
     * when the buffer is full.
     */
    val eventChannel: Channel<WebViewEvent> = Channel(Channel.BUFFERED)
    private val eventFlow: Flow<WebViewEvent> = eventChannel.receiveAsFlow()

    private fun navigateToUrl(isSsoCheckRequired: Boolean, originalUrl: String) {
        // Staging hosts are rewritten to their UAT counterparts
        val url = if (originalUrl.contains("stage.airline")) {
            originalUrl.replace("stage.airline", "uat1.airline")
        } else if (originalUrl.contains("staging.rewards.example")) {
            originalUrl.replace("staging.rewards.example", "uat1.rewards.example")
        } else {
            originalUrl
        }
        // Idle is sent before either branch in the same coroutine, so the collector sees it ahead
        // of any LoadUrl for this request.
        viewModelScope.launch(dispatcherProvider.main()) {
            eventChannel.send(WebViewEvent.Idle)
            if (isSsoCheckRequired) {
                collectLoginResults(url)
            } else {
                eventChannel.send(WebViewEvent.LoadUrl(url))
            }
        }
    }

    /**
     * Map keys are ignored; every cookie value is set against pingEndpoint plus "/", and flush
     * persists them before the page loads.
     */
    private fun syncCookies() {
        cookieManager.setAcceptCookie(true)
        authManager.authParams.forEach { (_, cookie) ->
            cookieManager.setCookie(config.pingEndpoint + "/", cookie.toString())
        }
        cookieManager.flush()
    }

    private fun collectLoginResults(url: String) {
        // The reset comes before collecting. The collection does not end until viewModelScope is
        // cancelled, so every later auth state triggers another load, and each LoadRequest needing
        // SSO adds another collector.
        authManager.reset()
        viewModelScope.launch(dispatcherProvider.io()) {
            authManager.authState.collect {
                when (it) {
                    is AuthenticationResult.Success -> {
                        startSso(url)
                        AnalyticsLogger.logInfo(
                            "WEB_VIEW",
                            "LOGIN_SUCCESS",
                            "WebSSO - Silent login success",
                        )
                    }
                    else -> {
                        // On failure, the result's simple class name is reported before the URL is
                        // loaded without synced cookies.
                        eventChannel.send(WebViewEvent.CiamAuthStatus(it::class.java.simpleName))
                        eventChannel.send(WebViewEvent.LoadUrl(url))
                        AnalyticsLogger.logInfo(
                            "WEB_VIEW",
                            "LOGIN_FAILURE_GENERIC",
                            "WebSSO - Silent login failed ${it::class.java}",
                        )
                    }
                }
            }
        }
    }

    private fun logSsoEvent() {
        viewModelScope.launch(dispatcherProvider.io()) {
            analyticsProvider.trackScreen("VelocityWebView")
        }
    }

    private fun clearCookies() {
        cookieManager.removeAllCookies(null)
        cookieManager.removeSessionCookies(null)
        cookieManager.flush()
    }

    private fun startSso(url: String) {
        // Launched without a dispatcher, so it runs on viewModelScope's default main dispatcher;
        // the cookie sync completes before LoadUrl is sent.
        viewModelScope.launch {
            syncCookies()
            withContext(dispatcherProvider.main()) {
                eventChannel.send(WebViewEvent.LoadUrl(url))
            }
        }
    }

    /**
     * Sends Close, the same event onPageFinished ends with.
     */
    private fun emitPageStartedEvent() {
        viewModelScope.launch(dispatcherProvider.main()) {
            eventChannel.send(WebViewEvent.Close)
        }
    }

    private fun onPageFinished(webView: WebView, url: String) {
        viewModelScope.launch(dispatcherProvider.main()) {
            updateNavigationState(webView.canGoBack(), webView.canGoForward())
            eventChannel.send(WebViewEvent.Close)
        }
    }

    /**
     * Returning true stops the WebView from loading the URL itself. Only the candidate URL is
     * lowercased, with the default locale, before the prefix test against appName.
     */
    fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean {
        return if (url.lowercase(Locale.getDefault()).startsWith(config.appName)) {
            viewModelScope.launch(dispatcherProvider.main()) {
                eventChannel.send(WebViewEvent.Reload)
            }
            true
        } else if (!handledRedirect &&
            !urlRequest?.urlToOverride.isNullOrEmpty() &&
            !urlRequest?.urlForOverride.isNullOrEmpty() &&
            url.startsWith(urlRequest?.urlToOverride.orEmpty())
        ) {
            handledRedirect = true
            urlRequest?.urlForOverride?.let { webView.loadUrl(it) }
            true
        } else {
            false
        }
    }

    /**
     * Each call sends exactly two events: GoBack or Dismiss, then Refresh or Cancel.
     */
    fun updateNavigationState(canGoBack: Boolean, canGoForward: Boolean) {
        viewModelScope.launch(dispatcherProvider.main()) {
            if (canGoBack) {
                eventChannel.send(WebViewEvent.GoBack)
            } else {
                eventChannel.send(WebViewEvent.Dismiss)
            }
            if (canGoForward) {
                eventChannel.send(WebViewEvent.Refresh)
            } else {
                eventChannel.send(WebViewEvent.Cancel)
            }
        }
    }

    override fun getResult(): Flow<WebViewEvent> {
        return eventFlow
    }

    override fun registerListener(viewEvent: ViewEvent) {
        viewModelScope.launch(dispatcherProvider.main()) {
            when (viewEvent) {
                is ViewEvent.LoadRequest -> navigateToUrl(
                    viewEvent.ssoCheckRequired,
                    viewEvent.originalUrl,
                )
                is ViewEvent.PageLoaded -> onPageFinished(viewEvent.webView, viewEvent.url)
                // PageStarted only records the screen view; no event reaches the channel.
                ViewEvent.PageStarted -> logSsoEvent()
                ViewEvent.ContentReady -> {
                    emitPageStartedEvent()
                }
            }
        }
    }

    /**
     * clearCookies removes every cookie in the shared CookieManager, not only those copied by
     * syncCookies.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
        eventChannel.close()
        clearCookies()
    }

    /**
     * The config value is split on spaces into first and last parts, e.g. "abc def" gives
     * Pair("abc", "def"). A value without spaces gives the same string twice. Returns null when
     * the host matches neither domain or the chosen value is empty.
     */
    fun getSplitDomains(url: String?): Pair<String, String>? {
        val basicAuthWithToken = when {
            isHostWithinDomain(url, "airline.example") -> config.aemVABasicAuth
            isHostWithinDomain(url, "rewards.example") -> config.aemVFFBasicAuth
            else -> ""
        }
        return if (basicAuthWithToken.isNotEmpty()) {
            val split = basicAuthWithToken.split(" ")
            Pair(split.first(), split.last())
        } else {
            null
        }
    }

    private fun isHostWithinDomain(url: String?, domain: String): Boolean {
        // A null url or one without a host yields false. A bare host name is read as the host.
        // The leading dot means "xairline.example"
        // does not match, while "a.airline.example" and "airline.example" do.
        val host = url?.let { Uri.parse(it).host ?: Uri.parse("//$it").host }
            ?.lowercase(Locale.ROOT) ?: return false
        // The host is lowercased with Locale.ROOT so the match does not depend on the device
        // locale, and both domain arguments are already lowercase.
        return host == domain || host.endsWith(".$domain")
    }

    companion object
}
