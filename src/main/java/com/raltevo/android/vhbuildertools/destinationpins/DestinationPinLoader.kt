/*
 * Fetches the destinations for one request plus all travel pins, then sets each destination's
 * pinnedId from a matching pin. As a Callable, call() runs both repository fetches in order and
 * blocks until they return.
 */
package com.raltevo.android.vhbuildertools.destinationpins

import com.raltevo.android.vhbuildertools.ipaas.IpaasRepository
import com.mivazo.frequentflyer.common.model.Destination
import com.mivazo.frequentflyer.common.model.TravelPin
import com.mivazo.frequentflyer.data.ipaas.api.model.DestinationsRequest
import java.util.concurrent.Callable

class DestinationPinLoader(
    private val ipaasRepository: IpaasRepository,
    private val destinationsRequest: DestinationsRequest
) : Callable<List<Destination>> {

    override fun call(): List<Destination> {
        val destinations = ipaasRepository.getDestinations(destinationsRequest)
        val pins = ipaasRepository.getTravelPins()

        return destinations.map { destination ->

            destination.pinnedId = pins.find {
                // A pin matches only if its flight properties, destination code and origin code
                // all equal the request's; the first match wins, and no match sets pinnedId to
                // null.
                it.properties == destinationsRequest.flightProperties &&
                        it.destination.code == destination.code &&
                        it.origin.code == destinationsRequest.originCode
            }?.identifier

            destination
        }
    }
}
