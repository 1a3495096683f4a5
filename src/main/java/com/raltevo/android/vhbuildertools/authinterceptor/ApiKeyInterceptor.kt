/*
 * Adds a bearer access token and an API key to each request and, on a 401, refreshes the token
 * once and replays the request. Because signRequest reads the repository's auth state on every
 * call, the replay carries whatever token the refresh stored. The mutex shared through
 * SuspendingInterceptor lets one caller refresh while the others wait and then retry.
 */
package com.raltevo.android.vhbuildertools.authinterceptor

import com.raltevo.android.vhbuildertools.auth3.AuthRepository
import com.raltevo.android.vhbuildertools.errors.NotAuthenticatedException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class ApiKeyInterceptor(
    private val apiKey: String,
    private val authRepository: AuthRepository,
) : SuspendingInterceptor() {

    private fun Request.Builder.addAuthHeaders(accessToken: String) {
        header(HEADER_AUTHORIZATION, "$BEARER $accessToken")
        header(HEADER_X_APIKEY, apiKey)
    }

    private fun signRequest(request: Request): Request {
        // With no auth state or no access token, this throws NotAuthenticatedException before
        // anything is sent.
        val accessToken = authRepository.getAuthState()?.accessToken ?: throw NotAuthenticatedException()
        return request
            .newBuilder()
            .apply { addAuthHeaders(accessToken) }
            .build()
    }

    private fun retryWithSignedRequest(
        response: Response,
        chain: Interceptor.Chain,
        request: Request,
    ): Response {
        // Closes the 401 response first, so its connection is released before the second proceed.
        response.close()
        val newRequest = signRequest(request)
        return chain.proceed(newRequest)
    }

    override suspend fun interceptSuspend(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(signRequest(request))
        // Only a 401 triggers a refresh; every other status, errors included, passes through
        // unchanged.
        if (response.code != 401) return response

        // If another request already holds the mutex, wait for its refresh and retry; otherwise refresh here.
        if (!mutex.tryLock()) {
            mutex.lock() // Wait for the lock and then release, to avoid a stampede of refresh requests.
            mutex.unlock()
            return retryWithSignedRequest(response, chain, request)
        }

        try {
            // If the refresh fails, the 401 response is closed here and the exception then
            // propagates to the caller.
            runCatching { authRepository.refreshToken() }.onFailure { response.close() }.getOrThrow()

            return retryWithSignedRequest(response, chain, request)
        } finally {
            mutex.unlock()
        }
    }

    private companion object {
        private const val BEARER = "Bearer"
        private const val HEADER_AUTHORIZATION = "Authorization"
        private const val HEADER_X_APIKEY = "X-APIKey"
    }
}
