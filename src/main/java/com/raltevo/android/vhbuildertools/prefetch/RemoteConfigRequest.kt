/*
 * Reports whether an offers filter from the remote config is currently active.
 */
package com.raltevo.android.vhbuildertools.prefetch

import com.raltevo.android.vhbuildertools.datetime.DateFormat
import com.raltevo.android.vhbuildertools.datetime.parseDate
import com.mivazo.frequentflyer.common.model.OffersFilter
import com.mivazo.frequentflyer.common.model.RemoteConfig
import java.util.concurrent.Callable

class RemoteConfigRequest(
        private val remoteConfig: RemoteConfig
) : Callable<Boolean> {
    /**
     * A missing filter or a disabled one yields false without reading the clock.
     */
    override fun call(): Boolean {
        val offersFilter = remoteConfig.offersFilter
        if(offersFilter != null) {
            if (offersFilter.enabled) {
                return isOfferActive(offersFilter)
            }
        }
        return false
    }

    private fun isOfferActive(filter: OffersFilter): Boolean {
        val currentDate = System.currentTimeMillis()
        when {
            // Both bounds are parsed on every call and are exclusive. If the current millisecond
            // equals the parsed `from` or `to` time, the result is false.
            currentDate > filter.from.parseDate(DateFormat.yyyy_MM_dd_hh_mm).time && currentDate < filter.to.parseDate(DateFormat.yyyy_MM_dd_hh_mm).time -> {
                return true
            }
        }
        return false
    }
}
