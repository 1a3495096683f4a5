/*
 * Exposes the database built by DatabaseModule.provideVelocityDatabase from a Context as a static
 * provider method for other modules.
 */
package com.raltevo.android.vhbuildertools.di;

import android.content.Context;

import com.raltevo.android.vhbuildertools.inject.ModuleMarker;
import com.raltevo.android.vhbuildertools.inject.ProviderChecks;
import com.mivazo.frequentflyer.data.room.VelocityLocalDatabase;

public abstract class ProvideDatabaseModule implements ModuleMarker {

    public static VelocityLocalDatabase provideDatabase(Context context) {
        // The result passes ProviderChecks.checkProvided and is then cast, which throws if it is
        // not a VelocityLocalDatabase.
        return (VelocityLocalDatabase) ProviderChecks.checkProvided(DatabaseModule.INSTANCE.provideVelocityDatabase(context));
    }
}
