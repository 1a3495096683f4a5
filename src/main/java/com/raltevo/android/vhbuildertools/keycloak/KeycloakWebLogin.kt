/*
 * Signs a user in to Keycloak by running an OAuth authorization-code request in an offscreen
 * WebView. login or startLoginFlow stores the credentials and the completion, and startLogin then
 * clears cookies, builds a fresh WebView and loads the authorization URL with a 30-second timeout.
 * The WebViewClientAdapter calls back into isAllowed, onRemoved and onEvent. On the login page the
 * form is filled and submitted, and on the authenticate page the error text is scraped. A redirect
 * to loginUrl becomes an AppAuth response that is exchanged for tokens. Results and errors go
 * through finishWith, which cancels the timeout and calls the stored completion.
 */
package com.raltevo.android.vhbuildertools.keycloak

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import com.raltevo.android.vhbuildertools.resources2.ResourceProvider
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.mm.NewRelicAnalytics
import io.reactivex.Single
import com.raltevo.android.vhbuildertools.datetime.evaluateJavascriptAsync
import com.raltevo.android.vhbuildertools.datetime.parseUri
import com.raltevo.android.vhbuildertools.auth3.AuthStorage
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import com.raltevo.android.vhbuildertools.logging.AppLogger
import com.raltevo.android.vhbuildertools.login4.LoginService
import com.raltevo.android.vhbuildertools.network.AppConfig
import java.util.Locale
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.TokenResponse

