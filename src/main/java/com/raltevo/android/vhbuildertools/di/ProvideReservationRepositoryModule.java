/*
 * Exposes a ReservationRepositoryImpl from the ml package as the ReservationRepository type
 * through RepositoryModule.provideVaitRepository.
 */
package com.raltevo.android.vhbuildertools.di;

import com.raltevo.android.vhbuildertools.inject.ModuleMarker;
import com.raltevo.android.vhbuildertools.inject.ProviderChecks;
import com.raltevo.android.vhbuildertools.reservation.ReservationRepository;
import com.raltevo.android.vhbuildertools.ml.ReservationRepositoryImpl;

public abstract class ProvideReservationRepositoryModule implements ModuleMarker {

    public static ReservationRepository provideReservationRepository(ReservationRepositoryImpl reservationRepositoryImpl) {
        // The implementation and the interface live in different packages; the result passes
        // ProviderChecks.checkProvided and the cast throws if it is not a ReservationRepository.
        return (ReservationRepository) ProviderChecks.checkProvided(RepositoryModule.INSTANCE.provideVaitRepository(reservationRepositoryImpl));
    }
}
