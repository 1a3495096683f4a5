/*
 * Holds an optional ActivationError; null means no error is carried.
 */
package com.mivazo.frequentflyer.data.vff.api.model

data class ActivationSuccess(
    val error: ActivationError?
)
