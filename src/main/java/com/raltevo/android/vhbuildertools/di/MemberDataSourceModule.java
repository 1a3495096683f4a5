/*
 * Provides the MemberDataSource from RepositoryModule.INSTANCE.provideIpaasService. That call
 * receives the HTTP client, Gson converter factory, AppConfig, Context, remote config provider,
 * Gson, JWT provider and auth interceptor factory.
 */
package com.raltevo.android.vhbuildertools.di;

import android.content.Context;

import com.raltevo.android.vhbuildertools.authinterceptor.AuthInterceptorFactory;
import com.raltevo.android.vhbuildertools.network.AppConfig;
import com.raltevo.android.vhbuildertools.injection.ProviderFactory;
import com.raltevo.android.vhbuildertools.injection.ProvisionChecks;
import com.raltevo.android.vhbuildertools.jwt.JwtProvider;
import com.raltevo.android.vhbuildertools.datasource.MemberDataSource;
import com.raltevo.android.vhbuildertools.remoteconfig.RemoteConfigProvider;
import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

public abstract class MemberDataSourceModule implements ProviderFactory {

    /**
     * Takes the most inputs of any provider here, eight, and forwards them in the same order they
     * are declared.
     */
    public static MemberDataSource provideMemberDataSource(
            OkHttpClient okHttpClient,
            GsonConverterFactory gsonConverterFactory,
            AppConfig appConfig,
            Context context,
            RemoteConfigProvider remoteConfigProvider,
            Gson gson,
            JwtProvider jwtProvider,
            AuthInterceptorFactory interceptorFactory
    ) {
        // The result passes ProvisionChecks.checkNotNull and is cast, so an object that is not a
        // MemberDataSource throws ClassCastException.
        return (MemberDataSource) ProvisionChecks.checkNotNull(RepositoryModule.INSTANCE.provideIpaasService(
                okHttpClient,
                gsonConverterFactory,
                appConfig,
                context,
                remoteConfigProvider,
                gson,
                jwtProvider,
                interceptorFactory
        ));
    }
}
