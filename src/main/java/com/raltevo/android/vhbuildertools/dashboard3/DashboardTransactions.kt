package com.raltevo.android.vhbuildertools.dashboard3

/**
 * The latest transaction entries that the dashboard shows, with the member's activity state.
 */
data class DashboardTransactions(
    val transactions: List<DashboardTransaction>,
    val status: TransactionState
)
