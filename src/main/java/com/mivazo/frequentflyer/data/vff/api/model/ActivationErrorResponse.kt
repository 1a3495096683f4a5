/*
 * Top-level error body; ActivationError reads its fault detail code to spot an earlier activation.
 */
package com.mivazo.frequentflyer.data.vff.api.model

data class ActivationErrorResponse(
    val fault: Fault
)
