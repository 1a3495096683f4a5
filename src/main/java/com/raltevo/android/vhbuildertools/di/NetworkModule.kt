/*
 * Builds network objects: an AppAuth AuthorizationService, the WebView CookieManager, an
 * OkHttpClient and a Retrofit Gson converter factory. In the client, each request passes the
 * logger, ContextInterceptor and then the header interceptor, in the order they are added, and
 * certificates are pinned for the endpoint host only when AppConfig lists public keys. The object
 * holds no state.
 */
package com.raltevo.android.vhbuildertools.di

import android.content.Context
import android.webkit.CookieManager
import com.raltevo.android.vhbuildertools.network.AppConfig
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import net.openid.appauth.AuthorizationService
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.converter.gson.GsonConverterFactory
import java.net.URI
import java.util.concurrent.TimeUnit

internal object NetworkModule {
    @JvmStatic
    fun createAppAuthService(
        context: Context
    ): AuthorizationService {
        // The browser matcher returns false for every descriptor it receives.
        val appAuthConfig = net.openid.appauth.AppAuthConfiguration.Builder()
            .setBrowserMatcher { rejectAll(it) }
            // The endpoints come from the settings and are opened with the scheme they give, so a
            // sign-in service on this machine may answer over plain http.
            .setConnectionBuilder { uri -> java.net.URL(uri.toString()).openConnection() as java.net.HttpURLConnection }
            .build()

        return AuthorizationService(context, appAuthConfig)
    }

    private fun rejectAll(descriptor: net.openid.appauth.browser.BrowserDescriptor) = false

    @JvmStatic
    fun getCookieManager(): CookieManager {
        // getInstance returns the one process-wide WebView cookie store.
        return CookieManager.getInstance()
    }

    @JvmStatic
    fun provideOkHttpClient(
        config: AppConfig,
        context: Context
    ): OkHttpClient {
        val okHttpLogger = HttpLoggingInterceptor {
            logOkHttpMessage(it)
        }
        okHttpLogger.level = HttpLoggingInterceptor.Level.NONE

        // All three timeouts are 30 seconds; application interceptors run in the order added, so
        // the header interceptor sees whatever request ContextInterceptor passes on.
        val okHttpClient = OkHttpClient.Builder()
            .connectTimeout(30L, TimeUnit.SECONDS)
            .readTimeout(30L, TimeUnit.SECONDS)
            .writeTimeout(30L, TimeUnit.SECONDS)
            .addInterceptor(okHttpLogger)
            .addInterceptor(com.raltevo.android.vhbuildertools.interceptor.ContextInterceptor(context))
            .addInterceptor { chain ->
                val request = chain.request().newBuilder()
                    .header("Content-Type", "application/json")
                // header() replaces any earlier Content-Type, so every request leaves as
                // application/json; the rebuilt request goes through New Relic's
                // OkHttp3Instrumentation.build before proceeding.
                chain.proceed(OkHttp3Instrumentation.build(request))
            }

        // Certificates are pinned for the endpoint host only when public keys are configured.
        config.publicKeys
            .takeIf { it.isNotEmpty() }
            ?.let { pins ->
                val host = URI(config.endpoint).host
                // The URI parse above throws on a malformed endpoint, host!! throws when the
                // endpoint has no host, and add() rejects a pin without a sha256/ or sha1/ prefix,
                // so bad settings make provideOkHttpClient throw.
                val certificatePinner = CertificatePinner.Builder()
                    .add(host!!, *pins)
                    .build()
                okHttpClient.certificatePinner(certificatePinner)
            }

        return okHttpClient.build()
    }

    private fun logOkHttpMessage(message: String) {
        timber.log.Timber.tag("OkHttp").d(message)
    }

    @JvmStatic
    fun provideGsonConverterFactory(gson: Gson): GsonConverterFactory =
        GsonConverterFactory.create(gson)
}
