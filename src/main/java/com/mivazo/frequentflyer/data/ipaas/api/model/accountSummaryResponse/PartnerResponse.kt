/*
 * Pairs a partner membership ID with its partner program, both non-null.
 */
package com.mivazo.frequentflyer.data.ipaas.api.model.accountSummaryResponse

data class PartnerResponse(
    val membershipId: String,
    val partnerProgram: String
)
