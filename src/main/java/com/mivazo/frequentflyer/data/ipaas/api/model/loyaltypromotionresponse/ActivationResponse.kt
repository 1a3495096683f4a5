/*
 * Carries one promotion activation as six plain strings, none of which is parsed or checked.
 */
package com.mivazo.frequentflyer.data.ipaas.api.model.loyaltypromotionresponse

data class ActivationResponse(
		val type: String,
        val id: String,
        val promotionCode: String,
        val promotionProvider: String,
        val registrationDate: String,
        val channel: String
)
