/*
 * Provides the TokenStore from RepositoryModule.INSTANCE.provideGamifiedOnboardingService. Its
 * inputs are AppConfig, the HTTP client, Gson converter factory, Context, Gson and auth
 * interceptor factory.
 */
package com.raltevo.android.vhbuildertools.di;

import android.content.Context;

import com.raltevo.android.vhbuildertools.authinterceptor.AuthInterceptorFactory;
import com.raltevo.android.vhbuildertools.network.AppConfig;
import com.raltevo.android.vhbuildertools.injection.ProviderFactory;
import com.raltevo.android.vhbuildertools.injection.ProvisionChecks;
import com.raltevo.android.vhbuildertools.coroutines.TokenStore;
import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

public abstract class TokenStoreModule implements ProviderFactory {

    public static TokenStore provideTokenStore(
            AppConfig appConfig,
            OkHttpClient okHttpClient,
            GsonConverterFactory gsonConverterFactory,
            Context context,
            Gson gson,
            AuthInterceptorFactory factory
    ) {
        // Unlike the AEM, member and reservation providers, AppConfig comes first here, ahead of
        // the HTTP client, matching this parameter list. The cast throws ClassCastException if the
        // result is not a TokenStore.
        return (TokenStore) ProvisionChecks.checkNotNull(RepositoryModule.INSTANCE.provideGamifiedOnboardingService(
                appConfig,
                okHttpClient,
                gsonConverterFactory,
                context,
                gson,
                factory
        ));
    }
}
