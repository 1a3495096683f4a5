/*
 * Provides the PointsRepository from SettingsModule.INSTANCE.providePointsRepository, which takes
 * no inputs.
 */
package com.raltevo.android.vhbuildertools.di;

import com.raltevo.android.vhbuildertools.injection.ProviderFactory;
import com.raltevo.android.vhbuildertools.injection.ProvisionChecks;
import com.raltevo.android.vhbuildertools.gamification.PointsRepository;

public abstract class PointsRepositoryModule implements ProviderFactory {

    public static PointsRepository providePointsRepository() {
        // The result goes through ProvisionChecks.checkNotNull, then a cast to PointsRepository.
        return (PointsRepository) ProvisionChecks.checkNotNull(SettingsModule.INSTANCE.providePointsRepository());
    }
}
