package com.mivazo.frequentflyer.data.ipaas.api.model.transactionResponse

/**
 * data class for MetaDataResponse
 * @property count
 * @property page
 */
data class MetaDataResponse(
    val count:Int,
    val page: PageResponse
)
