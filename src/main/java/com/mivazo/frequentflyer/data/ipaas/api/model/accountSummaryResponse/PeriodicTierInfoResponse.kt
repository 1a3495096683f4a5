/*
 * Describes one qualification period's tier standing, pairing its balances with one TierInfo for
 * upgrade and one for downgrade.
 */
package com.mivazo.frequentflyer.data.ipaas.api.model.accountSummaryResponse

/**
 * Only the tier and date strings may be null; the flag, balances and both TierInfo values are
 * required.
 */
data class PeriodicTierInfoResponse (
    val tierLevel: String?,
    val tierType: String?,
    val label: String?,
    val qualificationPeriodStartDate: String?,
    val qualificationPeriodEndDate: String?,
    val underReview: Boolean,
    val qualificationPeriodStatusCreditsBalance: Int,
    val qualificationPeriodEligibleSectorsBalance: Int,
    val upgradeTierInfo: TierInfo,
    val downgradeTierInfo: TierInfo
)
