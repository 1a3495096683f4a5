package com.mivazo.frequentflyer.data.ipaas.api.model.accountSummaryResponse

/**
 * Represents the raw API response from the IPAAS account summary endpoint.
 *
 * This response contains the complete account information including points balance,
 * tier status, member details, and partner relationships.
 *
 * @property data The main container for all account information sections
 * @property included Optional section containing partner-related data
 */
data class AccountSummaryResponse(
    val data: IPAASData,
    val included: IncludedResponse?,
)
