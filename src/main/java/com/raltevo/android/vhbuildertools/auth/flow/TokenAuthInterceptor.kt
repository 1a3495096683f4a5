/*
 * Adds the stored access token to each outgoing request and, when the server answers 401, either
 * refreshes the token or waits for silent login to end before sending the request again. Token,
 * cookies and user data are read from AuthPreferences, which the init block prepares, while
 * refresh, state and login mode come from the AuthFlowManager held in tokenStore. A mutex lets
 * only one caller refresh at a time, and a caller that waited for it compares tokens so it can
 * reuse a refresh another caller already finished. fetchToken sends the refresh token to the
 * settings object for deletion and then clears the stored auth.
 */
package com.raltevo.android.vhbuildertools.auth.flow

import android.content.Context
import com.raltevo.android.vhbuildertools.auth.AuthPreferences
import com.raltevo.android.vhbuildertools.auth.Either
import com.raltevo.android.vhbuildertools.auth.NetworkError
import com.raltevo.android.vhbuildertools.auth4.AuthController
import com.raltevo.android.vhbuildertools.auth4.AuthInterceptor
import com.raltevo.android.vhbuildertools.authentication.AccessToken
import com.raltevo.android.vhbuildertools.authentication.ClientAuthenticationConfig
import com.raltevo.android.vhbuildertools.authentication.AuthMode as LoginMode
import com.raltevo.android.vhbuildertools.authentication.UserCredentials
import com.raltevo.android.vhbuildertools.state.DeviceStateFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import okhttp3.Cookie
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Interceptor that, on a 401 response, refreshes the token or waits for the silent login
 * to finish and then retries the initial request.
 */
