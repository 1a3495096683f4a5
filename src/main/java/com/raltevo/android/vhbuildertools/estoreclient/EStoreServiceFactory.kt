/*
 * Holds a lazily built Retrofit service for the vffEndpoint base URL. It uses a copy of the
 * default OkHttp client with the given cache and an auth interceptor added. Creating the service
 * also registers it with ServiceRegistry.
 */
package com.raltevo.android.vhbuildertools.estoreclient

import com.raltevo.android.vhbuildertools.authinterceptor.AuthInterceptorFactory
import com.raltevo.android.vhbuildertools.network.AppConfig
import com.raltevo.android.vhbuildertools.registry.ServiceRegistry
import com.google.gson.Gson
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class EStoreServiceFactory(
    val config: AppConfig,
    defaultOkHttpClient: OkHttpClient,
    gsonConverterFactory: GsonConverterFactory,
    private val gson: Gson,
    cache: Cache,
    private val vffInterceptorsProvider: AuthInterceptorFactory
) : FrameWriter {

    /**
     * Holds the Lazy object itself rather than a delegated property. The client is built, the
     * service created and the service registered only when the value is first read.
     */
    private val apiLazy = lazy {
        val client = defaultOkHttpClient.newBuilder()
            .cache(cache)
            .addInterceptor(vffInterceptorsProvider.createInterceptor())
            .build()

        Retrofit.Builder()
            .baseUrl(config.vffEndpoint)
            .client(client)
            .addConverterFactory(gsonConverterFactory)
            .build()
            .create(ClientTag::class.java)
            .also(ServiceRegistry::register)
    }
}
