/*
 * Pairs AEM content with an optional loyalty promotion, so that Room reads both from the columns
 * of one row.
 */
package com.raltevo.android.vhbuildertools.mapping

import androidx.room.Embedded
import com.mivazo.frequentflyer.data.aem.local.entities.AemContentEntity
import com.mivazo.frequentflyer.data.aem.local.entities.LoyaltyPromotionEntity

/**
 * Room leaves the nullable embedded promotion null when all of its columns are null.
 */
data class OfferEntity(
        @Embedded val aemContentEntity: AemContentEntity,
        @Embedded val loyaltyPromotionEntity: LoyaltyPromotionEntity?)
