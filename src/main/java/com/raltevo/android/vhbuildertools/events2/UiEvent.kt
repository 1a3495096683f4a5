/*
 * Defines the closed set of UI events (navigation, explore and offers tab selection, upgrade
 * prompts, loading and error display, account status) so receivers can match them exhaustively
 * with when.
 */
package com.raltevo.android.vhbuildertools.events2

import com.mivazo.frequentflyer.common.model.OffersTab
import com.mivazo.frequentflyer.common.model.PartnerCategory
import com.mivazo.frequentflyer.scenes.deeplinking.LocalMetaData

sealed class UiEvent {
    data class NavigateToRewardStore(val metaData: LocalMetaData?) : UiEvent()
    /**
     * Events without data are single objects, compared by identity; data-class events compare by
     * their fields.
     */
    object NavigateHome : UiEvent()
    object NavigateBack : UiEvent()
    object OpenExploreTabs : UiEvent()
    object OpenOffers : UiEvent()
    object ShowRewards : UiEvent()
    object ShowOffersTab: UiEvent()
    /**
     * metaData defaults to null, so this event can be sent without any metadata.
     */
    data class SelectExploreTab(
        val metaData: LocalMetaData? = null
    ) : UiEvent()

    data class SelectOffersCategory(
        val category: PartnerCategory?,
        val tab: OffersTab
    ) : UiEvent()
    data class VersionUpdateAvailable(val appStoreLink: String) : UiEvent()
    data class ForceUpgradeEvent(val appStoreLink: String) : UiEvent()
    object ShowErrorDialog: UiEvent()
    object ShowLoading: UiEvent()
    object HideLoading: UiEvent()

    object DashboardLoaded : UiEvent()

    object DeepLinkHandled : UiEvent()

    /**
     * Keeps a separate tracking message, so the wording shown and the wording tracked can differ.
     */
    data class CheckAccountStatus(
        val title: String,
        val message: String,
        val supportContact: String,
        val errorMessageForTracking: String
    ) : UiEvent()
}
