/*
 * Describes a trip to pin: route, passenger count, return flag and flight class.
 */
package com.mivazo.frequentflyer.data.ipaas.api.model

data class PinTripRequest(
    val origin: String,
    val destination: String,
    val passengers: Int,
    val returnFlight: Boolean,
    val flightClass: String,
)
