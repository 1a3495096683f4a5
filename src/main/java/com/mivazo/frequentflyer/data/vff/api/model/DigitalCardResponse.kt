/*
 * Wraps the card payload under data, the shape that mapToDigitalCard reads from.
 */
package com.mivazo.frequentflyer.data.vff.api.model

data class DigitalCardResponse(
    val data: DigitalCardDataResponse
)
