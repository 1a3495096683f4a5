package com.raltevo.android.vhbuildertools.di;

import com.raltevo.android.vhbuildertools.injection.ProviderFactory;
import com.raltevo.android.vhbuildertools.injection.ProvisionChecks;
import com.raltevo.android.vhbuildertools.merchant2.MerchantDao2;
import com.raltevo.android.vhbuildertools.merchant2.MerchantRepositoryImpl;

public abstract class MerchantDaoModule implements ProviderFactory {

    /**
     * Goes through LocalDataModule.bindEStoreLocalDataSource. The cast fails if the result is not
     * a MerchantDao2.
     */
    public static MerchantDao2 provideMerchantDao(
            MerchantRepositoryImpl impl
    ) {
        return (MerchantDao2) ProvisionChecks.checkNotNull(DatabaseModule.INSTANCE.bindEStoreLocalDataSource(impl));
    }
}
