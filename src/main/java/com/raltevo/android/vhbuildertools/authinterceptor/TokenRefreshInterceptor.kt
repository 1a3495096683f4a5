/*
 * Stamps requests with the API key, a client channel, a per-attempt correlation ID and the access
 * token, both as a bearer Authorization header and as an ID-token header. On a 401 it refreshes
 * the token and replays the request once. The refresh is serialized with the mutex shared by every
 * SuspendingInterceptor subclass, so a refresh here also holds off refreshes in ApiKeyInterceptor.
 */
package com.raltevo.android.vhbuildertools.authinterceptor

import com.raltevo.android.vhbuildertools.auth3.AuthRepository
import com.raltevo.android.vhbuildertools.errors.NotAuthenticatedException
import java.util.UUID
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class TokenRefreshInterceptor(
    private val authRepository: AuthRepository,
    private val ipaasAPIKey: String,
) : SuspendingInterceptor() {

    private fun Request.Builder.addHeaders(apiKey: String, token: String) {
        header(HEADER_X_APIKEY, apiKey)
        header(HEADER_X_JWT_ID_TOKEN, token)
        header(HEADER_AUTHORIZATION, "$BEARER $token")
        header(HEADER_CLIENT_CHANNEL, CLIENT_CHANNEL_VALUE)
        // A new random UUID is made on each call, so the replay after a 401 carries a different
        // correlation ID than the first attempt.
        header(HEADER_X_CORRELATION_ID, UUID.randomUUID().toString())
    }

    private fun retryWithToken(
        response: Response,
        chain: Interceptor.Chain,
        request: Request,
    ) = request
        .newBuilder()
        .apply { val peekValue = authRepository.getAuthState()?.accessToken ?: ""
            addHeaders(ipaasAPIKey, peekValue) }
        .build()
        .let { newRequest ->
            response.close()
            chain.proceed(newRequest)
        }

    override suspend fun interceptSuspend(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val token = authRepository.getAuthState()?.accessToken ?: throw NotAuthenticatedException()
        val authenticatedRequest = request
            .newBuilder()
            .apply { addHeaders(ipaasAPIKey, token) }
            .build()
        val response = chain.proceed(authenticatedRequest)

        // For example, a 403 or a 500 is returned as is; only a 401 starts the refresh path.
        if (response.code != 401) return response

        // If another request already holds the mutex, wait for its refresh and retry; otherwise refresh here.
        if (!mutex.tryLock()) {
            mutex.lock() // Wait for the lock and then release, to avoid a stampede of refresh requests.
            mutex.unlock()
            return retryWithToken(response, chain, request)
        }

        try {
            runCatching { authRepository.refreshToken() }.onFailure { response.close() }.getOrThrow()

            return retryWithToken(response, chain, request)
        } finally {
            // Released in finally, so a failed refresh or retry never leaves waiting requests
            // blocked.
            mutex.unlock()
        }
    }

    private companion object {
        private const val BEARER = "Bearer"
        private const val CLIENT_CHANNEL_VALUE = "MOBILE"
        private const val HEADER_AUTHORIZATION = "Authorization"
        private const val HEADER_CLIENT_CHANNEL = "Client-Channel"
        private const val HEADER_X_APIKEY = "X-APIKey"
        private const val HEADER_X_JWT_ID_TOKEN = "X-JWT-ID-Token"
        private const val HEADER_X_CORRELATION_ID = "X-Correlation-ID"
    }
}
