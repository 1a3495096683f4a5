/*
 * Returns the account summary or throws AccountSummaryNotFoundException when the repository
 * returns null; exceptions thrown by the repository reach the caller unchanged.
 */
package com.raltevo.android.vhbuildertools.prefetch

import com.raltevo.android.vhbuildertools.ipaas.IpaasRepository
import com.mivazo.frequentflyer.data.ipass.model.AccountSummary
import java.util.concurrent.Callable

class AccountSummaryOrThrowTask (
    private val repository: IpaasRepository,
    private val forceRefresh: Boolean
) : Callable<AccountSummary> {

    override fun call(): AccountSummary {
        return repository.getAccountSummary(forceRefresh) ?: throw AccountSummaryNotFoundException()
    }

    class AccountSummaryNotFoundException() : Exception()
}
