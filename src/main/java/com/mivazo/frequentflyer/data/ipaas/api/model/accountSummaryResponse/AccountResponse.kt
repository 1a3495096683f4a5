package com.mivazo.frequentflyer.data.ipaas.api.model.accountSummaryResponse

/**
 * Represents the account response object in the API.
 *
 * Contains account-related information including balances, expiry dates, and status.
 *
 * @property currentPointsBalance The member's current points balance
 * @property currentPointsBalanceExpiryDate The expiry date of the points balance
 * @property nearingExpiryDate True if points are nearing expiry
 * @property statusCreditsBalance The member's status credits balance
 * @property eligibleSectorsBalance The number of eligible sectors
 * @property accountStatusCode The account status code
 * @property joinDate The date the member joined
 */
data class AccountResponse(
    val currentPointsBalance: Int,
    val currentPointsBalanceExpiryDate: String?,
    val nearingExpiryDate: Boolean,
    val statusCreditsBalance: Int,
    val eligibleSectorsBalance: Int,
    val accountStatusCode: String,
    val joinDate: String?,
)
