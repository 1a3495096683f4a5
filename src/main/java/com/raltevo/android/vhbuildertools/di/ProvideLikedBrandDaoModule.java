/*
 * Obtains a LikedBrandDao2 from the shared VelocityLocalDatabase by delegating to
 * DatabaseModule.provideIpaasDao.
 */
package com.raltevo.android.vhbuildertools.di;

import com.raltevo.android.vhbuildertools.dao.LikedBrandDao2;
import com.raltevo.android.vhbuildertools.inject.ModuleMarker;
import com.raltevo.android.vhbuildertools.inject.ProviderChecks;
import com.mivazo.frequentflyer.data.room.VelocityLocalDatabase;

public abstract class ProvideLikedBrandDaoModule implements ModuleMarker {

    public static LikedBrandDao2 provideLikedBrandDao(VelocityLocalDatabase velocityLocalDatabase) {
        // The result of provideIpaasDao is passed to ProviderChecks.checkProvided and then cast,
        // so a mismatched type fails here at runtime.
        return (LikedBrandDao2) ProviderChecks.checkProvided(DatabaseModule.INSTANCE.provideIpaasDao(velocityLocalDatabase));
    }
}
