/*
 * Routes a tap on an offer's call-to-action by its CTA type. Both browser types check the URL,
 * then either open it or show an error dialog. The other listed types hand off to view-model
 * navigation or dispatch methods. After the branch, the primary CTA tap is tracked when analytics
 * details exist.
 */
package com.mivazo.frequentflyer.scenes.offers.offerdetails

import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.mivazo.frequentflyer.common.model.CtaContainer
import com.mivazo.frequentflyer.common.model.CtaType
import com.mivazo.frequentflyer.common.model.OffersTab
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview

@ExperimentalCoroutinesApi
@FlowPreview
internal suspend fun OfferDetailsViewModel.ctaClickCoroutine(container: CtaContainer) {
    when (container.ctaType) {
        CtaType.INTERNAL_BROWSER -> {
            // A null URL sends nothing, but the tracking call at the end still runs.
            container.ctaUrl?.let { url ->
                val isUrlAllowed = systemServicesProvider.isValidUrl(url)
                if (isUrlAllowed) {
                    OfferDetailsUiState.OpenWebView(
                        url = url,
                        title = container.ctaLabel,
                        secureLogin = container.secureLogin
                    ).let { uiState ->
                        if (container.secureLogin) {
                            handlePostAuthAction(
                                OfferDetailsState.Loaded(
                                    uiState = uiState
                                )
                            )
                        } else {
                            eventChannel.send(uiState)
                        }
                    }
                }
                // A rejected URL gets a generic error dialog built from string resources; the
                // external branch repeats the same check and dialog.
                if (!isUrlAllowed) {
                    val title = resourcesProvider.getString(StringIds.errorTitle)
                    val message = resourcesProvider.getString(StringIds.urlNotAllowedMessage)
                    eventChannel.send(
                        OfferDetailsUiState.InfoDialog(
                            title = title,
                            message = message
                        )
                    )
                }
            }
        }

        // Unlike the internal branch, this sends no title or secure-login flag and has no
        // post-auth path.
        CtaType.EXTERNAL_BROWSER -> {
            container.ctaUrl?.let { url ->
                val isUrlAllowed = systemServicesProvider.isValidUrl(url)
                if (isUrlAllowed) {
                    eventChannel.send(
                        OfferDetailsUiState.OpenBrowser(
                            url = url
                        )
                    )
                }
                if (!isUrlAllowed) {
                    val title = resourcesProvider.getString(StringIds.errorTitle)
                    val message = resourcesProvider.getString(StringIds.urlNotAllowedMessage)
                    eventChannel.send(
                        OfferDetailsUiState.InfoDialog(
                            title = title,
                            message = message
                        )
                    )
                }
            }
        }

        // BOOK_FLIGHT passes Idle to handlePostAuthAction rather than a Loaded state carrying a UI
        // state.
        CtaType.BOOK_FLIGHT -> handlePostAuthAction(OfferDetailsState.Idle)
        CtaType.BRANDS_ONLINE_SHOPPING -> openOffersTab(OffersTab.BRANDS)
        CtaType.BONUS_OFFERS_ONLINE_SHOPPING -> openOffersTab(OffersTab.BONUS_OFFERS)
        CtaType.EXPLORE -> dispatchSignInEvent()
        CtaType.DIGITAL_CARD -> dispatchEndEvent()
        CtaType.STATUS_CREDITS -> dispatchRefreshEvent()
        CtaType.ACTIVITY_STATEMENT -> dispatchCloseEvent()
        else -> Unit
    }
    // This runs after every branch, including rejected or null URLs and unmatched types, and is
    // skipped while offerDetails is null.
    offerDetails?.let { trackPrimaryCtaTap(it) }
}
