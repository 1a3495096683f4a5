/*
 * Sealed set of navigation targets in which only the reward store tab carries data.
 */
package com.raltevo.android.vhbuildertools.fragments

import com.mivazo.frequentflyer.scenes.deeplinking.LocalMetaData

sealed class NavigationEvent {
    object NavigateHome : NavigationEvent()
    /**
     * localMetaData defaults to null, so the tab can be requested without metadata.
     */
    data class NavigateToRewardStoreTab(val localMetaData: LocalMetaData? = null) : NavigationEvent()
    object NavigateOffers : NavigationEvent()
    object NavigateBack : NavigationEvent()
}
