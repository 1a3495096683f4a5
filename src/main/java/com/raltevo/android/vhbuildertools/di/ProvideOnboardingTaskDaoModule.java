/*
 * Provides the GamifiedOnboardingTaskDao from the shared VelocityLocalDatabase by delegating to
 * DatabaseModule.provideGamifiedOnboardingDao.
 */
package com.raltevo.android.vhbuildertools.di;

import com.raltevo.android.vhbuildertools.inject.ModuleMarker;
import com.raltevo.android.vhbuildertools.inject.ProviderChecks;
import com.raltevo.android.vhbuildertools.onboarding2.GamifiedOnboardingTaskDao;
import com.mivazo.frequentflyer.data.room.VelocityLocalDatabase;

public abstract class ProvideOnboardingTaskDaoModule implements ModuleMarker {

    public static GamifiedOnboardingTaskDao provideOnboardingTaskDao(VelocityLocalDatabase velocityLocalDatabase) {
        // The result is handed to ProviderChecks.checkProvided and then cast, which throws a
        // ClassCastException if it is not a GamifiedOnboardingTaskDao.
        return (GamifiedOnboardingTaskDao) ProviderChecks.checkProvided(DatabaseModule.INSTANCE.provideGamifiedOnboardingDao(velocityLocalDatabase));
    }
}
