/*
 * Builds the earning tips that apply to one account summary and exposes the work as a Callable.
 * call passes every EarningTipType through isTipApplicable and wraps each type that passes in an
 * EarningTip.
 */
package com.raltevo.android.vhbuildertools.earningtips

import com.raltevo.android.vhbuildertools.time.DateProvider
import com.mivazo.frequentflyer.common.model.EarningTip
import com.mivazo.frequentflyer.common.model.EarningTipType
import com.mivazo.frequentflyer.data.ipass.model.AccountSummary
import java.util.concurrent.Callable

class EarningTipsCallable(private val accountSummary: AccountSummary) :
    Callable<List<EarningTip>> {

    companion object {}

    override fun call(): List<EarningTip> {
        // The result keeps the enum's declaration order.
        return EarningTipType.values()
            .filter { tipType -> isTipApplicable(tipType, accountSummary) }
            .map { tipType -> EarningTip(tipType) }.toList()
    }

    /**
     * Only the shopping tip depends on the account's qualification period end date;
     * every other tip type always applies.
     */
    fun isTipApplicable(type: EarningTipType, accountSummary: AccountSummary): Boolean {
        return if (type == EarningTipType.SHOPPING) {
            // A null end date drops the tip. If the end is 40 days away, now is before end minus
            // 30 and the tip applies; at 20 days it does not.
            accountSummary.qualPeriodEnd?.let {
                DateProvider.now().isBefore(it.minusDays(30))
            } ?: false
        } else {
            true
        }
    }
}
