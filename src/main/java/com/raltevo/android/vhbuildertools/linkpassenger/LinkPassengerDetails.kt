/*
 * Holds a member's id, name, optional number, the current passenger and a callback; accept returns
 * the Int that the delegate's getDividerType gives for this item.
 */
package com.raltevo.android.vhbuildertools.linkpassenger

import com.raltevo.android.vhbuildertools.linkbooking.LinkBookingAdapterDelegate
import com.raltevo.android.vhbuildertools.linkbooking.LinkBookingCallback
import com.mivazo.frequentflyer.common.model.Passenger

/**
 * memberNumber is a nullable var, so it may be changed or cleared after construction.
 */
class LinkPassengerDetails(
    val memberId: String,
    val memberName: String,
    var memberNumber: String?,
    private val currentPassenger: Passenger,
    val listener: LinkBookingCallback
) : LinkPassengerType() {
    override fun accept(linkPassengerTypesFactory: LinkBookingAdapterDelegate): Int =
        linkPassengerTypesFactory.getDividerType(this)
}
