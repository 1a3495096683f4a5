/*
 * A closed set of actions: the objects are bare signals and each class carries one value, so a
 * when over FilterAction can cover every case.
 */
package com.mivazo.frequentflyer.scenes.explorefilters

import com.mivazo.frequentflyer.common.model.FlightProperties
import com.mivazo.frequentflyer.common.model.Location

sealed class FilterAction {
    object AllTrips : FilterAction()
    object FlyNow : FilterAction()
    class ToggleEnabled(val isEnabled: Boolean) : FilterAction()
    class LocationSelected(val location: Location) : FilterAction()
    class IndexChanged(val index: Int) : FilterAction()
    object Close : FilterAction()
    class FlightSelected(val flight: FlightProperties) : FilterAction()
}
