/*
 * One partner relationship: the nested partner membership, a status, and start and end dates kept
 * as strings.
 */
package com.mivazo.frequentflyer.data.ipaas.api.model.accountSummaryResponse

data class PartnerRelationshipDto(
    val endDate: String,
    val partner: PartnerResponse,
    val partnerRelationshipId: String,
    val startDate: String,
    val status: String
)
