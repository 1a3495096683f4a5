/*
 * Exposes an AddressRepositoryImpl as a ProfileService by delegating to
 * RepositoryModule.provideValidationRepository.
 */
package com.raltevo.android.vhbuildertools.di;

import com.raltevo.android.vhbuildertools.address2.AddressRepositoryImpl;
import com.raltevo.android.vhbuildertools.address2.ProfileService;
import com.raltevo.android.vhbuildertools.inject.ModuleMarker;
import com.raltevo.android.vhbuildertools.inject.ProviderChecks;

public abstract class ProvideProfileServiceModule implements ModuleMarker {

    public static ProfileService provideProfileService(AddressRepositoryImpl addressRepositoryImpl) {
        // The returned object passes ProviderChecks.checkProvided and is then cast, which throws
        // at runtime if it is not a ProfileService.
        return (ProfileService) ProviderChecks.checkProvided(RepositoryModule.INSTANCE.provideValidationRepository(addressRepositoryImpl));
    }
}
