/*
 * Wraps a pin-trip request under a data field for sending.
 */
package com.mivazo.frequentflyer.data.ipaas.api.model

data class PinTripRequestData(
    val data: PinTripRequest,
)
