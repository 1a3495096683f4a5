package com.mivazo.frequentflyer.data.ipaas.api.model.transactionResponse

/**
 * data class for PartnerResponse
 * @property category
 * @property name
 * @property commonName
 * @property code
 */
data class PartnerResponse(
    val category: String?,
    val name: String?,
    val commonName: String?,
    val code: String?
)
