/*
 * Provides the IpaasRepository interface from an IpaasRepositoryImpl via
 * RepositoryModule.INSTANCE.provideIpaasRepository.
 */
package com.raltevo.android.vhbuildertools.di;

import com.raltevo.android.vhbuildertools.injection.ProviderFactory;
import com.raltevo.android.vhbuildertools.injection.ProvisionChecks;
import com.raltevo.android.vhbuildertools.ipaas.IpaasRepositoryImpl;
import com.raltevo.android.vhbuildertools.ipaas.IpaasRepository;

public abstract class IpaasRepositoryModule implements ProviderFactory {

    public static IpaasRepository provideIpaasRepository(
            IpaasRepositoryImpl ipaasDataStore
    ) {
        // ProvisionChecks.checkNotNull runs first. A result that is not an IpaasRepository then
        // makes the cast throw ClassCastException.
        return (IpaasRepository) ProvisionChecks.checkNotNull(RepositoryModule.INSTANCE.provideIpaasRepository(ipaasDataStore));
    }
}
