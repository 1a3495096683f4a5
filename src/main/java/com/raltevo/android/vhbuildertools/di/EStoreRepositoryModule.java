/*
 * Provides the EStoreRepository by passing a MerchantRepositoryImpl to
 * RepositoryModule.INSTANCE.provideEStoreRepository and checking the result with
 * ProvisionChecks.checkNotNull.
 */
package com.raltevo.android.vhbuildertools.di;

import com.raltevo.android.vhbuildertools.estore.EStoreRepository;
import com.raltevo.android.vhbuildertools.estore.MerchantRepositoryImpl;
import com.raltevo.android.vhbuildertools.injection.ProviderFactory;
import com.raltevo.android.vhbuildertools.injection.ProvisionChecks;

public abstract class EStoreRepositoryModule implements ProviderFactory {

    public static EStoreRepository provideEStoreRepository(
            MerchantRepositoryImpl impl
    ) {
        // This impl comes from the estore package, not the merchant2 class of the same name that
        // MerchantDaoModule takes.
        return (EStoreRepository) ProvisionChecks.checkNotNull(RepositoryModule.INSTANCE.provideEStoreRepository(impl));
    }
}
