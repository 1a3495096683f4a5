package com.mivazo.frequentflyer.data.ipaas.api.model.accountSummaryResponse

/**
 * Represents the included data section in the IPAAS account summary response.
 *
 * Contains partner-related information including loyalty program relationships.
 *
 * @property partnerRelationships Optional list of partner relationship details
 * @see PartnerRelationshipDto
 */
data class IncludedResponse(
    val partnerRelationships: List<PartnerRelationshipDto>?,
)
