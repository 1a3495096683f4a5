/*
 * Groups the dashboard's account summary, transactions and reservations into one value holder. Two
 * instances are equal when all three parts are equal, and hashCode mixes the same three parts in
 * the same order, so equal instances always hash alike.
 */
package com.raltevo.android.vhbuildertools.dashboard3

import com.mivazo.frequentflyer.common.model.Optional
import com.mivazo.frequentflyer.data.ipass.model.AccountSummary

class DashboardData(
    val accountSummary: Optional<AccountSummary>,
    val dashboardTransactions: DashboardTransactions,
    val dashboardReservations: DashboardReservations
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DashboardData) return false
        if (accountSummary != other.accountSummary) return false
        if (dashboardTransactions != other.dashboardTransactions) return false
        if (dashboardReservations != other.dashboardReservations) return false
        return true
    }

    override fun hashCode(): Int {
        // Starts from the summary's hash, then each step multiplies by 31 and adds the next part's
        // hash, so swapping the values of two parts changes the result.
        var result = accountSummary.hashCode()
        result = 31 * result + dashboardTransactions.hashCode()
        result = 31 * result + dashboardReservations.hashCode()
        return result
    }

    override fun toString(): String {
        return "DashboardData(accountSummary=$accountSummary, dashboardTransactions=$dashboardTransactions, dashboardReservations=$dashboardReservations)"
    }


}
