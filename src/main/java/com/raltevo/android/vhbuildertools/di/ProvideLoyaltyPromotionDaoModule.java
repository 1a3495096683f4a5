/*
 * Turns a LoyaltyPromotionRepositoryImpl from the loyalty2 package into a LoyaltyPromotionDao
 * through RepositoryModule.provideVffLocalStore.
 */
package com.raltevo.android.vhbuildertools.di;

import com.raltevo.android.vhbuildertools.inject.ModuleMarker;
import com.raltevo.android.vhbuildertools.inject.ProviderChecks;
import com.raltevo.android.vhbuildertools.loyalty2.LoyaltyPromotionDao;
import com.raltevo.android.vhbuildertools.loyalty2.LoyaltyPromotionRepositoryImpl;

public abstract class ProvideLoyaltyPromotionDaoModule implements ModuleMarker {

    public static LoyaltyPromotionDao provideLoyaltyPromotionDao(LoyaltyPromotionRepositoryImpl loyaltyPromotionRepositoryImpl) {
        // The argument is the loyalty2 class, not the same-named class in the loyalty package; the
        // returned object passes ProviderChecks.checkProvided and the cast throws if it is not a
        // LoyaltyPromotionDao.
        return (LoyaltyPromotionDao) ProviderChecks.checkProvided(RepositoryModule.INSTANCE.provideVffLocalStore(loyaltyPromotionRepositoryImpl));
    }
}
