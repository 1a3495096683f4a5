/*
 * Provides the EStoreClickSource assembled by RepositoryModule.INSTANCE.provideEStoreService. Its
 * inputs are the HTTP client, Gson converter factory, AppConfig, Android Context and
 * AuthInterceptorFactory.
 */
package com.raltevo.android.vhbuildertools.di;

import android.content.Context;

import com.raltevo.android.vhbuildertools.authinterceptor.AuthInterceptorFactory;
import com.raltevo.android.vhbuildertools.network.AppConfig;
import com.raltevo.android.vhbuildertools.estore2.EStoreClickSource;
import com.raltevo.android.vhbuildertools.injection.ProviderFactory;
import com.raltevo.android.vhbuildertools.injection.ProvisionChecks;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

public abstract class EStoreClickSourceModule implements ProviderFactory {

    public static EStoreClickSource provideEStoreClickSource(
            OkHttpClient httpClient,
            GsonConverterFactory gsonConverterFactory,
            AppConfig appConfig,
            Context context,
            AuthInterceptorFactory authInterceptorFactory
    ) {
        // Parameters are forwarded in declaration order. Unlike the AEM and reservation providers,
        // no Gson instance is passed, only the converter factory. The cast throws
        // ClassCastException if the result is not an EStoreClickSource.
        return (EStoreClickSource) ProvisionChecks.checkNotNull(RepositoryModule.INSTANCE.provideEStoreService(
                httpClient,
                gsonConverterFactory,
                appConfig,
                context,
                authInterceptorFactory
        ));
    }
}
