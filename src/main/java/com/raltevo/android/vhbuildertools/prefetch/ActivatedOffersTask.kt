/*
 * Selects offers from the repository, keeps only those whose loyalty promotion reports already
 * activated, and orders them with OfferDateSorter against the current time. It then wraps each as
 * an AEM container. Offers with no loyalty promotion are dropped.
 */
package com.raltevo.android.vhbuildertools.prefetch

import com.raltevo.android.vhbuildertools.offeractivation.OfferDateSorter
import com.raltevo.android.vhbuildertools.offers2.OffersRepository
import com.mivazo.frequentflyer.common.model.OfferContainer
import java.util.Date
import java.util.concurrent.Callable

class ActivatedOffersTask(private val aemRepository: OffersRepository): Callable<List<OfferContainer>> {

    override fun call(): List<OfferContainer> {
        val activatedContainers = aemRepository.selectOffers(null, false)
                .filter { it.loyaltyPromotion?.isOfferAlreadyActivated == true }
        return OfferDateSorter.sortOffers(activatedContainers, Date())
                .map { OfferContainer.AemOfferContainerItem(it) }
    }
}
