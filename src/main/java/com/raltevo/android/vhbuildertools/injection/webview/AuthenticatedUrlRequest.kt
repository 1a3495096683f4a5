/*
 * Builds, synchronously through Callable, the UrlRequest for opening a URL. When the SSO feature
 * flag is off, or no access token is available after a refresh, the original URL is returned with
 * no headers. Otherwise the request targets the configured session URL, adds a bearer header, and
 * carries the placeholder redirect and the original URL.
 */
package com.raltevo.android.vhbuildertools.injection.webview

import com.raltevo.android.vhbuildertools.auth3.AuthRepository
import com.raltevo.android.vhbuildertools.datetime.decodeUri
import com.raltevo.android.vhbuildertools.datetime.parseUri
import com.raltevo.android.vhbuildertools.ipaas.IpaasRepository
import com.raltevo.android.vhbuildertools.network.AppConfig
import com.mivazo.frequentflyer.common.model.UrlRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import java.net.URLEncoder
import java.util.concurrent.Callable

class AuthenticatedUrlRequest(
    private val config: AppConfig,
    private val repository: IpaasRepository,
    private val authRepository: AuthRepository,
    private val originalUrl: String
) : Callable<UrlRequest> {

    private val dummyRedirectUrl = "dummyscheme://dummyurl"

    private suspend fun buildRequest(): UrlRequest {
        val isTravelFeatureEnabled = repository.getFeatureFlags().ssoFlag

        // Without SSO the original URL is opened as is, without an access token
        if (!isTravelFeatureEnabled) return UrlRequest(originalUrl, emptyMap(), null, null)

        // The refresh runs before the auth state is read, so the token used below is read after
        // it.
        authRepository.refreshToken()

        // A missing auth state or token falls back to the plain original URL.
        return authRepository.getAuthState()?.accessToken?.let { accessToken ->
            val updatedSessionURL = config.keycloakSession.parseUri().buildUpon()
                .appendQueryParameter(
                    "redirect_uri", URLEncoder.encode(dummyRedirectUrl, "utf-8")
                )
                .build()
            UrlRequest(
                updatedSessionURL.decodeUri(),
                mapOf("Authorization" to "Bearer $accessToken"),
                dummyRedirectUrl,
                originalUrl
            )
        } ?: UrlRequest(originalUrl, emptyMap(), null, null)
    }

    /**
     * Blocks the calling thread until buildRequest finishes on the IO dispatcher.
     */
    override fun call(): UrlRequest = runBlocking(Dispatchers.IO) {
        buildRequest()
    }
}
