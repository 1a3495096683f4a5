/*
 * Carries out a partner call-to-action and then records it. The CTA type chooses the action: an
 * in-app web page, an external link, dismissing the screen, or navigating to an offers tab or
 * another screen. Whatever the branch, the click is then tracked with the partner name and
 * category plus the CTA's type, label and URL.
 */
package com.mivazo.frequentflyer.scenes.offers.branddetail

import com.raltevo.android.vhbuildertools.offers3.BrandDetailsAnalyticsData
import com.mivazo.frequentflyer.common.model.CtaContainer
import com.mivazo.frequentflyer.common.model.CtaType
import com.mivazo.frequentflyer.common.model.OffersTab

// region CtaClickAction
internal class CtaClickAction(
    private val container: CtaContainer,
    private val viewModel: BrandDetailViewModel,
    private val partnerName: String,
    private val partnerCategory: String,
) {
    suspend fun invoke() {
        // CTA types not listed fall to the empty else and trigger no action, but they are still
        // tracked below.
        when (container.ctaType) {
            // With a null URL both browser branches do nothing, yet the click is still tracked. A
            // URL that fails isValidUrl goes to openFallbackUrl instead.
            CtaType.INTERNAL_BROWSER -> container.ctaUrl?.let { ctaUrl ->
                if (viewModel.systemServices.isValidUrl(ctaUrl)) {
                    val event = BrandDetailEvent.OpenWebPage(ctaUrl, container.ctaLabel, container.secureLogin)
                    // A secure-login page goes out as a ShowBrowser effect through sendEvent. Any
                    // other page is sent straight onto the view-model channel as the OpenWebPage
                    // event.
                    if (container.secureLogin) viewModel.sendEvent(BrandDetailEffect.ShowBrowser(event))
                    else viewModel.getViewModelChannel().send(event)
                } else viewModel.openFallbackUrl()
            }
            CtaType.EXTERNAL_BROWSER -> container.ctaUrl?.let { ctaUrl ->
                if (viewModel.systemServices.isValidUrl(ctaUrl)) viewModel.getViewModelChannel().send(BrandDetailEvent.OpenLink(ctaUrl))
                else viewModel.openFallbackUrl()
            }
            // Booking a flight leaves this screen by emitting the Dismissed effect.
            CtaType.BOOK_FLIGHT -> viewModel.sendEvent(BrandDetailEffect.Dismissed)
            CtaType.BONUS_OFFERS_ONLINE_SHOPPING -> viewModel.navigateToOffers(OffersTab.BONUS_OFFERS)
            CtaType.BRANDS_ONLINE_SHOPPING -> viewModel.navigateToOffers(OffersTab.BRANDS)
            CtaType.EXPLORE -> viewModel.navigateToExplore()
            CtaType.DIGITAL_CARD -> viewModel.navigateToDigitalCard()
            CtaType.STATUS_CREDITS -> viewModel.navigateToStatusCredits()
            CtaType.ACTIVITY_STATEMENT -> viewModel.navigateToActivityStatement()
            else -> {}
        }
        // The CTA type is recorded as its toString text, and the URL is passed even when it is
        // null.
        viewModel.trackCtaClick(BrandDetailsAnalyticsData(partnerName, partnerCategory, container.ctaType.toString(), container.ctaLabel, container.ctaUrl))
    }
}
// endregion CtaClickAction
