package com.mivazo.frequentflyer.data.ipaas.api.model.transactionResponse

/**
 * data class for HistoryResponse
 * @property id
 * @property activityDate
 * @property activityType
 * @property activitySubType
 * @property points
 * @property description
 * @property partner
 * @property flight
 */
data class HistoryResponse(
    val id: String,
    val activityDate: String,
    val activityType: String,
    val activitySubType: String,
    val points: PointsResponse,
    val description: String,
    val partner: PartnerResponse,
    val flight: FlightDetailsResponse?
)
