/*
 * Provides an OkHttpClient built by NetworkModule.provideOkHttpClient from AppConfig and the
 * Android Context.
 */
package com.raltevo.android.vhbuildertools.di;

import android.content.Context;

import com.raltevo.android.vhbuildertools.network.AppConfig;
import com.raltevo.android.vhbuildertools.injection.ProviderFactory;
import com.raltevo.android.vhbuildertools.injection.ProvisionChecks;

import okhttp3.OkHttpClient;

public abstract class OkHttpModule implements ProviderFactory {

    public static OkHttpClient provideOkHttpClient(
            AppConfig appConfig,
            Context context
    ) {
        // OkHttpClient is also a parameter of the AEM, e-store, member, reservation and token
        // store providers. checkNotNull runs before the cast.
        return (OkHttpClient) ProvisionChecks.checkNotNull(NetworkModule.provideOkHttpClient(appConfig, context));
    }
}
