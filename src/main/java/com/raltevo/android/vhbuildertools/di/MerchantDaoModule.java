/*
 * Provides the MerchantLocalDataSource by passing a merchant2 MerchantRepositoryImpl to
 * DatabaseModule.INSTANCE.bindEStoreLocalDataSource and checking the result with
 * ProvisionChecks.checkNotNull.
 */
package com.raltevo.android.vhbuildertools.di;

import com.raltevo.android.vhbuildertools.injection.ProviderFactory;
import com.raltevo.android.vhbuildertools.injection.ProvisionChecks;
import com.raltevo.android.vhbuildertools.merchant2.MerchantLocalDataSource;
import com.raltevo.android.vhbuildertools.merchant2.MerchantRepositoryImpl;

public abstract class MerchantDaoModule implements ProviderFactory {

    /**
     * Goes through LocalDataModule.bindEStoreLocalDataSource. The cast fails if the result is not
     * a MerchantLocalDataSource.
     */
    public static MerchantLocalDataSource provideMerchantDao(
            MerchantRepositoryImpl impl
    ) {
        // The impl is the merchant2 class, not the estore MerchantRepositoryImpl that
        // EStoreRepositoryModule takes, and the import decides which is meant.
        return (MerchantLocalDataSource) ProvisionChecks.checkNotNull(DatabaseModule.INSTANCE.bindEStoreLocalDataSource(impl));
    }
}
