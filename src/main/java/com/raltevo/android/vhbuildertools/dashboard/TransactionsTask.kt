/*
 * Turns recent account transactions into at most two dashboard entries plus an activity state.
 * call asks IpaasRepository for transactions over DAYS_RANGE. buildResults removes review-status
 * rows, expands the first two remaining transactions into points and credits entries, and caps the
 * list at two again. activityStatus then classifies the whole filtered list as having none, new or
 * old activity. NotAuthenticatedException is rethrown, and any other failure gives an empty list
 * with NO_TRANSACTIONS.
 */
package com.raltevo.android.vhbuildertools.dashboard

import com.raltevo.android.vhbuildertools.dashboard3.DashboardTransaction
import com.raltevo.android.vhbuildertools.dashboard3.DashboardTransactions
import com.raltevo.android.vhbuildertools.dashboard3.RewardType
import com.raltevo.android.vhbuildertools.dashboard3.TransactionState
import com.raltevo.android.vhbuildertools.errors.NotAuthenticatedException
import com.raltevo.android.vhbuildertools.ipaas.IpaasRepository
import com.raltevo.android.vhbuildertools.time.DateProvider
import com.mivazo.frequentflyer.common.model.Transaction
import java.util.concurrent.Callable

/**
 * Builder that constructs a list of the latest transaction entries and the activity state.
 */
class TransactionsTask(
    private val repository: IpaasRepository,
    private val currentDate: DateProvider = DateProvider.now()
): Callable<DashboardTransactions> {

    override fun call(): DashboardTransactions {
        return try {
            buildResults(repository.getTransactions(DAYS_RANGE))
        } catch(exception: NotAuthenticatedException) {
            throw exception
        } catch (exception: Exception) {
            DashboardTransactions(emptyList(), TransactionState.NO_TRANSACTIONS)
        }
    }

    /**
     * Builds collection of dashboard transactions and the activity state
     * @param transactions Collection of transactions to filter
     * @return DashboardTransactions containing at most MAX_TRANSACTIONS entries
     */
    private fun buildResults(transactions: List<Transaction>): DashboardTransactions {
        val filtered = filterReviewTransactions(transactions)
        // The first take limits how many transactions are expanded; the second take trims the
        // entries, since one transaction can produce two. Example: a first transaction with 500
        // points and 20 credits fills both slots, so the second transaction shows nothing.
        val dashboardTransactions = filtered.take(MAX_TRANSACTIONS)
            .flatMap(::toEntries)
            .take(MAX_TRANSACTIONS)

        // The state is computed over all filtered transactions, not only the ones that are
        // displayed.
        val activityStatus = activityStatus(filtered)

        return DashboardTransactions(dashboardTransactions, activityStatus)
    }

    private fun activityStatus(transactions: List<Transaction>): TransactionState {
        return if (transactions.isEmpty()) {
            TransactionState.NO_TRANSACTIONS
        } else {
            // Sorting by ascending activity date makes lastOrNull the newest activity date.
            val mostRecent = transactions.sortedWith(TransactionDateComparator()).lastOrNull()?.activityDate

            // Activity counts as new only when the newest date is after currentDate minus 4 days.
            // A null date counts as old.
            if (mostRecent != null && mostRecent.isAfter(currentDate.minusDays(RECENT_DAYS))) {
                TransactionState.HAS_NEW_TRANSACTIONS
            } else {
                TransactionState.HAS_OLD_TRANSACTIONS
            }
        }
    }

    private fun filterReviewTransactions(transactions: List<Transaction>): List<Transaction> {
        // Matches a case-insensitive substring anywhere in the description.
        return transactions.filterNot { it.description.contains("status review - see account details", true) }
    }

    private fun toEntries(transaction: Transaction): List<DashboardTransaction> {
        val entries = mutableListOf<DashboardTransaction>()

        // Only zero values are skipped, so negative totals or credits still produce an entry, and
        // a transaction with both produces two entries.
        if (transaction.total != 0) {
            entries.add(
                DashboardTransaction(
                    transaction.description,
                    transaction.activityDate,
                    transaction.total,
                    RewardType.POINTS
                )
            )
        }
        if (transaction.credits != 0) {
            entries.add(
                DashboardTransaction(
                    transaction.description,
                    transaction.activityDate,
                    transaction.credits,
                    RewardType.CREDITS
                )
            )
        }

        // This guarantees every transaction contributes at least one entry, shown as zero points.
        if (entries.isEmpty()) { // transaction with neither points nor credits
            entries.add(
                DashboardTransaction(
                    transaction.description,
                    transaction.activityDate,
                    0,
                    RewardType.POINTS
                )
            )
        }

        return entries
    }

    /**
     * Compares transactions by ACTIVITY date
     * @param transaction1 First transaction
     * @param transaction2 Second transaction
     * @return Integer negative = [transaction1] before [transaction2]
     *                 0 = [transaction1] == [transaction2]
     *                 positive = [transaction1] after [transaction2]
     */
    private class TransactionDateComparator: Comparator<Transaction> {
        override fun compare(transaction1: Transaction, transaction2: Transaction): Int {
            return compareValues(transaction1.activityDate, transaction2.activityDate)
        }
    }

    companion object {
        const val MAX_ITEMS = 8
        /**
         * Caps both the number of transactions expanded and the number of entries returned.
         */
        private const val MAX_TRANSACTIONS = 2
        private const val DAYS_RANGE = 4
        private const val RECENT_DAYS = 4L
    }
}
