/*
 * Orders travel pins by their destination's pinned date in ascending order, and compareValues puts
 * null dates first.
 */
package com.raltevo.android.vhbuildertools.home

import com.mivazo.frequentflyer.common.model.TravelPin
import kotlin.comparisons.compareValues

class PinnedDateComparator : Comparator<TravelPin> {
    override fun compare(p1: TravelPin, p2: TravelPin) =
        compareValues(p1.destination.pinnedDate, p2.destination.pinnedDate)
}