class KeycloakWebLogin constructor(
    private val authService: AuthorizationService,
    private val config: AppConfig,
    private val context: Context,
    private val resourcesProvider: ResourceProvider,
    private val localDataSource: AuthStorage,
    private val cookieManager: CookieManager,
    val remoteLoggerInteractor: NewRelicAnalytics
) : LoginService, StringCallback {

    /**
     * Holds the subscription that waits for the scraped error text in handleLoginError.
     */
    private val disposables = CompositeDisposable()
    /**
     * When true, the first timeout restarts the login instead of failing. restartLogin sets it
     * back to false, so at most one silent retry happens per flow.
     */
    private var silentRetry: Boolean = false
    /**
     * Posts the login timeout on the main thread. removeCallbacksAndMessages(null) in finishWith
     * and restartLogin drops every pending message on this handler.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Case-insensitive substring test against authenticatePath. onRemoved uses it to recognise the
     * page that shows a login error.
     */
    private fun containsConfigHost(substringPromptText: String): Boolean {
        return (substringPromptText.lowercase(Locale.getDefault())
            .contains(config.authenticatePath.lowercase(Locale.getDefault())))
    }

    /**
     * Case-insensitive prefix test against loginUrl, the redirect URI set in the request. A match
     * means the server has answered with a code or an error.
     */
    private fun startsWithRedirectUri(substringPromptText: String): Boolean {
        return (substringPromptText.lowercase(Locale.getDefault())
            .startsWith(config.loginUrl.lowercase(Locale.getDefault())))
    }

    /**
     * Set by startLoginFlow. Any path reaching finishWith before a flow has started would hit an
     * uninitialized lateinit.
     */
    private lateinit var completion: (AuthState?, Exception?) -> Unit

    /**
     * Kept after startLogin so buildResponseIntent can build the response from it and compare
     * state values.
     */
    private lateinit var authRequest: AuthorizationRequest

    private var authState: AuthState? = null

    private fun startLogin() {
        clearCookies()

        setupWebView()

        val config = AuthorizationServiceConfiguration(
            this.config.authEndpoint.parseUri(),
            this.config.tokenEndpoint.parseUri(),
        )

        val requestBuilder = AuthorizationRequest.Builder(
            config, // the authorization service configuration
            this.config.authClientID, // the client ID
            "code", // the response_type value: we want a code
            this.config.loginUrl.parseUri(), // the redirect URI to which the auth response is sent
        )
        // offline_access is the OpenID Connect scope that asks for a refresh token besides the
        // identity and profile claims.
        requestBuilder.setScopes("openid", "profile", "offline_access")

        requestBuilder.setPrompt("consent")

        webView.resumeTimers()

        authRequest = requestBuilder.build()

        webView.loadUrl(authRequest.toUri().toString())

        // If no result arrives within 30000 ms, onLoginTimeout retries or fails. finishWith and
        // restartLogin remove this pending callback first, so a finished flow is not timed out
        // later.
        mainHandler.postDelayed({ onLoginTimeout() }, 30000)
    }

    /**
     * With silentRetry the whole flow starts again with fresh cookies and a new WebView. Otherwise
     * the caller gets a WebErrorException built from the timeout strings.
     */
    private fun onLoginTimeout() {
        if (silentRetry) {
            restartLogin()
        } else {
            finishWith(
                authState = null,
                exception = WebErrorException(
                    errorMessage = KeycloakErrorMessage(
                        title = resourcesProvider.getString(StringIds.loginTimeoutTitle),
                        message = resourcesProvider.getString(StringIds.loginTimeoutMessage),
                        action = resourcesProvider.getString(StringIds.errorAction),
                        links = emptyList(),
                    ),
                ),
            )
        }
    }

    /**
     * Switches to Dispatchers.Main because a WebView must be created and driven on the UI thread.
     * Suspends until LoginCallback resumes with the AuthState or with the login exception.
     */
    override suspend fun login(
        username: String,
        password: String,
        silentRetry: Boolean,
    ): AuthState = withContext(Dispatchers.Main) {
        AppLogger.logger.withTag("COROUTINE").i("started the login process")
        suspendCancellableCoroutine<AuthState> { continuation ->
            startLoginFlow(username, password, silentRetry, LoginCallback(continuation, this@KeycloakWebLogin))
        }
    }

    private fun storeAuthState(authState: AuthState) {
        localDataSource.saveAuthState(authState)
    }

    /**
     * Creates an AuthState only when none is held, then saves the held state. handleAuthResponse
     * sets authState just before calling this, so on that path it only saves.
     */
    private fun initAuthState(
        authResponse: AuthorizationResponse?,
        authError: AuthorizationException?
    ) {
        if (authState == null) {
            authState = AuthState(authResponse, authError)
        }
        authState?.let {
            storeAuthState(
                authState = it
            )
        }
    }

    /**
     * Removes one leading and one trailing double quote, plain or backslash-escaped. For example,
     * "Wrong password" with its quotes becomes Wrong password.
     */
    private fun trimQuotes(promptText: String): String {
        return """^"|^\\"|"$|\\"$""".toRegex().replace(promptText, "")
    }

    data class Link(val title: String, val link: String)

    /**
     * The message is the text with every tag removed and trimmed. Each anchor gives a Link from
     * its text (group 4) and href (group 2). For example, Go to <a href="x">Help.</a> yields the
     * message Go to Help. and the Link("Help", "x").
     */
    private fun parseMessageAndLinks(promptText: String): Pair<String, List<Link>> {
        val message = "<[^>]*>"
            .toRegex()
            .replace(promptText, "")
            .trim()
        val links = "(<a.*?href=)(.*?)(>)(.*?)(</a>)"
            .toRegex()
            .findAll(promptText)
            .map {
                Link(
                    trimQuotes(it.groups[4]?.value!!).removeSuffix("."),
                    trimQuotes(it.groups[2]?.value!!),
                )
            }
            .toList()
        return Pair(message, links)
    }

    data class KeycloakErrorMessage(
        val title: String,
        val message: String,
        val action: String,
        val links: List<Link>
    )

    /**
     * Cancels the pending timeout before reporting, so the timeout cannot report a second result
     * afterwards.
     */
    private fun finishWith(authState: AuthState?, exception: Exception?) {
        mainHandler.removeCallbacksAndMessages(null)
        completion(authState, exception)
    }

    private fun fillLoginForm() {
        // A javascript: URL is percent-decoded before it runs, so a literal % goes in as %25.
        val passwd = escapeQuotes(password).replace("%", "%25")
        val user = escapeQuotes(username).replace("%", "%25")

        // Sets the username first, then the password, then clicks kc-login. Escaping keeps a quote
        // or backslash in the values from ending the single-quoted literal.
        webView.loadUrl("javascript:(function() { document.getElementById('username').value = '$user'; })()")
        webView.loadUrl("javascript:(function() { document.getElementById('password').value = '$passwd'; })()")
        webView.loadUrl("javascript:(function() { var z = document.getElementById('kc-login').click(); })()")
    }

    /**
     * Does nothing when no AuthState exists. Otherwise it merges the token response into the state
     * and saves it.
     */
    private fun updateAuthState(
        authRequest: TokenResponse?, ex: AuthorizationException?
    ) {
        authState?.let {
            it.update(authRequest, ex)
            storeAuthState(
                authState = it
            )
        }
    }

    /**
     * Clears silentRetry first so a second timeout fails instead of looping. The old timeout is
     * removed before startLogin posts a new one.
     */
    private fun restartLogin() {
        silentRetry = false
        mainHandler.removeCallbacksAndMessages(null)
        startLogin()
    }

    /**
     * Replaces the two-character sequence backslash-n with a <br/> tag.
     */
    private fun replaceNewlines(promptText: String): String {
        return promptText.replace("\\n", "<br/>")
    }

    private fun unescapeLessThan(promptText: String): String {
        return promptText.replace("\\u003C", "<")
    }

    private fun handleRedirectUri(uri: String) {
        val responseUri = uri.parseUri()
        val responseIntent = buildResponseIntent(responseUri)
        handleAuthResponse(responseIntent)
    }

    private fun handleAuthResponse(responseIntent: Intent) {
        val authResponse = AuthorizationResponse.fromIntent(responseIntent)
        val authError = AuthorizationException.fromIntent(responseIntent)

        // fromIntent returns null for whichever of response or error the intent does not carry.
        authState = AuthState(authResponse, authError)

        initAuthState(authResponse, authError)

        // When the intent holds neither a response nor an error, nothing finishes here and the
        // pending timeout decides the outcome.
        if (authResponse != null) {
            authService.performTokenRequest(
                authResponse.createTokenExchangeRequest(),
            ) { resp, ex ->
                onAuthResponse(resp, ex)
            }
        } else if (authError != null) {
            finishWith(
                authState = null,
                exception = authError
            )
        }
    }

    /**
     * An exception ends the flow with that error. On success the tokens are merged into authState
     * and the username and password are saved before completion. If both arguments are null, the
     * timeout still applies.
     */
    private fun onAuthResponse(
        authRequest: TokenResponse?, ex: AuthorizationException?,
    ) {
        if (ex != null) {
            finishWith(exception = ex, authState = null)
        } else if (authRequest != null) {
            updateAuthState(
                authRequest = authRequest,
                ex = null
            )

            localDataSource.saveCredentials(username, password)

            finishWith(exception = null, authState = authState)
        }
    }

    /**
     * Reads the alert title, the feedback HTML and the active button label from the error page
     * through three JavaScript evaluations.
     */
    private fun handleLoginError() {
        val alertCssSelector = "document.getElementsByClassName('alert-title')[0].innerText"
        val kcFeedbackTextCssSelector =
            "document.getElementsByClassName('kc-feedback-text')[0].innerHTML"
        val primaryCtaActiveCssSelector =
            "document.getElementsByClassName('primary-cta active')[0].innerText"

        val alertTitleSingle =
            webView.evaluateJavascriptAsync(alertCssSelector)
        val kcFeedbackTextSingle =
            webView.evaluateJavascriptAsync(kcFeedbackTextCssSelector)
        val primaryCtaSingle = webView.evaluateJavascriptAsync(primaryCtaActiveCssSelector)

        // zip emits only once all three evaluations have produced a value, then turns them into
        // one KeycloakErrorMessage.
        val zip =
            Single.zip(alertTitleSingle, kcFeedbackTextSingle, primaryCtaSingle) { title, message, action ->
                buildErrorMessage(title = title, message = message, action = action)
            }

        disposables.add(zip.subscribe { errorMessage ->
            finishWith(
                authState = null,
                exception = WebErrorException(errorMessage = errorMessage!!),
            )
        })
    }

    private fun buildErrorMessage(title: String, message: String, action: String): KeycloakErrorMessage {
        val messageAndLinks = parseMessageAndLinks(
            unescapeLessThan(replaceNewlines(trimQuotes(message)))
        )
        return KeycloakErrorMessage(
            title = unescapeLessThan(replaceNewlines(trimQuotes(title))),
            message = messageAndLinks.first,
            action = unescapeLessThan(replaceNewlines(trimQuotes(action))),
            links = messageAndLinks.second,
        )
    }

    // Escapes a value for use inside a single-quoted JavaScript string literal.
    private fun escapeQuotes(str: String): String {
        return str.replace("\\", "\\\\").replace("'", "\\'")
    }

    /**
     * Ignores promptText and always finishes with the generic login error strings.
     */
    override fun onEvent(promptText: String?) {
        finishWith(
            authState = null,
            exception = WebErrorException(
                errorMessage = KeycloakErrorMessage(
                    title = resourcesProvider.getString(StringIds.loginErrorTitle),
                    message = resourcesProvider.getString(StringIds.loginErrorMessage),
                    action = resourcesProvider.getString(StringIds.errorAction),
                    links = emptyList()
                ),
            ),
        )
    }

    /**
     * A null URL gives false. Every other URL gives true, after any redirect to loginUrl has been
     * handled.
     */
    override fun isAllowed(url: String?): Boolean {
        return url?.let {
            handleUrl(it)
        } ?: false
    }

    // On the login page the form is filled and submitted; on the authenticate page the error is read.
    override fun onRemoved(url: String?) {
        if (url != null) {
            // The authEndpoint prefix is checked first, so a URL that also contains
            // authenticatePath is treated as the login page.
            if (startsWithIssuer(url)) {
                fillLoginForm()
            } else if (containsConfigHost(url)) {
                handleLoginError()
            }
        }
    }

    private lateinit var username: String
    private lateinit var password: String

    private fun handleUrl(promptText: String): Boolean {
        if (startsWithRedirectUri(promptText)) {
            handleRedirectUri(promptText)
        }
        return true
    }

    /**
     * Case-insensitive prefix test against authEndpoint, the page where the login form is served.
     */
    private fun startsWithIssuer(substringPromptText: String): Boolean {
        return substringPromptText.lowercase(Locale.getDefault())
            .startsWith(config.authEndpoint.lowercase(Locale.getDefault()))
    }

    // A WebView is used to display the Authorisation Request URL.
    private fun setupWebView() {
        // On a restart the previous WebView is destroyed before a new one replaces it.
        if (::webView.isInitialized) webView.destroy()
        webView = WebView(context)
        webView.willNotDraw()

        // JavaScript must stay enabled for the javascript: URLs in fillLoginForm and the
        // evaluations in handleLoginError. Images are off and caching is disabled.
        webView.settings?.javaScriptEnabled = true
        webView.settings?.databaseEnabled = true
        webView.settings?.setOffscreenPreRaster(true)
        webView.settings?.domStorageEnabled = true
        webView.settings?.loadsImagesAutomatically = false
        webView.settings?.setGeolocationEnabled(false)
        webView.settings?.cacheMode = WebSettings.LOAD_NO_CACHE

        webView.setBackgroundColor(0)

        val handler = WebViewClientAdapter(this)
        webView.webViewClient = handler
    }

    /**
     * Stores the credentials, completion and retry flag before startLogin, because fillLoginForm
     * and onAuthResponse read them later from the fields.
     */
    fun startLoginFlow(
        username: String,
        password: String,
        silentRetry: Boolean,
        completion: (authState: AuthState?, exception: Exception?) -> Unit
    ) {
        this.username = username
        this.password = password
        this.completion = completion
        this.silentRetry = silentRetry

        startLogin()
    }

    private lateinit var webView: WebView
    /**
     * Removes all cookies and session cookies and flushes the store, so each attempt starts
     * without a session from an earlier one.
     */
    fun clearCookies() {
        cookieManager.removeAllCookies(null)
        cookieManager.removeSessionCookies(null)
        cookieManager.flush()
    }

    // Handle the result of a Web login attempt that terminates with the
    // browser redirecting to the client's registered redirect URIs with query parameters
    // containing either an authorisation code or an error.
    // Query parameters -> Intent -> AuthorizationResponse.
    // Returns the response Intent, or an error Intent when the redirect carries
    // an error or the state check fails.
    fun buildResponseIntent(responseUri: Uri): Intent {
        if (responseUri.queryParameterNames.contains("error")) {
            return AuthorizationException.fromOAuthRedirect(responseUri).toIntent()
        }

        val response = AuthorizationResponse.Builder(authRequest).fromUri(responseUri).build()
        val requestState = authRequest.state
        val responseState = response.state

        // A state present on only one side, or two different states, count as a mismatch. For
        // example, request state abc with a missing response state returns STATE_MISMATCH, while
        // both missing passes.
        if (requestState == null && responseState != null ||
            requestState != null && !requestState.equals(responseState)
        ) {
            return AuthorizationException.AuthorizationRequestErrors.STATE_MISMATCH.toIntent()
        }

        return response.toIntent()
    }
}
