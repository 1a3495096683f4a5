/*
 * Provides the UserDataSource by passing a LocalDataStore to
 * RepositoryModule.INSTANCE.provideIpaasLocalStore.
 */
package com.raltevo.android.vhbuildertools.di;

import com.raltevo.android.vhbuildertools.injection.ProviderFactory;
import com.raltevo.android.vhbuildertools.injection.ProvisionChecks;
import com.raltevo.android.vhbuildertools.local.LocalDataStore;
import com.raltevo.android.vhbuildertools.local.UserDataSource;

public abstract class UserDataSourceModule implements ProviderFactory {

    public static UserDataSource provideUserDataSource(
            LocalDataStore localDataStore
    ) {
        // ConfigSourceModule takes the same LocalDataStore type but calls provideIpaasLocalCache
        // instead.
        return (UserDataSource) ProvisionChecks.checkNotNull(RepositoryModule.INSTANCE.provideIpaasLocalStore(localDataStore));
    }
}
