package com.raltevo.android.vhbuildertools.prefetch

import com.raltevo.android.vhbuildertools.errors.NotAuthenticatedException
import com.raltevo.android.vhbuildertools.ipaas.IpaasRepository
import com.mivazo.frequentflyer.common.model.Optional
import com.mivazo.frequentflyer.data.ipass.model.AccountSummary
import java.util.concurrent.Callable

/**
 * Gets the accountSummary for the account, with a given forceRefresh.
 * This callable method can be called to do operations in background threads and return an Optional<AccountSummary>
 * error handling is done internal by returning an empty Optional, except for NotAuthenticatedException which is rethrown.
 */
class AccountSummaryLoader(private val repository: IpaasRepository,
                           private val forceRefresh: Boolean
): Callable<Optional<AccountSummary>> {

    override fun call(): Optional<AccountSummary> {
        return try {
            // A null summary and a failed call both give an empty Optional, so callers can't tell
            // them apart.
            repository.getAccountSummary(forceRefresh)?.let { Optional.of(it) } ?: Optional.empty()
        } catch (f: NotAuthenticatedException) {
            throw f
        } catch (e: Exception) {
            Optional.empty()
        }
    }
}
