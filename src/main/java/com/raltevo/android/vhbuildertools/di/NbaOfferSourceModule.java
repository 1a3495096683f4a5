/*
 * Provides the NbaOfferSource from DatabaseModule.INSTANCE.bindNbaOffersLocalDataSource, given an
 * NbaOffersLocalDataSourceImpl, with ProvisionChecks.checkNotNull applied.
 */
package com.raltevo.android.vhbuildertools.di;

import com.raltevo.android.vhbuildertools.injection.ProviderFactory;
import com.raltevo.android.vhbuildertools.injection.ProvisionChecks;
import com.raltevo.android.vhbuildertools.dao.NbaOffersLocalDataSourceImpl;
import com.raltevo.android.vhbuildertools.dao.NbaOfferSource;

public abstract class NbaOfferSourceModule implements ProviderFactory {

    /**
     * Goes through DatabaseModule.bindNbaOffersLocalDataSource. The cast fails if the result is
     * not a NbaOfferSource.
     */
    public static NbaOfferSource provideNbaOfferSource(
            NbaOffersLocalDataSourceImpl database
    ) {
        // Both the input and output types come from the dao package, as in LikedBrandDaoModule.
        return (NbaOfferSource) ProvisionChecks.checkNotNull(DatabaseModule.INSTANCE.bindNbaOffersLocalDataSource(database));
    }
}
