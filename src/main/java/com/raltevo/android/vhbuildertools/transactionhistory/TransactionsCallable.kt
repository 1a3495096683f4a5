/*
 * Wraps one repository call in a Callable so it can be passed to anything that runs Callables.
 * Each call passes the fixed argument 50 to fetchTransactions and returns that list.
 */
package com.raltevo.android.vhbuildertools.transactionhistory

import com.raltevo.android.vhbuildertools.ipaas.IpaasRepository
import com.mivazo.frequentflyer.common.model.Transaction
import java.util.concurrent.Callable

/**
 * Callable that fetches transactions from the repository.
 */
class TransactionsCallable constructor(
    private val repository: IpaasRepository,
) : Callable<List<Transaction>> {
    override fun call(): List<Transaction> {
        return repository.fetchTransactions(50)
    }

    companion object
}
