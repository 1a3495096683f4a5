/*
 * Pairs an updated offer with an activation error, or null when there is none.
 */
package com.mivazo.frequentflyer.data.vff.api.model

import com.mivazo.frequentflyer.common.model.Offer

data class ActivationResult(
    val updatedOffer: Offer,
    val silentError: ActivationError?
)
