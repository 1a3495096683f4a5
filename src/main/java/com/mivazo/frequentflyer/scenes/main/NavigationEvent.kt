/*
 * Names the navigation targets of the main screen as a sealed hierarchy, so a handler's `when` can
 * cover each case. Only the tab, deep-link, explore and reward-store targets carry data.
 */
package com.mivazo.frequentflyer.scenes.main

import com.mivazo.frequentflyer.scenes.deeplinking.DeepLinkPayload
import com.mivazo.frequentflyer.scenes.deeplinking.LocalMetaData

sealed class NavigationEvent {

    class NavigateToDeepLink(val payload: DeepLinkPayload?) : NavigationEvent()

    class NavigateToTab(val tabIndex: Int) : NavigationEvent()

    /**
     * metaData defaults to null here, while NavigateToRewardStore requires its metadata argument
     * even when it is null.
     */
    data class NavigateToExplore(val metaData: LocalMetaData? = null) : NavigationEvent()

    data class NavigateToRewardStore(val localMetaData: LocalMetaData?) : NavigationEvent()

    object NavigateHome : NavigationEvent()

    object NavigateToWallet : NavigationEvent()

    object NavigateToProfile : NavigationEvent()

    object NavigateToLogin : NavigationEvent()

    object NavigateToSettings : NavigationEvent()

    object NavigateToHelp : NavigationEvent()

    object NavigateToSupport : NavigationEvent()
}
