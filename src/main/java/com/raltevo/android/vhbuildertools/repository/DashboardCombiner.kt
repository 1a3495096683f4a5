/*
 * Stateless singleton that packs an optional account summary, transactions and reservations into
 * one DashboardData in argument order, unchanged; its three-argument function shape lets it serve
 * as an RxJava combiner.
 */
package com.raltevo.android.vhbuildertools.repository

import com.raltevo.android.vhbuildertools.dashboard3.DashboardData
import com.raltevo.android.vhbuildertools.dashboard3.DashboardReservations
import com.raltevo.android.vhbuildertools.dashboard3.DashboardTransactions
import com.mivazo.frequentflyer.common.model.Optional
import com.mivazo.frequentflyer.data.ipass.model.AccountSummary

internal object DashboardCombiner : (Optional<AccountSummary>, DashboardTransactions, DashboardReservations) -> DashboardData {
    /**
     * The account summary stays wrapped in Optional, so an absent summary is passed through to
     * DashboardData rather than rejected.
     */
    override fun invoke(
        accountSummary: Optional<AccountSummary>,
        dashboardTransactions: DashboardTransactions,
        dashboardReservations: DashboardReservations
    ): DashboardData = DashboardData(accountSummary, dashboardTransactions, dashboardReservations)
}
