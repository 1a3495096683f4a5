package com.raltevo.android.vhbuildertools.di;

import com.raltevo.android.vhbuildertools.dao.PromotionDao;
import com.raltevo.android.vhbuildertools.inject.ModuleMarker;
import com.raltevo.android.vhbuildertools.inject.ProviderChecks;
import com.mivazo.frequentflyer.data.room.VelocityLocalDatabase;

public abstract class ProvideAemDaoModule implements ModuleMarker {

    /**
     * Delegates to DatabaseModule.provideAemDao on the given database. The cast throws if that
     * result is not an PromotionDao.
     */
    public static PromotionDao provideAemDao(VelocityLocalDatabase velocityLocalDatabase) {
        return (PromotionDao) ProviderChecks.checkProvided(DatabaseModule.INSTANCE.provideAemDao(velocityLocalDatabase));
    }
}
