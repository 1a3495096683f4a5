/*
 * Exposes getPinnedTrips as a Callable so the pinned-trip list can be loaded through any executor,
 * returned as the repository gives it.
 */
package com.raltevo.android.vhbuildertools.home

import com.raltevo.android.vhbuildertools.ipaas.IpaasRepository
import com.mivazo.frequentflyer.common.model.TravelPin
import java.util.concurrent.Callable

/**
 * Callable wrapper around the repository read.
 */
internal class LoadTripsTask(
    private val repository: IpaasRepository
) : Callable<List<TravelPin>> {
    override fun call(): List<TravelPin> = repository.getPinnedTrips()
}
