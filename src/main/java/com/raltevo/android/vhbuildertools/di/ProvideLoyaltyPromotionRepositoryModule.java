/*
 * Exposes the loyalty-package LoyaltyPromotionRepositoryImpl as its LoyaltyPromotionRepository
 * type by way of RepositoryModule.provideVffRepository.
 */
package com.raltevo.android.vhbuildertools.di;

import com.raltevo.android.vhbuildertools.inject.ModuleMarker;
import com.raltevo.android.vhbuildertools.inject.ProviderChecks;
import com.raltevo.android.vhbuildertools.loyalty.LoyaltyPromotionRepository;
import com.raltevo.android.vhbuildertools.loyalty.LoyaltyPromotionRepositoryImpl;

public abstract class ProvideLoyaltyPromotionRepositoryModule implements ModuleMarker {

    public static LoyaltyPromotionRepository provideLoyaltyPromotionRepository(LoyaltyPromotionRepositoryImpl loyaltyPromotionRepositoryImpl) {
        // These imports come from the loyalty package, so this implementation differs from the
        // loyalty2 class of the same name; the cast throws if provideVffRepository returns
        // something else.
        return (LoyaltyPromotionRepository) ProviderChecks.checkProvided(RepositoryModule.INSTANCE.provideVffRepository(loyaltyPromotionRepositoryImpl));
    }
}
