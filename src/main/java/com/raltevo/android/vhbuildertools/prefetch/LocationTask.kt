/*
 * Returns the repository's origin location or throws OriginNotFoundException when it is null;
 * since that extends Throwable, catch blocks for Exception do not catch it.
 */
package com.raltevo.android.vhbuildertools.prefetch

import com.raltevo.android.vhbuildertools.ipaas.IpaasRepository
import com.mivazo.frequentflyer.common.model.Location
import java.util.concurrent.Callable

class LocationTask(private val ipaasRepository: IpaasRepository): Callable<Location> {

    override fun call(): Location {
        return ipaasRepository.getOrigin() ?: throw OriginNotFoundException("Origin not found")
    }

    class OriginNotFoundException(error: String) : Throwable(error)
}
