package com.mivazo.frequentflyer.data.ipaas.api.model.accountSummaryResponse

/**
 * Container for all account-related information from the API.
 *
 * @property member Member demographic and contact information
 * @property account Account balance and status information
 * @property tiers Tier level and benefit information
 */
data class IPAASData(
    val member: MemberResponse,
    val account: AccountResponse,
    val tiers: TiersResponse,
)
