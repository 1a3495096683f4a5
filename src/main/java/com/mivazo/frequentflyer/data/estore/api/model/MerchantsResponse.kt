/*
 * Wraps the list of MerchantResponse items returned in one response.
 */
package com.mivazo.frequentflyer.data.estore.api.model

data class MerchantsResponse(
    val merchants: List<MerchantResponse>
)
