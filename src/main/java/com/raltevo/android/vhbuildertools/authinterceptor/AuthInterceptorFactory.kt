package com.raltevo.android.vhbuildertools.authinterceptor

import com.raltevo.android.vhbuildertools.auth4.AuthInterceptor
import com.raltevo.android.vhbuildertools.auth3.AuthRepository
import com.raltevo.android.vhbuildertools.network.AppConfig
import kotlinx.coroutines.runBlocking
import com.raltevo.android.vhbuildertools.logging.AppLogger
import com.raltevo.android.vhbuildertools.preferences2.AppPreferences
import java.util.UUID
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Creates authentication interceptors that pick the CIAM or the old Keycloak flow
 * depending on how the user logged in.
 */
class AuthInterceptorFactory(
    private val authManager: AuthInterceptor,
    private val authRepository: AuthRepository,
    private val config: AppConfig,
    private val sharedPreferencesStore: AppPreferences,
) {

    companion object

    /**
     * Creates the primary interceptor.
     * Chooses between CIAM (API key, client channel and correlation ID) and old Keycloak (token refresh).
     */
    fun createInterceptor(): Interceptor {
        // The lambda calls interceptPrimary on every request, so the login mode is read per call
        // rather than fixed when the OkHttp client is built.
        return Interceptor { chain -> interceptPrimary(chain) }
    }

    /**
     * Creates the legacy API key interceptor.
     * Chooses between CIAM (API key) and old Keycloak (API key interceptor).
     */
    fun createLegacyInterceptor(): Interceptor {
        return Interceptor { chain -> interceptLegacy(chain) }
    }

    /**
     * OkHttp interceptors are synchronous, so the suspend auth work runs under runBlocking and
     * holds the calling network thread until a Response is ready.
     */
    private fun interceptPrimary(chain: Interceptor.Chain) = runBlocking {
        if (sharedPreferencesStore.isUserLoginWithCiam()) {
            // CIAM: API key + client channel + correlation ID, with retry
            AppLogger.logger.log("CIAM -- Interceptor with CIAM")
            addCorrelationAndProceed(chain)
        } else {
            // Old Keycloak: token refresh interceptor
            AppLogger.logger.log("CIAM -- Interceptor with old keycloak")
            // A new TokenRefreshInterceptor is built for each request. It gets the vff key, while
            // both legacy paths use the vait key.
            TokenRefreshInterceptor(authRepository,config.vffAPIKey).interceptSuspend(chain)
        }
    }

    private fun interceptLegacy(chain: Interceptor.Chain) = runBlocking {
        if (sharedPreferencesStore.isUserLoginWithCiam()) {
            // CIAM: API key only (no correlation ID for legacy)
            addApiKeyAndProceed(chain)
        } else {
            // Old Keycloak: API key interceptor
            ApiKeyInterceptor(
                apiKey = config.vaitAPIKey,
                authRepository = authRepository
            ).interceptSuspend(chain)
        }
    }

    private suspend fun addApiKeyAndProceed(
        chain: Interceptor.Chain
    ): Response {
        val headers = mapOf(
            "X-APIKey" to config.vaitAPIKey
        )

        // Retry behaviour is left to the auth manager's default
        return authManager.interceptWithAuth(
            chain = chain,
            headers = headers
        )
    }

    private suspend fun addCorrelationAndProceed(
        chain: Interceptor.Chain
    ): Response {
        // A fresh UUID is made for each intercepted request, so no two calls through this
        // interceptor share a correlation ID.
        val headers = mapOf(
            "X-APIKey" to config.vffAPIKey,
            "Client-Channel" to "MOBILE",
            "X-Correlation-ID" to UUID.randomUUID().toString()
        )

        // Only the primary CIAM path asks for retry on error. addApiKeyAndProceed leaves
        // retryOnError at the auth manager's default.
        return authManager.interceptWithAuth(
            chain = chain,
            headers = headers,
            retryOnError = true
        )
    }
}

/**
 * The auth manager's suspending getAuthIntercept as Kotlin calls it; retryOnError defaults to
 * false, as in AuthInterceptor.Defaults.
 */
private suspend fun AuthInterceptor.interceptWithAuth(
    chain: Interceptor.Chain,
    headers: Map<String, String>,
    retryOnError: Boolean = false
): Response = getAuthIntercept(chain, headers, retryOnError) as Response
