/*
 * Compares the repository's last-updated value with the one kept in preferences. When the remote
 * value is larger, it stores that value and publishes OpenOffers, unless nothing was stored
 * before. call only delegates to sync, so the task can run through an executor or be invoked
 * directly.
 */
package com.raltevo.android.vhbuildertools.prefetch

import com.raltevo.android.vhbuildertools.events2.EventRelay
import com.raltevo.android.vhbuildertools.events2.UiEvent
import com.raltevo.android.vhbuildertools.offers2.OffersRepository
import com.raltevo.android.vhbuildertools.preferences2.AppPreferences
import java.util.concurrent.Callable

class AemSyncTask(
    private val aemRepository: OffersRepository,
    private val rxBus: EventRelay,
    private val sharedPreference: AppPreferences
) : Callable<Unit> {

    override fun call() {
        sync()
    }

    fun sync() {
        val lastUpdated = aemRepository.getLastUpdated()
        val lastLocalVersion = sharedPreference.getLastUpdatedTime()

        // Equal or older values change nothing, so repeated runs without a newer remote value
        // publish no further events.
        if (lastUpdated > lastLocalVersion) {
            // A stored time of zero means no earlier sync, so no event is published
            if (!lastLocalVersion.isZero()) {
                rxBus.publish(UiEvent.OpenOffers)
            }
            // Storing the new value makes the next run compare against it, so one update publishes
            // at most one event.
            sharedPreference.setLastUpdatedTime(lastUpdated)
        }
    }

    private fun Long.isZero() = (this == 0L)
}
