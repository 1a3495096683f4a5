/*
 * Holds one shared instance whose providePointsRepository returns a new ScopedActionRunner on each
 * call, typed as PointsRepository.
 */
package com.raltevo.android.vhbuildertools.di;

import com.raltevo.android.vhbuildertools.gamification.PointsRepository;
import com.raltevo.android.vhbuildertools.gamification.ScopedActionRunner;

public final class SettingsModule {
    public static final SettingsModule INSTANCE = new SettingsModule();

    /**
     * Being private, this constructor leaves INSTANCE as the only object of this class.
     */
    private SettingsModule() {
    }

    public final PointsRepository providePointsRepository() {
        return new ScopedActionRunner();
    }
}
