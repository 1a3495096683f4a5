/*
 * Builds the dashboard's offer lists from the remote config and the member's offers. Offers not
 * yet activated, sorted by activation end date, fill the main list up to maxOffersOnDashboard. Any
 * spare slots go to AEM content that has no matching loyalty promotion. Already-activated offers
 * form a separate list, ordered by OfferDateSorter against the current date. If a configured
 * priority promo code is found in the main list, that offer moves to the front before both lists
 * and the limit are wrapped in DashboardOffers.
 */
package com.raltevo.android.vhbuildertools.dashboard

import com.mivazo.frequentflyer.common.model.AemContent
import com.mivazo.frequentflyer.common.model.Offer
import com.mivazo.frequentflyer.common.model.RemoteConfig
import com.raltevo.android.vhbuildertools.dashboard3.DashboardItem
import com.raltevo.android.vhbuildertools.dashboard3.DashboardOffers
import com.raltevo.android.vhbuildertools.offeractivation.OfferDateSorter
import java.util.Date
import java.util.concurrent.Callable

class DashboardOffersBuilder(
    private val remoteConfig: RemoteConfig,
    private val offers: List<Offer>
) : Callable<DashboardOffers> {

    override fun call(): DashboardOffers {
        val dashboardOffers = remoteConfig.maxOffersOnDashboard

        val prioritizedLoyaltyPromotions = offers.map { it.loyaltyPromotion }
        val aemContents = offers.map { it.aemContent }

        val finalOffers = mutableListOf<DashboardItem.OfferItem>()

        // Find offers that are not activated and sort by activation end date
        val notStartedOffers = offers.filter { it.loyaltyPromotion?.isOfferNotYetActivated == true }
            .sortedWith(OfferDateSorter.instance.comparatorFor(
                OfferDateSorter.DateType.ActivationEndDate)
            ).map { DashboardItem.OfferItem(it) }

        // For example, a limit of 5 with 2 not-started offers takes both and fills 3 slots from
        // unmatched AEM content. With 7 not-started offers, only the first 5 are kept and no AEM
        // content is added.
        if (notStartedOffers.size < dashboardOffers) {
            finalOffers.addAll(notStartedOffers)

            // Fill the rest with AEM offers that have no matching loyalty promotion
            val loyaltyPromotionCodes = prioritizedLoyaltyPromotions.map { it?.promotionCode }
            // The codes come from every offer's loyalty promotion, so AEM content whose promoCode
            // belongs to any offer, activated or not, is excluded here.
            val remainingCampaignOffers = mutableListOf<AemContent>()
            aemContents.forEach { aemContent ->
                if (!loyaltyPromotionCodes.contains(aemContent.promoCode)) {
                    remainingCampaignOffers.add(aemContent)
                }
            }

            val remainingOffersCount = dashboardOffers - notStartedOffers.size
            // The end index is clamped to the list size, so 3 spare slots with 1 unmatched item
            // yields that 1 item. Each item is wrapped as an Offer with no loyalty promotion.
            val remainingOffers = remainingCampaignOffers.subList(0,
                if (remainingOffersCount >= remainingCampaignOffers.size) remainingCampaignOffers.size
                else remainingOffersCount
            ).map { DashboardItem.OfferItem(Offer(it, null)) }

            finalOffers.addAll(remainingOffers)
        } else if (notStartedOffers.size >= dashboardOffers) {
            // Add offers that are not activated only
            finalOffers.addAll(notStartedOffers.subList(0, dashboardOffers))
        }

        // Find offers that have been activated
        val alreadyActivatedOffers = offers.filter { it.loyaltyPromotion?.isOfferAlreadyActivated == true }
            .map { DashboardItem.OfferItem(Offer(it.aemContent, it.loyaltyPromotion)) }

        // This list is sorted relative to now and, unlike the main list, is not capped by the
        // dashboard limit.
        val activatedOffers = OfferDateSorter.instance.sortOffers(
            alreadyActivatedOffers.map { it.offer },
            Date()
        ).map { DashboardItem.OfferItem(it) }

        // Check if there is a priority offer
        val priorityPromoCode = remoteConfig.campaign?.dashboardPriorityOfferPromoCode
        // Only the main list is searched for the priority code. If no item matches, the list is
        // returned unreordered, the same as when no code is configured.
        priorityPromoCode?.let {
            val priorityOffer = finalOffers.find {
                offerItem ->
                offerItem.offer.aemContent.promoCode == it
            }

            priorityOffer?.let {
                // remove drops the first equal item and it is then reinserted at index 0, so the
                // list length stays the same.
                val mutableOfferList = finalOffers.toMutableList()
                mutableOfferList.remove(it)
                mutableOfferList.add(0, it)

                return DashboardOffers(mutableOfferList.map { it.offer }, activatedOffers.map { it.offer }, dashboardOffers)
            }

            return DashboardOffers(finalOffers.map { it.offer }, activatedOffers.map { it.offer }, dashboardOffers)
        }

        return DashboardOffers(finalOffers.map { it.offer }, activatedOffers.map { it.offer }, dashboardOffers)
    }

}
