/*
 * Builds a ProfileRepository from an HTTP client, a Gson converter factory, the app configuration
 * and a Context by forwarding them to RepositoryModule.provideValidationService.
 */
package com.raltevo.android.vhbuildertools.di;

import android.content.Context;

import com.raltevo.android.vhbuildertools.inject.ModuleMarker;
import com.raltevo.android.vhbuildertools.inject.ProviderChecks;
import com.raltevo.android.vhbuildertools.network.AppConfig;
import com.raltevo.android.vhbuildertools.validation.ProfileRepository;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

public abstract class ProvideProfileRepositoryModule implements ModuleMarker {

    public static ProfileRepository provideProfileRepository(OkHttpClient okHttpClient, GsonConverterFactory gsonConverterFactory, AppConfig appConfig, Context context) {
        // Only these four inputs reach provideValidationService, in this order; the result passes
        // ProviderChecks.checkProvided and the cast throws if it is not a ProfileRepository.
        return (ProfileRepository) ProviderChecks.checkProvided(RepositoryModule.INSTANCE.provideValidationService(okHttpClient, gsonConverterFactory, appConfig, context));
    }
}
