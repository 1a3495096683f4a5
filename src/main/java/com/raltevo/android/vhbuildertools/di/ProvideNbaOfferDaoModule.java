/*
 * Provides an NbaOfferDao from the shared VelocityLocalDatabase via
 * DatabaseModule.provideNbaOffersDao.
 */
package com.raltevo.android.vhbuildertools.di;

import com.raltevo.android.vhbuildertools.dao.NbaOfferDao;
import com.raltevo.android.vhbuildertools.inject.ModuleMarker;
import com.raltevo.android.vhbuildertools.inject.ProviderChecks;
import com.mivazo.frequentflyer.data.room.VelocityLocalDatabase;

public abstract class ProvideNbaOfferDaoModule implements ModuleMarker {

    public static NbaOfferDao provideNbaOfferDao(VelocityLocalDatabase velocityLocalDatabase) {
        // The DAO goes through ProviderChecks.checkProvided first; the cast then throws if it is
        // not an NbaOfferDao.
        return (NbaOfferDao) ProviderChecks.checkProvided(DatabaseModule.INSTANCE.provideNbaOffersDao(velocityLocalDatabase));
    }
}
