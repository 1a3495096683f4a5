/*
 * Holds a member's digital card data, with displayName worked out once at construction.
 */
package com.mivazo.frequentflyer.common.model

import com.raltevo.android.vhbuildertools.membership.PersonName
import com.raltevo.android.vhbuildertools.membership.CardTier

data class DigitalCard(
    val membershipId: String,
    val title: String,
    val firstName: String,
    val lastName: String,
    val nameOnCard: String?,
    val tier: CardTier?,
    val subTier: PersonName?,
    val cardExpiry: String,
    val reviewDate: String?,
    val loungeMembershipExpiry: String?,
    val barcode: String?
) {
    /**
     * A null or empty nameOnCard falls back to title, first and last name joined by single spaces,
     * e.g. "T", "F", "L" gives "T F L".
     */
    val displayName = if ((nameOnCard == null) || (nameOnCard.isEmpty())) {
        "$title $firstName $lastName"
    } else {
        nameOnCard
    }
}
