/*
 * Holds a member name; accept returns the Int that the delegate's getPromoType gives for this
 * item.
 */
package com.raltevo.android.vhbuildertools.linkpassenger

import com.raltevo.android.vhbuildertools.linkbooking.LinkBookingAdapterDelegate

class LinkMemberName(val memberName: String) : LinkPassengerType() {
    override fun accept(linkPassengerTypesFactory: LinkBookingAdapterDelegate): Int =
        linkPassengerTypesFactory.getPromoType(this)
}
