/*
 * Events for the brand-detail screen, each a subclass of the sealed BrandDetailEvent, so a
 * receiver can handle them in an exhaustive when. They cover progress and refresh indicators,
 * content and offer lists, errors and dialogs, celebrations, promo-code actions and opening URLs.
 */
package com.mivazo.frequentflyer.scenes.offers.branddetail

import com.mivazo.frequentflyer.common.model.BaseOffer
import com.mivazo.frequentflyer.common.model.BrandDetailContent
import com.mivazo.frequentflyer.common.model.Offer
import com.mivazo.frequentflyer.common.model.OfferContainer
import com.mivazo.frequentflyer.ui.celebrationscreen.model.Celebration
import com.mivazo.frequentflyer.ui.celebrationscreen.model.CelebrationStates

sealed class BrandDetailEvent {
    class ShowProgress(val visible: Boolean) : BrandDetailEvent()

    object Dismiss : BrandDetailEvent()

    object OpenActivityStatement : BrandDetailEvent()

    class ShowBaseOffers(val baseOffers: List<BaseOffer>) : BrandDetailEvent()

    class ShowBonusOffers(val bonusOffers: List<OfferContainer>) : BrandDetailEvent()

    class ShowContent(val brandDetailContent: BrandDetailContent) : BrandDetailEvent()

    /**
     * Carries text only. ShowThrowable below carries the Throwable itself with a message.
     */
    class ShowError(val error: String, val message: String) : BrandDetailEvent()

    class ApplyPromo(val promoCode: String) : BrandDetailEvent()

    class CopyPromo(val promoCode: String) : BrandDetailEvent()

    class ShowThrowable(val throwable: Throwable, val errorMessage: String) : BrandDetailEvent()

    object Refresh : BrandDetailEvent()

    class OpenUrl(val url: String) : BrandDetailEvent()

    class OpenLink(val url: String) : BrandDetailEvent()

    /**
     * The external flag travels with the url and title. The receiver decides how to open the page.
     */
    class OpenWebPage(val url: String, val title: String, val external: Boolean) : BrandDetailEvent()

    /**
     * Pairs a celebration state with the content to show for it.
     */
    class ShowCelebration(val celebrationState: CelebrationStates, val celebrationContent: Celebration) : BrandDetailEvent()

    /**
     * code is private, so receivers can read only title and message.
     */
    class ShowDialog(val title: String, val message: String, private val code: Int) : BrandDetailEvent()

    class SetEnabled(val enabled: Boolean) : BrandDetailEvent()

    /**
     * Holds the text for both buttons, negative first, then positive.
     */
    class ShowConfirmDialog(val title: String, val message: String, val negativeTitle: String, val positiveTitle: String) : BrandDetailEvent()

    class SetRefreshing(val refreshing: Boolean) : BrandDetailEvent()

    /**
     * Carries the list position along with the selected offer.
     */
    class SelectOffer(val position: Int, val offer: Offer) : BrandDetailEvent()
}
