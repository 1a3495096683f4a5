/*
 * Counts offers that are not yet activated and whose activation end date is still after
 * currentDate, among offers selected from the repository for the given promotions.
 */
package com.raltevo.android.vhbuildertools.prefetch

import com.raltevo.android.vhbuildertools.datetime.DateFormat
import com.raltevo.android.vhbuildertools.datetime.parseDate
import com.raltevo.android.vhbuildertools.offers2.OffersRepository
import com.mivazo.frequentflyer.common.model.LoyaltyPromotion
import java.util.Date
import java.util.concurrent.Callable

class NewOfferCountTask(
    private val aemRepository: OffersRepository,
    private val promoCodes: List<LoyaltyPromotion>,
    private val includeInactive: Boolean,
    private val currentDate: Date,
) : Callable<Int> {

    override fun call(): Int {
        return aemRepository.selectOffers(promoCodes, includeInactive).filter {
            // Offers without a loyaltyPromotion are excluded by the == true check. before() is
            // strict, so an end date equal to currentDate is not counted.
            it.loyaltyPromotion?.run {
                isOfferNotYetActivated && currentDate.before(activationEndDate.parseDate(DateFormat.yyyy_MM_dd))
            } == true
        }.size
    }
}
