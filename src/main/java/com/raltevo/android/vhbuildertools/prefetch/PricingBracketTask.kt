/*
 * Builds a points booster request from the account summary, fetches the pricing brackets, and
 * returns the bracket that matches targetPoints, or the next one above it.
 */
package com.raltevo.android.vhbuildertools.prefetch

import com.raltevo.android.vhbuildertools.ipaas.IpaasRepository
import com.mivazo.frequentflyer.common.model.PricingBracket
import com.mivazo.frequentflyer.data.ipaas.api.model.PointsBoosterRequest
import com.mivazo.frequentflyer.data.ipass.model.AccountSummary
import java.util.concurrent.Callable
import kotlin.math.abs

class PricingBracketTask(
    private val ipassRepository: IpaasRepository,
    private val accountSummary: AccountSummary,
    private val targetPoints: Int,
) : Callable<PricingBracket> {

    override fun call(): PricingBracket {
        with(accountSummary) {
            // accountStatus keeps the first two characters of the status code, or is empty when
            // there is none. In membershipLevel the string template renders a null tierType or
            // tier code as the text null.
            val request = PointsBoosterRequest(
                firstName = firstName,
                lastName = lastName,
                email = emailAddress ?: "",
                memberId = membershipId,
                balance = points,
                promoCode = "",
                accountStatus = "${accountStatusCode?.code?.substring(
                    0,
                    2
                ).orEmpty()}",
                membershipLevel = "${tierType?.code}${tier?.code}",
                accountCreationDate = joinDate
                    ?: ""
            )
            // Sorting by points is required because binarySearchBy assumes ascending order.
            val brackets = ipassRepository.getPricingBrackets(request)
                .sortedWith(compareBy { it.points })

            // With bracket points 100, 200 and 300 and a target of 150, the search returns -2, so
            // abs(-2)-1=1 picks 200. A target of 400 returns -4, and since index 3 is out of
            // range, the last bracket is returned.
            val index = brackets.binarySearchBy(targetPoints) { it.points }

            // Exact match, or else the bracket at the insertion point, capped at the highest bracket
            return if (index >= 0) brackets[index]
            else brackets.getOrElse(abs(index) - 1) { brackets.last() }
        }
    }
}
