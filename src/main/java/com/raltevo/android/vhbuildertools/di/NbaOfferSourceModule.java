package com.raltevo.android.vhbuildertools.di;

import com.raltevo.android.vhbuildertools.injection.ProviderFactory;
import com.raltevo.android.vhbuildertools.injection.ProvisionChecks;
import com.raltevo.android.vhbuildertools.localstore.NbaOfferDatabase;
import com.raltevo.android.vhbuildertools.dao.NbaOfferSource;

public abstract class NbaOfferSourceModule implements ProviderFactory {

    /**
     * Goes through LocalDataModule.bindNbaOffersLocalDataSource. The cast fails if the result is
     * not a NbaOfferSource.
     */
    public static NbaOfferSource provideNbaOfferSource(
            NbaOfferDatabase database
    ) {
        return (NbaOfferSource) ProvisionChecks.checkNotNull(LocalDataModule.bindNbaOffersLocalDataSource(database));
    }
}
