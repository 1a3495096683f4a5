/*
 * Saves one FlightProperties through IpaasRepository, wrapped as a Callable returning Unit; call
 * and saveFlightProperties perform the same single save.
 */
package com.raltevo.android.vhbuildertools.explorefilters

import com.raltevo.android.vhbuildertools.ipaas.IpaasRepository
import com.mivazo.frequentflyer.common.model.FlightProperties
import java.util.concurrent.Callable

class SaveFlightPropertiesTask(
    private val ipaasRepository: IpaasRepository,
    private val flightProperties: FlightProperties
) : Callable<Unit> {
    override fun call() {
        saveFlightProperties()
    }

    /**
     * Public, so callers can also save directly without going through the Callable.
     */
    fun saveFlightProperties() {
        ipaasRepository.saveFlightProperties(flightProperties)
    }
}
