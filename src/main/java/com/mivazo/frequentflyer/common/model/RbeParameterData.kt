/*
 * Bundles a route, the trip type, the passenger count and the fare type into one immutable value.
 */
package com.mivazo.frequentflyer.common.model

data class RbeParameterData (
    val originCode: String,
    val destinationCode: String,
    val oneWay: Boolean,
    val passengers: Int,
    val fareType: FlightProperties.FareType
)
