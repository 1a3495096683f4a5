/*
 * Wraps saving one location, fixed at construction, through the repository as a `Callable`. `call`
 * and `saveLocation` do the same work, so either runs it.
 */
package com.raltevo.android.vhbuildertools.prefetch

import com.raltevo.android.vhbuildertools.ipaas.IpaasRepository
import com.mivazo.frequentflyer.common.model.Location
import java.util.concurrent.Callable

class LocationSaveTask (private val ipaasRepository: IpaasRepository,
                        private val location: Location
) : Callable<Unit> {
    fun saveLocation() = ipaasRepository.saveLocation(location)
    override fun call() = saveLocation()
}
