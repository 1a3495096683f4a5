/*
 * Wraps one account-summary fetch from IpaasRepository as a Callable that an executor can run, and
 * returns the summary inside an AccountSummaryResult.
 */
package com.raltevo.android.vhbuildertools.dashboard

import com.raltevo.android.vhbuildertools.ipaas.IpaasRepository
import com.raltevo.android.vhbuildertools.loyalty.LoyaltyPromotionRepository
import com.mivazo.frequentflyer.data.ipass.model.AccountSummary
import java.util.concurrent.Callable

class AccountSummaryTask(
    private val vffRepository: LoyaltyPromotionRepository,
    private val ipaasRepository: IpaasRepository
): Callable<AccountSummaryTask.AccountSummaryResult> {

    override fun call(): AccountSummaryResult {
        val summary = ipaasRepository.getAccountSummary(false)
        return AccountSummaryResult(summary)
    }

    /**
     * The summary is passed through unchanged and may be null, so callers must handle a missing
     * summary.
     */
    class AccountSummaryResult(val summary: AccountSummary?)

}
