/*
 * Provides the ConfigSource by passing a LocalDataStore to
 * RepositoryModule.INSTANCE.provideIpaasLocalCache.
 */
package com.raltevo.android.vhbuildertools.di;

import com.raltevo.android.vhbuildertools.injection.ProviderFactory;
import com.raltevo.android.vhbuildertools.injection.ProvisionChecks;
import com.raltevo.android.vhbuildertools.config.ConfigSource;
import com.raltevo.android.vhbuildertools.local.LocalDataStore;

public abstract class ConfigSourceModule implements ProviderFactory {

    public static ConfigSource provideConfigSource(
            LocalDataStore localDataStore
    ) {
        // The result passes ProvisionChecks.checkNotNull and is then cast, so a result of another
        // type throws ClassCastException here.
        return (ConfigSource) ProvisionChecks.checkNotNull(RepositoryModule.INSTANCE.provideIpaasLocalCache(localDataStore));
    }
}
