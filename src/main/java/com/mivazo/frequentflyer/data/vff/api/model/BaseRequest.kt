/*
 * Generic envelope that places any request payload under a single data field.
 */
package com.mivazo.frequentflyer.data.vff.api.model

data class BaseRequest<T>(
    val data: T
)
