/*
 * Holds one loyalty promotion as returned by the API: its code, provider, status, activation caps,
 * texts, date windows, registration state and achievement and phase counts.
 */
package com.mivazo.frequentflyer.data.ipaas.api.model.loyaltypromotionresponse

/**
 * Dates and times stay as strings, and isRecurringPromotion is a string rather than a boolean, so
 * readers must parse them. Nullable fields can be null, so readers must handle their absence.
 */
data class PromotionDataResponse(
    val promotionCode: String,
    val promotionProvider: String,
    val promotionStatus: PromotionStatusResponse?,
    val activationCapMax: Int?,
    val activationCapAvail: Int?,
    val dateTimeCapReached: String?,
    val promotionShortDescription: String?,
    val promotionLongDescription: String?,
    val promotionName: String?,
    val promotionStartDate: String,
    val promotionEndDate: String,
    val mustRegister: Boolean,
    val registrationStatus: RegistrationStatusResponse,
    val registeredAt: String?,
    val registrationStartDate: String,
    val registrationEndDate: String,
    val activityStartDate: String?,
    val activityEndDate: String,
    val isRecurringPromotion: String,
    val achievementMaxCount: Int,
    val achievementCount: Int,
    val totalPhaseNumber: Int,
    val lastAchievedPhaseNumber: Int
)
