/*
 * Builds the AemRemoteDataSource for injection by passing six collaborators to
 * RepositoryModule.INSTANCE.provideAemService. It returns that result after a
 * ProvisionChecks.checkNotNull pass and a cast.
 */
package com.raltevo.android.vhbuildertools.di;

import android.content.Context;

import com.raltevo.android.vhbuildertools.aemclient.AemRemoteDataSource;
import com.raltevo.android.vhbuildertools.auth3.AuthRepository;
import com.raltevo.android.vhbuildertools.network.AppConfig;
import com.raltevo.android.vhbuildertools.injection.ProviderFactory;
import com.raltevo.android.vhbuildertools.injection.ProvisionChecks;
import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

public abstract class AemRepositoryModule implements ProviderFactory {

    public static AemRemoteDataSource provideAemRepository(
            OkHttpClient okHttpClient,
            GsonConverterFactory gsonConverterFactory,
            AppConfig appConfig,
            AuthRepository authRepository,
            Context context,
            Gson gson
    ) {
        // Arguments are forwarded in the order received. The cast throws ClassCastException if
        // provideAemService returns an object that is not an AemRemoteDataSource.
        return (AemRemoteDataSource) ProvisionChecks.checkNotNull(RepositoryModule.INSTANCE.provideAemService(
                okHttpClient,
                gsonConverterFactory,
                appConfig,
                authRepository,
                context,
                gson
        ));
    }
}
