package com.mivazo.frequentflyer.common.model

import com.raltevo.android.vhbuildertools.membership.PersonName as c
import com.raltevo.android.vhbuildertools.membership.CardTier as d

data class DigitalCard(
    val membershipId: String,
    val title: String,
    val firstName: String,
    val lastName: String,
    val nameOnCard: String?,
    val tier: d?,
    val subTier: c?,
    val cardExpiry: String,
    val reviewDate: String?,
    val loungeMembershipExpiry: String?,
    val barcode: String?
) {
    /**
     * Falls back to "title firstName lastName" when nameOnCard is null or empty. A blank but
     * non-empty name is kept as is.
     */
    val displayName = if ((nameOnCard == null) || (nameOnCard.isEmpty())) {
        "$title $firstName $lastName"
    } else {
        nameOnCard
    }
}
