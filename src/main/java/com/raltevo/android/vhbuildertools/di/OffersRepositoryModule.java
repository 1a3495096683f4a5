/*
 * Provides the OffersRepository by passing an OfferRepositoryImpl to
 * RepositoryModule.INSTANCE.provideAemRepository.
 */
package com.raltevo.android.vhbuildertools.di;

import com.raltevo.android.vhbuildertools.injection.ProviderFactory;
import com.raltevo.android.vhbuildertools.injection.ProvisionChecks;
import com.raltevo.android.vhbuildertools.offers2.OfferRepositoryImpl;
import com.raltevo.android.vhbuildertools.offers2.OffersRepository;

public abstract class OffersRepositoryModule implements ProviderFactory {

    public static OffersRepository provideOffersRepository(
            OfferRepositoryImpl offerRepositoryImpl
    ) {
        // This calls provideAemRepository, a different method from the provideAemService used by
        // AemRepositoryModule. The result passes ProvisionChecks.checkNotNull and a cast to
        // OffersRepository.
        return (OffersRepository) ProvisionChecks.checkNotNull(RepositoryModule.INSTANCE.provideAemRepository(offerRepositoryImpl));
    }
}
