/*
 * Lists every action the globe screen can be handed. Cases with no payload are singleton objects,
 * and the rest are data classes holding what the screen needs. Because the class is sealed, an
 * exhaustive when over it must cover each case.
 */
package com.raltevo.android.vhbuildertools.globe

import com.raltevo.android.vhbuildertools.xn.RewardTile
import com.mivazo.frequentflyer.common.model.Destination
import com.mivazo.frequentflyer.common.model.FlightProperties
import com.mivazo.frequentflyer.scenes.deeplinking.LocalMetaData
import com.mivazo.frequentflyer.scenes.globe.model.GlobeData

sealed class GlobeAction {
    object Idle : GlobeAction()
    data class OnGlobe2DataLoaded(val data: String) : GlobeAction()
    data class GoToDestinationDetails(
        val destination: Destination,
        val globeData: GlobeData,
        val flightProperties: FlightProperties,
        val additionalMetaData: LocalMetaData? = null
    ) : GlobeAction()
    data class DisplayPreferences(val preferencesString: String) : GlobeAction()
    data class UpdateToolbar(val title: String) : GlobeAction()
    object ClearGlobe : GlobeAction()
    /**
     * A null tile is allowed here, so consumers must handle an update with no selected
     * destination.
     */
    data class UpdateDestinationCardData(val selectedDestination: RewardTile?) : GlobeAction()
}
