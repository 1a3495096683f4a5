/*
 * Holds one loyalty promotion's details, keeping all dates and the activation status as raw
 * strings; every date except activityStartDate is required, while the caps and descriptions may be
 * null.
 */
package com.mivazo.frequentflyer.data.aem.local.entities

import androidx.compose.runtime.internal.StabilityInferred

/**
 * isRecurringPromotion is a nullable String, not a Boolean, and its Java getter is named
 * getRecurringPromotion.
 */
@StabilityInferred(parameters = 1)
data class LoyaltyPromotionEntity(val promotionCode: String,
    val activationCapMax: Int?,
    val activationCapAvail: Int?,
    val dateTimeCapReached: String?,
    val promotionShortDescription: String?,
    val promotionLongDescription: String?,
    val promotionName: String?,
    val promotionStartDate: String,
    val promotionEndDate: String,
    val activityStartDate: String?,
    val activityEndDate: String,
    val activationStatus: String,
    val activationStartDate: String,
    val activationEndDate: String,
    @get:JvmName("getRecurringPromotion") val isRecurringPromotion: String?,
    val promotionProvider: String?)
