/*
 * Builds a DigitalCard from a card response by passing fields through in constructor order; a null
 * expiry date becomes an empty string.
 */
@file:JvmName("DigitalCardResponseKt")

package com.mivazo.frequentflyer.data.vff.api.model

import com.raltevo.android.vhbuildertools.membership.CardTier
import com.raltevo.android.vhbuildertools.membership.PersonName
import com.mivazo.frequentflyer.common.model.DigitalCard

fun DigitalCardResponse.mapToDigitalCard(): DigitalCard = DigitalCard(
    data.membershipId,
    data.title,
    data.firstName,
    data.lastName,
    data.nameOnCard,
    CardTier.values().find { it.tierLevel == data.tierLevel },
    PersonName.values().find { it.tierType == data.tierType },
    data.cardExpiryDate.orEmpty(),
    data.reviewDate,
    data.loungeMembershipExpiryDate,
    data.qrCode
)
