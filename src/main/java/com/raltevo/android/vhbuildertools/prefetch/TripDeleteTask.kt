/*
 * Wraps deleting one trip by its id through the repository as a `Callable`. `call` simply
 * delegates to `deleteTrip`.
 */
package com.raltevo.android.vhbuildertools.prefetch

import com.raltevo.android.vhbuildertools.ipaas.IpaasRepository
import java.util.concurrent.Callable

class TripDeleteTask(private val ipaasRepository: IpaasRepository, private val tripId: String) : Callable<Unit> {
    fun deleteTrip() = ipaasRepository.deleteTrip(tripId)
    override fun call() = deleteTrip()
}
