/*
 * Generic envelope that carries any response payload in one data field.
 */
package com.mivazo.frequentflyer.data.vff.api.model

data class BaseResponse<T>(
    val data: T
)
