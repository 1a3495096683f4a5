/*
 * Holds a tier level and type with credit and sector counts, both left and required; every field
 * may be null.
 */
package com.mivazo.frequentflyer.data.ipaas.api.model.accountSummaryResponse

data class TierInfo(
    val tierLevel: String?,
    val tierType: String?,
    val creditsLeft: Int?,
    val sectorsLeft: Int?,
    val creditsRequired: Int?,
    val sectorsRequired: Int?
)
