/*
 * Lists the inputs the globe screen reacts to: plain signals such as retry, reset and dismiss,
 * plus events carrying a tapped destination, a new title or optional metadata.
 */
package com.raltevo.android.vhbuildertools.globe

import com.mivazo.frequentflyer.common.model.Destination
import com.mivazo.frequentflyer.scenes.deeplinking.LocalMetaData

sealed class GlobeEvent {
    object Retry : GlobeEvent()
    data class DestinationCardTapped(val destination: Destination) : GlobeEvent()
    data class OnGlobeTitleChanged(val globeTitle: String) : GlobeEvent()
    data class LoadAdditionalMetaData(val additionalMetaData: LocalMetaData?) : GlobeEvent()
    object Reset: GlobeEvent()
    object Dismiss: GlobeEvent()
}