class TokenAuthInterceptor(
    context: Context,
    clientAuthenticationConfig: ClientAuthenticationConfig,
) : AuthInterceptor {

    private val authConfig = clientAuthenticationConfig
    /**
     * Shared by every getAuthIntercept call on this instance and held across the token exchange,
     * so concurrent 401s lead to a single refresh.
     */
    private val mutex: Mutex = Mutex()

    init {
        // Kotlin runs initialisers in declaration order, so this runs before scope and tokenStore
        // below are created.
        AuthPreferences.init(context)
    }

    /**
     * Read from AuthPreferences on each access, so it shows a token stored by another caller's
     * refresh, which the re-check in getAuthIntercept depends on.
     */
    val currentToken: AccessToken?
        get() = AuthPreferences.accessToken
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)
    private var tokenStore: AuthController = AuthFlowManager(context, scope, clientAuthenticationConfig)
    override fun getAuthState(): DeviceStateFlow = tokenStore.getState()

    override fun isLoggedIn(): Boolean {
        return currentToken != null
    }

    override fun getAuthParams(): Map<String, Cookie> {
        return AuthPreferences.cookies
    }

    override fun getUserInfo(): UserCredentials? {
        return AuthPreferences.userCredentials
    }

    override fun reset() {
        // Does nothing when no user is stored, and otherwise starts authentication again for that
        // user.
        tokenStore.getUser()?.let { tokenStore.startAuthentication(it) }
    }

    /**
     * Sends the stored refresh token for deletion and clears the stored authentication data
     * afterwards, whatever the result.
     */
    override suspend fun fetchToken(): Either<NetworkError, Unit> =
        withContext(Dispatchers.IO) {
            val refreshToken = currentToken?.refreshToken
            // A null or empty refresh token leaves nothing to delete, so the call succeeds without
            // clearing stored auth.
            if (refreshToken.isNullOrEmpty()) {
                Either.Right(Unit)
            } else {
                val settings = tokenStore.getSettings()
                val clientId = authConfig.clientId
                val result = settings.deleteItem(clientId, refreshToken)
                // Both branches clear the stored auth, so local data is dropped on success and on
                // network error, and the untouched result is still returned.
                result.fold({
                    AuthPreferences.clearAuth()
                }, {
                    AuthPreferences.clearAuth()
                })
                result
            }
        }

    override suspend fun getAuthIntercept(chain: Interceptor.Chain, additionalHeaders: Map<String, String>, forceRefresh: Boolean): Response {
        val originalRequest = chain.request()

        // Snapshot taken before sending, so that after a 401 it can be compared with the token
        // stored by then.
        val currentAccessToken = currentToken

        val originalBuilder = originalRequest.newBuilder()

        applyHeaders(originalBuilder, currentAccessToken, additionalHeaders, forceRefresh)

        val response = chain.proceed(originalBuilder.build())
        if (response.code == 401) {
            clearCredentials("TK-CIAM - ${originalRequest.url}  - 401")
            // With no refresh token in silent-login mode there is nothing to exchange, so the
            // request waits for silent login and never takes the mutex.
            if (currentAccessToken?.refreshToken.isNullOrEmpty() && isSilentLoginMode()) {
                response.close()
                return retryAfterSilentLogin(originalRequest, additionalHeaders, chain, forceRefresh)
            }
            // Lock the entire refresh process to ensure only one thread performs the refresh
            mutex.lock()
            try {
                // Re-check the token in case it was refreshed while waiting for the lock
                if (currentToken?.accessToken != currentAccessToken?.accessToken) {
                    response.close()
                    return proceedRequest(originalRequest, additionalHeaders, chain, forceRefresh)
                }

                // A missing refresh token is passed as an empty string.
                val tokenResponse = exchangeToken(currentAccessToken?.refreshToken ?: "")
                when (tokenResponse) {
                    is Either.Right -> {
                        clearCredentials("TK-CIAM - Token refreshed successfully")
                        response.close() // Close the previous response before retrying the request
                        // Retry the original request with the new ID_Token
                        return proceedRequest(originalRequest, additionalHeaders, chain, forceRefresh)
                    }
                    is Either.Left -> {
                        // Outside silent-login mode a failed refresh falls through, and the
                        // original 401 response is returned to the caller.
                        clearCredentials("TK-CIAM - Token refresh failed: ${tokenResponse.value}")
                        if (isSilentLoginMode()) {
                            response.close()
                            return retryAfterSilentLogin(originalRequest, additionalHeaders, chain, forceRefresh)
                        }
                    }
                }
            } finally {
                mutex.unlock()
            }
        }

        // Responses other than 401 come back unchanged.
        return response
    }

    private fun applyHeaders(builder: Request.Builder, currentAccessToken: AccessToken?, additionalHeaders: Map<String, String>, forceRefresh: Boolean) {
        // A missing token gives an Authorization header with an empty value rather than no header,
        // and addHeader appends rather than replaces.
        builder.addHeader("Authorization", currentAccessToken?.authorizationHeader ?: "")

        // The ID-token header is sent only when the caller forces a refresh and an access token
        // exists.
        if (forceRefresh && currentAccessToken != null && currentAccessToken.accessToken != null) {
            builder.addHeader("X-JWT-ID-Token", currentAccessToken.accessToken)
        }
        additionalHeaders.forEach {
            builder.addHeader(it.key, it.value)
        }
    }

    /**
     * Polled by retryAfterSilentLogin to learn when silent login has ended.
     */
    private fun isSilentLoginMode() = tokenStore.getProvider() == LoginMode.SilentLogin
    private fun clearCredentials(message: String) {
        if (authConfig.isEnableLogging) {
            // The message is not written anywhere
        }
    }

    private fun proceedRequest(
        originalRequest: Request,
        additionalHeaders: Map<String, String>,
        chain: Interceptor.Chain,
        forceRefresh: Boolean,
    ): Response {
        // Reads the token again instead of reusing the snapshot, so the retry carries whatever the
        // refresh or silent login stored.
        val newAccessToken = currentToken
        // Retry the original request with the new ID Token
        clearCredentials("Recreated request ${originalRequest.url} with new access token: ${newAccessToken?.accessToken}")
        val originalBuilder = originalRequest.newBuilder()
        applyHeaders(originalBuilder, newAccessToken, additionalHeaders, forceRefresh)
        val newRequest = originalBuilder.build()
        return chain.proceed(newRequest)
    }

    private suspend fun exchangeToken(currentRefreshToken: String) = tokenStore.requestCode(currentRefreshToken)

    private fun retryAfterSilentLogin(originalRequest: Request, additionalHeaders: Map<String, String>, chain: Interceptor.Chain, forceRefresh: Boolean): Response {
        // Blocks the calling thread and polls every 100 ms; the loop has no limit, so it returns
        // only after the mode leaves SilentLogin.
        val response = runBlocking {
            // Wait until silentLogin mode finishes
            while (isSilentLoginMode()) {
                clearCredentials("TK-CIAM - retry the request with the new token after waiting for silentLogin to finish")
                delay(100)
            }
            // Retry the original request with the new token after waiting for silentLogin to finish
            proceedRequest(originalRequest, additionalHeaders, chain, forceRefresh)
        }
        return response
    }

    companion object
}
