package com.mivazo.frequentflyer.data.ipaas.api.model.transactionResponse

/**
 * data class for FlightDetailsResponse
 * @property airlineCode
 * @property flightNumber
 */
data class FlightDetailsResponse(
    val airlineCode: String?,
    val flightNumber: String?
)
