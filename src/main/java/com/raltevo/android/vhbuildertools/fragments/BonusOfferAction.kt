/*
 * Sealed hierarchy for the two kinds of bonus-offer action, so a when over it must handle both a
 * whole OfferContainer and a single nested item. Each case carries the same position, count,
 * screenName and offersSection fields.
 */
package com.raltevo.android.vhbuildertools.fragments

import com.raltevo.android.vhbuildertools.offeractivation.OfferCategory
import com.mivazo.frequentflyer.common.model.OfferContainer

sealed class BonusOfferAction {
    class ContainerBonusOffer(
        val position: Int,
        val bonusOffer: OfferContainer,
        val count: Int,
        val screenName: String,
        val offersSection: OfferCategory
    ) : BonusOfferAction()

    /**
     * Same four fields as ContainerBonusOffer, but holds the nested AemOfferContainerItem type in
     * place of a whole OfferContainer.
     */
    class AemBonusOffer(
        val position: Int,
        val bonusAemOffer: OfferContainer.AemOfferContainerItem,
        val count: Int,
        val screenName: String,
        val offersSection: OfferCategory
    ) : BonusOfferAction()
}
