package com.mivazo.frequentflyer.data.ipaas.api.model.transactionResponse

/**
 * data class for PointsResponse
 * @property postedDate
 * @property awardPointsBaseSubTotal
 * @property awardPointsBonusSubTotal
 * @property awardPoints
 * @property statusCredits
 * @property eligibleSectors
 */
data class PointsResponse(
    val postedDate: String,
    val awardPointsBaseSubTotal: Int?,
    val awardPointsBonusSubTotal: Int?,
    val awardPoints: Int,
    val statusCredits: Int?,
    val eligibleSectors: Int
)
