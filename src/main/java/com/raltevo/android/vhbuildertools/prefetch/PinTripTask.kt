/*
 * Pins a trip through the repository and returns the resulting TravelPin.
 */
package com.raltevo.android.vhbuildertools.prefetch

import com.raltevo.android.vhbuildertools.ipaas.IpaasRepository
import com.raltevo.android.vhbuildertools.network.ApiError
import com.mivazo.frequentflyer.common.model.TravelPin
import com.mivazo.frequentflyer.data.ipaas.api.model.PinTripRequestData
import java.util.concurrent.Callable

class PinTripTask(private val ipaasRepository: IpaasRepository, private val pinTripRequest: PinTripRequestData) : Callable<TravelPin> {

    /**
     * The annotation declares RequestException for Java callers, and the exception reaches the
     * caller uncaught.
     */
    @Throws(ApiError.RequestException::class)
    override fun call(): TravelPin = ipaasRepository.pinTrip(pinTripRequest)
}
