/*
 * Holds a member name and number; accept returns the Int that the delegate's getFooterType gives
 * for this item.
 */
package com.raltevo.android.vhbuildertools.linkpassenger

import com.raltevo.android.vhbuildertools.linkbooking.LinkBookingAdapterDelegate

class LinkMember(val memberName: String, val memberNumber: String) : LinkPassengerType() {
    override fun accept(linkPassengerTypesFactory: LinkBookingAdapterDelegate): Int =
        linkPassengerTypesFactory.getFooterType(this)
}
