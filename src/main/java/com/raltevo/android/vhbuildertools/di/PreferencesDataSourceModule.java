/*
 * Provides the localdata LocalDataSource by passing a PreferencesStore to
 * RepositoryModule.INSTANCE.provideVaitLocalStore.
 */
package com.raltevo.android.vhbuildertools.di;

import com.raltevo.android.vhbuildertools.injection.ProviderFactory;
import com.raltevo.android.vhbuildertools.injection.ProvisionChecks;
import com.raltevo.android.vhbuildertools.localdata.LocalDataSource;
import com.raltevo.android.vhbuildertools.localdata.PreferencesStore;

public abstract class PreferencesDataSourceModule implements ProviderFactory {

    public static LocalDataSource providePreferencesDataSource(
            PreferencesStore preferencesStore
    ) {
        // This is a different type from the onboarding2 LocalDataSource of LocalDataSourceModule.
        // The cast throws ClassCastException if the result is of another type.
        return (LocalDataSource) ProvisionChecks.checkNotNull(RepositoryModule.INSTANCE.provideVaitLocalStore(preferencesStore));
    }
}
