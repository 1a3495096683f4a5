/*
 * Provides the Retrofit GsonConverterFactory built by NetworkModule.provideGsonConverterFactory
 * from the given Gson instance.
 */
package com.raltevo.android.vhbuildertools.di;

import com.raltevo.android.vhbuildertools.injection.ProviderFactory;
import com.raltevo.android.vhbuildertools.injection.ProvisionChecks;
import com.google.gson.Gson;

import retrofit2.converter.gson.GsonConverterFactory;

public abstract class GsonModule implements ProviderFactory {

    public static GsonConverterFactory provideGsonConverterFactory(
            Gson gson
    ) {
        // The result passes ProvisionChecks.checkNotNull before the cast, which throws
        // ClassCastException on another type.
        return (GsonConverterFactory) ProvisionChecks.checkNotNull(NetworkModule.provideGsonConverterFactory(gson));
    }
}
