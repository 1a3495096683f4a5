/*
 * Brand preference request where only code and sourceSystem are required; type defaults to the
 * LIKED preference.
 */
package com.mivazo.frequentflyer.data.ipaas.api.model

class LikedBrandRequest(
    val code: String,
    val sourceSystem: String,
    val name: String = "",
    val category: String = "",
    val specialOffer: Boolean = false,
    val type: String = OfferPreferenceType.LIKED.type,
)
