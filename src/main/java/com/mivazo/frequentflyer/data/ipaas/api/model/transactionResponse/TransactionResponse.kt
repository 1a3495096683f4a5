package com.mivazo.frequentflyer.data.ipaas.api.model.transactionResponse

/**
 * data class for TransactionResponse
 * @property data
 * @property metaData
 */
data class TransactionResponse(
    val data: TransactionData,
    val metaData: MetaDataResponse
)
