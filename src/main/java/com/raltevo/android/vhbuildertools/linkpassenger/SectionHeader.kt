/*
 * Holds an index and header text; accept returns the Int that the delegate's getSummaryType gives
 * for this item.
 */
package com.raltevo.android.vhbuildertools.linkpassenger

import com.raltevo.android.vhbuildertools.linkbooking.LinkBookingAdapterDelegate

class SectionHeader(val index: Int, val sectionHeaderText: String) : LinkPassengerType() {
    override fun accept(linkPassengerTypesFactory: LinkBookingAdapterDelegate): Int =
        linkPassengerTypesFactory.getSummaryType(this)
}
