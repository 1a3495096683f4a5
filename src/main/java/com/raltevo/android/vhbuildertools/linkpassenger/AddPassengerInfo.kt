/*
 * Holds one string; accept returns the Int that the delegate's getBannerType gives for this item.
 */
package com.raltevo.android.vhbuildertools.linkpassenger

import com.raltevo.android.vhbuildertools.linkbooking.LinkBookingAdapterDelegate

class AddPassengerInfo(val addPassengerInfo: String) : LinkPassengerType() {
    override fun accept(linkPassengerTypesFactory: LinkBookingAdapterDelegate): Int =
        linkPassengerTypesFactory.getBannerType(this)
}
