/*
 * Carries no data; accept returns the Int that the delegate's getHeaderType gives for this item.
 */
package com.raltevo.android.vhbuildertools.linkpassenger

import com.raltevo.android.vhbuildertools.linkbooking.LinkBookingAdapterDelegate

class LinkNoneType : LinkPassengerType() {
    override fun accept(linkPassengerTypesFactory: LinkBookingAdapterDelegate): Int =
        linkPassengerTypesFactory.getHeaderType(this)
}
