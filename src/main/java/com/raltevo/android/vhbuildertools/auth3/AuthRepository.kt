package com.raltevo.android.vhbuildertools.auth3

import android.webkit.CookieManager
import com.raltevo.android.vhbuildertools.analytics42.AnalyticsTracker
import com.raltevo.android.vhbuildertools.errors.AuthenticationException
import com.raltevo.android.vhbuildertools.errors.NotAuthenticatedException
import com.raltevo.android.vhbuildertools.logging.AppLogger
import com.raltevo.android.vhbuildertools.login4.LoginService
import com.raltevo.android.vhbuildertools.network.AppConfig
import java.io.IOException
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.TokenResponse
import org.json.JSONException

/**
 * Authentication repository
 */
class AuthRepository(
    private val config: AppConfig,
    private val localDataSource: AuthStorage,
    private val authApiClient: AuthApiClient,
    private val cookieManager: CookieManager,
    private val authProvider: LoginService,
    private val analyticsProvider: AnalyticsTracker,
) {


    /**
     * Logs in again with the stored credentials and returns the new auth state
     */
    private suspend fun ensureAuthState(): AuthState {
        // Every failure, including missing credentials, ends as NotAuthenticatedException; the
        // original message goes only to trackScreen.
        return try {
            analyticsProvider.flush()

            val username = localDataSource.username
            val password = localDataSource.password
            if (username == null || password == null) {
                throw NotAuthenticatedException()
            }
            // The new state is not saved here; refreshToken returns it as is.
            val authState = authProvider.login(username, password, true) as AuthState
            analyticsProvider.clear()
            AppLogger.logger.tag("COROUTINE")
                .log("Got New Auth State, will return now")

            return authState
        } catch (e: Exception) {
            analyticsProvider.trackScreen(e.localizedMessage ?: "")
            throw NotAuthenticatedException()
        }
    }

    private fun saveAuthState(authState: AuthState) = localDataSource.saveAuthState(authState)

    /**
     * Deletes user cookies
     */
    fun clearCookies() {
        cookieManager.removeAllCookies(null)
        cookieManager.removeSessionCookies(null)
        // flush writes the cookie changes to persistent storage right away.
        cookieManager.flush()
    }

    /**
     * Resets Authentication Token
     */
    fun logout() {
        // Stored credentials survive logout; only the auth state and cookies go.
        localDataSource.clear()
        clearCookies()
    }

    /**
     * Gets the saved auth state if it exists in persisted storage or null if it doesn't
     */
    fun getAuthState(): AuthState? =
        localDataSource.authState?.let { AuthState.jsonDeserialize(it) }

    /**
     * Get persisted authentication corresponding credentials
     */
    fun getCredentials(): Pair<String?, String?> {
        return Pair(localDataSource.username, localDataSource.password)
    }

    /**
     * Checks if the user has logged in by checking local auth token validity
     */
    fun isAuthenticated(): Boolean = getAuthState()?.isAuthorized ?: false

    /**
     * Returns the most up-to-date persisted authentication token.
     * If the token has expired, refreshes the token, saves it, and returns the new token.
     *
     * @return the most up-to-date authentication token.
     *
     * @throws NotAuthenticatedException If there is no authentication token available.
     * @throws IOException If there was an error communicating with the authentication server.
     * @throws Exception For any other errors that may occur.
     */
    @Throws(IOException::class, JSONException::class)
    suspend fun refreshToken(): AuthState? {
        AppLogger.logger.log("Entered refreshToken")
        val authState = getAuthState()
        // When g() returns false, the stored state comes back with no network call.
        if (authState != null && !authState.needsTokenRefresh) {
            return authState
        }
        AppLogger.logger.log("Need a refreshToken")

        // With no stored state this is null too, so an empty store also ends in
        // NotAuthenticatedException.
        val refreshToken = authState?.refreshToken
        if (refreshToken == null) {
            val exception = AuthorizationException.fromTemplate(
                AuthorizationException.AuthorizationRequestErrors.CLIENT_ERROR,
                IllegalStateException("No refresh token available and token have expired"),
            )
            // The error is recorded on the existing state and persisted before throwing.
            authState?.update(null as TokenResponse?, exception)
            if (authState != null) {
                saveAuthState(authState)
            }

            throw NotAuthenticatedException()
        }

        return try {
            AppLogger.logger.tag("COROUTINE").log("Calling a refreshToken")
            val result = authApiClient.refreshToken(refreshToken, config.authClientID)
            // The response JSON is built into a TokenResponse for a refresh request from the same
            // state, then applied with no error.
            authState.update(TokenResponse.Builder(authState.createTokenRefreshRequest()).fromResponseJson(result).build(), null)
            saveAuthState(authState)

            // This re-reads storage, so the caller gets the decoded saved copy, not authState
            // itself.
            getAuthState()
        } catch (e: Exception) {
            AppLogger.logger.tag("COROUTINE").log("Got an Exception - Start")
            // Network failures are recorded and saved, then rethrown to the caller.
            if (e is IOException) {
                authState.update(null as AuthorizationResponse?, AuthorizationException.fromTemplate(AuthorizationException.GeneralErrors.NETWORK_ERROR, e))
                saveAuthState(authState)
                AppLogger.logger.tag("COROUTINE").log("IOException")
                throw e
            } else if (e is AuthenticationException || e is NotAuthenticatedException) {
                // Authentication errors fall back to a full login with the stored credentials, and
                // that state becomes the return value.
                ensureAuthState()
            } else {
                // Any other error is recorded and saved, then rethrown.
                authState.update(null as AuthorizationResponse?, AuthorizationException.fromTemplate(AuthorizationException.GeneralErrors.SERVER_ERROR, e))
                saveAuthState(authState)
                AppLogger.logger.tag("COROUTINE").log("Exception: $e")
                throw e
            }
        }
    }
}
