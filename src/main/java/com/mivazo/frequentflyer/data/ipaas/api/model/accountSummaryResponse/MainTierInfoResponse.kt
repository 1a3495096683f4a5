/*
 * Holds a member's current tier fields as nullable strings, with optional previous-tier details
 * nested.
 */
package com.mivazo.frequentflyer.data.ipaas.api.model.accountSummaryResponse

data class MainTierInfoResponse(
    val tierLevel: String?,
    val tierType: String?,
    val category: String?,
    val validityStartDate: String?,
    val validityEndDate: String?,
    val previousTierInfo: PreviousTierInfo?
)
