/*
 * Provides the ReservationService built by RepositoryModule.INSTANCE.provideVaitService. Its
 * inputs are the HTTP client, Gson converter factory, AppConfig, Android Context, Gson and auth
 * interceptor factory.
 */
package com.raltevo.android.vhbuildertools.di;

import android.content.Context;

import com.raltevo.android.vhbuildertools.authinterceptor.AuthInterceptorFactory;
import com.raltevo.android.vhbuildertools.network.AppConfig;
import com.raltevo.android.vhbuildertools.injection.ProviderFactory;
import com.raltevo.android.vhbuildertools.injection.ProvisionChecks;
import com.raltevo.android.vhbuildertools.reservationapi.ReservationService;
import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

public abstract class ReservationServiceModule implements ProviderFactory {

    public static ReservationService provideReservationService(
            OkHttpClient httpClient,
            GsonConverterFactory gsonConverterFactory,
            AppConfig appConfig,
            Context context,
            Gson gson,
            AuthInterceptorFactory authInterceptorFactory
    ) {
        // Arguments are forwarded in declaration order. The result passes
        // ProvisionChecks.checkNotNull and a cast that throws ClassCastException if it is not a
        // ReservationService.
        return (ReservationService) ProvisionChecks.checkNotNull(RepositoryModule.INSTANCE.provideVaitService(
                httpClient,
                gsonConverterFactory,
                appConfig,
                context,
                gson,
                authInterceptorFactory
        ));
    }
}
