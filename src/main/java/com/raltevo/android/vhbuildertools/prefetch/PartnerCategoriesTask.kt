/*
 * Passes forceRefresh to loadOffers and removes every category whose name is exactly "Business
 * Services", matched case-sensitively.
 */
package com.raltevo.android.vhbuildertools.prefetch

import com.raltevo.android.vhbuildertools.offers2.OffersRepository
import com.mivazo.frequentflyer.common.model.PartnerCategory
import java.util.concurrent.Callable

class PartnerCategoriesTask(
    private val aemRepository: OffersRepository,
    private val forceRefresh: Boolean
): Callable<List<PartnerCategory>> {
    override fun call() = aemRepository.loadOffers(forceRefresh).filter { it.name != "Business Services" }
}
