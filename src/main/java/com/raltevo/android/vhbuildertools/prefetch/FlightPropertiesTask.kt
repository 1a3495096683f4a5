/*
 * Returns the stored flight properties. If the repository returns null, it falls back to one
 * passenger, a one-way trip and FareType.ECO.
 */
package com.raltevo.android.vhbuildertools.prefetch

import com.raltevo.android.vhbuildertools.ipaas.IpaasRepository
import com.mivazo.frequentflyer.common.model.FlightProperties
import java.util.concurrent.Callable

class FlightPropertiesTask(private val ipaasRepository: IpaasRepository) :
    Callable<FlightProperties> {

    /**
     * A new instance is built on each fallback, so callers never share the default object.
     */
    private fun defaultProperties(): FlightProperties =
        FlightProperties(
            passengers = 1,
            oneWay = true,
            fareType = FlightProperties.FareType.ECO
        )

    override fun call(): FlightProperties =
        ipaasRepository.getFlightProperties() ?: defaultProperties()
}
