/*
 * Sealed set of one-off screen effects, each subclass holding just the data its effect needs.
 * Dismiss is a singleton that carries nothing.
 */
package com.raltevo.android.vhbuildertools.fragments

import com.mivazo.frequentflyer.common.model.CampaignType
import com.mivazo.frequentflyer.common.model.Merchant
import com.mivazo.frequentflyer.common.model.Offer
import com.mivazo.frequentflyer.scenes.deeplinking.DeepLinkPayload
import com.mivazo.frequentflyer.ui.celebrationscreen.model.Celebration
import com.mivazo.frequentflyer.ui.celebrationscreen.model.CelebrationStates

sealed class ScreenEffect {

    class ShowMessage(
        val title: String,
        val message: String
    ) : ScreenEffect()

    class ShowCampaign(val campaignType: CampaignType) : ScreenEffect()

    class ShowMerchant(val merchant: Merchant) : ScreenEffect()

    /**
     * PromoDeepLink requires a DeepLinkPayload, whereas PromoPayload below allows a null payload
     * and defaults to null.
     */
    class PromoDeepLink(
        val promocode: String,
        val deepLinkPayload: DeepLinkPayload
    ) : ScreenEffect()

    class PromoPayload(
        val promocode: String,
        val payload: DeepLinkPayload? = null
    ) : ScreenEffect()

    /**
     * ShowError keeps the Throwable next to the title and message shown for it.
     */
    class ShowError(val throwable: Throwable, val title: String, val message: String) : ScreenEffect()

    object Dismiss : ScreenEffect()

    class Celebrate(val celebrationState: CelebrationStates, val celebrationContent: Celebration) : ScreenEffect()

    /**
     * These are plain classes, not data classes, so two instances with equal fields are not equal
     * under ==.
     */
    class ShowOffer(val position: Int, val offer: Offer) : ScreenEffect()
}
