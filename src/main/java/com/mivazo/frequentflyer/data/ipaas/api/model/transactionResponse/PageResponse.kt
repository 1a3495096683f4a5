package com.mivazo.frequentflyer.data.ipaas.api.model.transactionResponse

/**
 * data class for PageResponse
 * @property offset
 * @property count
 * @property limit
 */
data class PageResponse(
    val offset:Int,
    val count:Int,
    val limit:Int
)
