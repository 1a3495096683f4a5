package com.mivazo.frequentflyer.data.ipaas.api.model.transactionResponse

/**
 * data class TransactionData
 * @property history
 */
data class TransactionData(
    val history:List<HistoryResponse>
)
