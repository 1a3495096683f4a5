/*
 * Lists the outcomes the view model sends to the screen: found airports, no results, an error with
 * its Throwable, and two kinds of alert.
 */
package com.mivazo.frequentflyer.scenes.manualoriginselection

import com.mivazo.frequentflyer.common.model.Airport

sealed class OriginSelectionEvent {
    class AirportsLoaded(val airports: List<Airport>) : OriginSelectionEvent()
    object ShowAlert : OriginSelectionEvent()
    object ShowNoResults : OriginSelectionEvent()
    object ShowRetryAlert : OriginSelectionEvent()
    class ErrorOccurred(val throwable: Throwable) : OriginSelectionEvent()
}
