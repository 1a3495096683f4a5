/*
 * Supplies a FrameWriter by forwarding six dependencies unchanged to
 * RepositoryModule.provideVffService and returning its result after ProviderChecks.checkProvided.
 */
package com.raltevo.android.vhbuildertools.di;

import android.content.Context;

import com.raltevo.android.vhbuildertools.authinterceptor.AuthInterceptorFactory;
import com.raltevo.android.vhbuildertools.estoreclient.FrameWriter;
import com.raltevo.android.vhbuildertools.inject.ModuleMarker;
import com.raltevo.android.vhbuildertools.inject.ProviderChecks;
import com.raltevo.android.vhbuildertools.network.AppConfig;
import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

public abstract class ProvideFrameWriterModule implements ModuleMarker {

    public static FrameWriter provideFrameWriter(OkHttpClient okHttpClient, GsonConverterFactory gsonConverterFactory, AppConfig appConfig, Context context, Gson gson, AuthInterceptorFactory authInterceptorFactory) {
        // All six arguments go through in the same order they arrive; the cast throws a
        // ClassCastException if provideVffService returns another type, so its declared result and
        // FrameWriter must stay in step.
        return (FrameWriter) ProviderChecks.checkProvided(RepositoryModule.INSTANCE.provideVffService(okHttpClient, gsonConverterFactory, appConfig, context, gson, authInterceptorFactory));
    }
}
