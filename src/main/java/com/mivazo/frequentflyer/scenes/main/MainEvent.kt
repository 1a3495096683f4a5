/*
 * Defines every event the main screen can receive as a sealed hierarchy, so a `when` over
 * MainEvent can be exhaustive without an else branch. Singleton objects carry no data, while the
 * classes carry the tab index, promotion, deep-link payload, tab list or flag value that the event
 * needs.
 */
package com.mivazo.frequentflyer.scenes.main

import com.mivazo.frequentflyer.common.model.SingleFeaturePromotion
import com.mivazo.frequentflyer.scenes.deeplinking.DeepLinkPayload
import com.mivazo.frequentflyer.scenes.deeplinking.LocalMetaData

sealed class MainEvent {
    object DismissPromotion : MainEvent()

    object Refresh : MainEvent()

    object OpenMenu : MainEvent()

    object Logout : MainEvent()

    object ShowLoading : MainEvent()

    /**
     * localMetaData defaults to null, so a tab can be selected by index alone.
     */
    class SelectTab(
        val tabIndex: Int,
        val localMetaData: LocalMetaData? = null,
    ) : MainEvent()

    class ShowFeaturePromotion(
        val singleFeaturePromotion: SingleFeaturePromotion,
    ) : MainEvent()

    data object ShowLoginSessionExpiredError : MainEvent()

    object HideLoading : MainEvent()

    class HideFeaturePromotion(
        val singleFeaturePromotion: SingleFeaturePromotion,
        ) : MainEvent()

    object Retry : MainEvent()

    class DeepLinkReceived(
        val payload: DeepLinkPayload?,
        val shouldNavigate: Boolean,
    ) : MainEvent()

    class TabConfigLoaded(
        val tabConfig: List<*>
    ) : MainEvent()

    data class LogoutDueToCiamFeatureFlagChanged(val ciamEnabled: Boolean) : MainEvent()
}
