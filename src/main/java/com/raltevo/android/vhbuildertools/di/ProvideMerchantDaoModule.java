/*
 * Provides a MerchantDao taken from the shared VelocityLocalDatabase via
 * DatabaseModule.provideEStoreDao.
 */
package com.raltevo.android.vhbuildertools.di;

import com.raltevo.android.vhbuildertools.inject.ModuleMarker;
import com.raltevo.android.vhbuildertools.inject.ProviderChecks;
import com.raltevo.android.vhbuildertools.merchant2.MerchantDao;
import com.mivazo.frequentflyer.data.room.VelocityLocalDatabase;

public abstract class ProvideMerchantDaoModule implements ModuleMarker {

    public static MerchantDao provideMerchantDao(VelocityLocalDatabase velocityLocalDatabase) {
        // The returned DAO passes ProviderChecks.checkProvided before the cast, which throws if it
        // is not a MerchantDao.
        return (MerchantDao) ProviderChecks.checkProvided(DatabaseModule.INSTANCE.provideEStoreDao(velocityLocalDatabase));
    }
}
