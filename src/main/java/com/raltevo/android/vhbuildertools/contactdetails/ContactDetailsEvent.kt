/*
 * Lists the inputs the fragment sends to its view model: loading from arguments, row clicks, back
 * presses and tracking data.
 */
package com.raltevo.android.vhbuildertools.contactdetails

import com.raltevo.android.vhbuildertools.membership.CardTier as Tier
import com.mivazo.frequentflyer.data.ipaas.api.model.ContactInfo

sealed class ContactDetailsEvent {
    class LoadDetails(val tier: Tier,
        val contactInfo: ContactInfo,
        val membershipId: String) : ContactDetailsEvent()
    /**
     * canCall carries the device's telephony check.
     */
    class ContactClicked(val position: Int, val canCall: Boolean) : ContactDetailsEvent()
    object BackPressed : ContactDetailsEvent()
    class TrackEvent(val additionalData: String) : ContactDetailsEvent()
}
