/*
 * Lists every state the offer details screen can render, in one sealed hierarchy so that a when
 * over it can be checked for completeness. Objects mark moments with no data, such as idle,
 * loading, empty or dismissed. Classes carry the data to show, from dialog texts and loaded offers
 * to CTA containers, celebration content and URLs for a browser or web view.
 */
package com.mivazo.frequentflyer.scenes.offers.offerdetails

import com.mivazo.frequentflyer.common.model.AemContent
import com.mivazo.frequentflyer.common.model.CtaContainer
import com.mivazo.frequentflyer.common.model.KeyCallOut
import com.mivazo.frequentflyer.common.model.LoyaltyPromotion
import com.mivazo.frequentflyer.common.model.OfferContainer
import com.mivazo.frequentflyer.ui.celebrationscreen.model.Celebration
import com.mivazo.frequentflyer.ui.celebrationscreen.model.CelebrationStates

sealed class OfferDetailsUiState {
    object Idle: OfferDetailsUiState()
    class ShowProgress(val visible: Boolean): OfferDetailsUiState()
    class ConfirmDialog(val title: String, val message: String, val negativeTitle: String, val positiveTitle: String): OfferDetailsUiState()
    /**
     * Defaults to non-cancelable unless the caller passes true.
     */
    class InfoDialog(val title: String, val message: String, val cancelable: Boolean = false): OfferDetailsUiState()
    class AemContentLoaded(val aemContent: AemContent): OfferDetailsUiState()
    class OffersLoaded(val offers: List<OfferContainer>, val title: String): OfferDetailsUiState()
    class Subtitle(val subTitle: String): OfferDetailsUiState()
    class Terms(val title: String, val termsText: String): OfferDetailsUiState()
    /**
     * The throwable is always required, while message and title default to null when the caller
     * has no display text.
     */
    class Failure(val throwable: Throwable, val message: String? = null, val title: String? = null): OfferDetailsUiState()
    object Loading: OfferDetailsUiState()
    object Empty: OfferDetailsUiState()
    object Refreshing: OfferDetailsUiState()
    object Completed: OfferDetailsUiState()

    class OpenUrl(val url: String): OfferDetailsUiState()

    class OpenBrowser(val url: String): OfferDetailsUiState()
    class OpenWebView(val url: String, val title: String, val secureLogin: Boolean): OfferDetailsUiState()

    object Cleared: OfferDetailsUiState()
    object PinRequired: OfferDetailsUiState()
    object PromoCallout: OfferDetailsUiState()
    class CtaAction(val ctaContainer: CtaContainer): OfferDetailsUiState()
    /**
     * The loyalty promotion may be null, so renderers must cope with callouts that have none.
     */
    class ShowKeyCallouts(val keyCallouts: List<KeyCallOut>, val loyaltyPromotion: LoyaltyPromotion?): OfferDetailsUiState()

    class CtaPrimary(val ctaContainer: CtaContainer): OfferDetailsUiState()
    class CtaSecondary(val ctaContainer: CtaContainer): OfferDetailsUiState()
    class CapAmount(val capAmount: String): OfferDetailsUiState()
    class Description(val description: String): OfferDetailsUiState()
    /**
     * Pairs the celebration state to show with the content to show in it.
     */
    class CelebrationReady(val celebrationState: CelebrationStates, val celebrationContent: Celebration):
        OfferDetailsUiState()

    class ShowOverlay(val visible: Boolean): OfferDetailsUiState()

    object Dismissed: OfferDetailsUiState()
    object OpenActivityStatement: OfferDetailsUiState()

    class ActivationEnds(val activationEndDate: String): OfferDetailsUiState()
    /**
     * Unlike CtaPrimary, CtaSecondary and CtaAction, this state allows a null container.
     */
    class CtaAttached(val ctaContainer: CtaContainer?): OfferDetailsUiState()
    /**
     * Holds a button label and the step texts in list order.
     */
    class Steps(val buttonLabel: String, val steps: List<String>): OfferDetailsUiState()
}
