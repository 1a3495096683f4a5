/*
 * Serves reservation data by handing every ReservationRepository call straight to the
 * ReservationService and returning its result unchanged, with no caching or mapping in between.
 * The LocalDataSource is kept as a constructor field, but none of the shown methods read it.
 */
package com.raltevo.android.vhbuildertools.ml

import com.raltevo.android.vhbuildertools.reservationapi.ReservationService
import com.raltevo.android.vhbuildertools.localdata.LocalDataSource
import com.raltevo.android.vhbuildertools.reservation.ReservationRepository
import com.mivazo.frequentflyer.common.model.Reservations
import com.mivazo.frequentflyer.data.vait.api.model.LinkVelocityNumberRequest

class ReservationRepositoryImpl(
    private val localDataSource: LocalDataSource,
    private val remoteDataSource: ReservationService
): ReservationRepository {
    /**
     * Returns whatever the service yields, and any exception the service throws reaches the
     * caller.
     */
    override fun getReservations(): Reservations {
        return remoteDataSource.getReservations()
    }

    override fun linkVelocityNumber(linkVelocityNumberRequest: LinkVelocityNumberRequest) {
        remoteDataSource.linkVelocityNumber(linkVelocityNumberRequest)
    }

    /**
     * Looks up by booking reference and surname, unlike getReservations.
     */
    override fun fetchReservations(referenceNumber: String, surname: String): Reservations {
        return remoteDataSource.fetchReservations(referenceNumber, surname)
    }
}
