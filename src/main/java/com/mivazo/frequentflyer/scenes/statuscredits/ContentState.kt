/*
 * Enumerates the states the status credits screen can be put into, each subclass carrying only the
 * data that state needs: a title with a tier, the list of CreditsStatus pages, status details
 * text, loader and progress flags, a link, browser and dialog requests, and earning tips.
 * NoDataState and LoadingState are objects with no data.
 */
package com.mivazo.frequentflyer.scenes.statuscredits

import com.raltevo.android.vhbuildertools.membership.CardTier
import com.mivazo.frequentflyer.common.model.EarningTip

internal sealed class ContentState {

    class TierTitleState(val title: String, val tier: CreditsStatus?) : ContentState()

    class ListState(val content: List<CreditsStatus>) : ContentState()

    object NoDataState : ContentState()

    class ErrorThrowableState(val throwable: Throwable) : ContentState()

    /**
     * Credits is the only numeric field here. The other texts arrive already formatted as strings,
     * with isShowSectors as a flag beside the sector texts.
     */
    class StatusDetailsState(
        val tier: CardTier?,
        val statusTitle: String,
        val maintainOrUpgradeTitle: String,
        val creditsText: String?,
        val qualifyingText: String?,
        val periodText: String?,
        val credits: Int,
        val eligibleSectors: String,
        val eligibleSectorsTitle: String,
        val isShowSectors: Boolean,
    ) : ContentState()

    class UpgradeableState(val isUpgradeable: Boolean) : ContentState()

    class ShowLoaderState(val isShowLoader: Boolean) : ContentState()

    class ShowProgressState(val isShowProgress: Boolean) : ContentState()

    class LinkState(val link: String) : ContentState()
    class BrowserState(val url: String, val title: String, val isInAppBrowser: Boolean, val isShowToolbar: Boolean) : ContentState()
    class DialogState(val title: String, val message: String, val negativeTitle: String, val positiveTitle: String) : ContentState()

    class TipsState(val title: String, val tier: CreditsStatus?, val tips: List<EarningTip>) : ContentState()
    object LoadingState : ContentState()
}
