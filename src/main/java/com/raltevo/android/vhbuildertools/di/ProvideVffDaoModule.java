package com.raltevo.android.vhbuildertools.di;

import com.raltevo.android.vhbuildertools.dao.PartnerCategoryDao;
import com.raltevo.android.vhbuildertools.inject.ModuleMarker;
import com.raltevo.android.vhbuildertools.inject.ProviderChecks;
import com.mivazo.frequentflyer.data.room.VelocityLocalDatabase;

public abstract class ProvideVffDaoModule implements ModuleMarker {

    /**
     * Delegates to DatabaseModule.provideVffDao on the given database. The cast throws if that
     * result is not a PartnerCategoryDao.
     */
    public static PartnerCategoryDao provideVffDao(VelocityLocalDatabase velocityLocalDatabase) {
        return (PartnerCategoryDao) ProviderChecks.checkProvided(DatabaseModule.INSTANCE.provideVffDao(velocityLocalDatabase));
    }
}
