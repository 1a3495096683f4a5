/*
 * Carries one merchant from the estore API and converts it to the common Merchant model.
 */
package com.mivazo.frequentflyer.data.estore.api.model

import com.mivazo.frequentflyer.common.model.Merchant

data class MerchantResponse(
    val id: String,
    val logo: String,
    val name: String,
    val rate: String?,
    val description: String?,
    val category: String?,
    val specialOffer: String?,
    val terms: String?,
    val actualFrom: String?,
    val actualTo: String?,
    val rateWas: String?,
    val specialOfferDescription: String?
) {
    /**
     * Keeps id, logo and name as they are and turns each null optional field into an empty string.
     * The arguments are positional, so their order must follow Merchant's constructor.
     */
    fun mapToMerchant(): Merchant {
        return Merchant(
            id,
            logo,
            name,
            rate ?: "",
            description ?: "",
            category ?: "",
            specialOffer ?: "",
            terms ?: "",
            actualFrom ?: "",
            actualTo ?: "",
            rateWas ?: "",
            specialOfferDescription ?: ""
        )
    }
}
