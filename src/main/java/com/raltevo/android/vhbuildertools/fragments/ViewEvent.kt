/*
 * Sealed set of events sent from the view, where GetActivatedOfferCount and OnPause carry no data.
 */
package com.raltevo.android.vhbuildertools.fragments

import com.mivazo.frequentflyer.scenes.deeplinking.DeepLinkPayload
import com.mivazo.frequentflyer.scenes.deeplinking.LocalMetaData

sealed class ViewEvent {
    data object GetActivatedOfferCount : ViewEvent()
    class ShowCount(val count: Int) : ViewEvent()
    class ActivateDeepLink(val payload: DeepLinkPayload?) : ViewEvent()
    /**
     * As a data class, two OnResume events with equal localMetaData compare equal, unlike
     * ShowCount or ActivateDeepLink.
     */
    data class OnResume(val localMetaData: LocalMetaData?) : ViewEvent()
    object OnPause : ViewEvent()
}
