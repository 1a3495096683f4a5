package com.raltevo.android.vhbuildertools.di;

import com.raltevo.android.vhbuildertools.dao.AemDao;
import com.raltevo.android.vhbuildertools.inject.ModuleMarker;
import com.raltevo.android.vhbuildertools.inject.ProviderChecks;
import com.mivazo.frequentflyer.data.room.VelocityLocalDatabase;

public abstract class ProvideAemDaoModule implements ModuleMarker {

    /**
     * Delegates to DatabaseModule.provideAemDao on the given database. The cast throws if that
     * result is not an AemDao.
     */
    public static AemDao provideAemDao(VelocityLocalDatabase velocityLocalDatabase) {
        return (AemDao) ProviderChecks.checkProvided(DatabaseModule.INSTANCE.provideAemDao(velocityLocalDatabase));
    }
}
