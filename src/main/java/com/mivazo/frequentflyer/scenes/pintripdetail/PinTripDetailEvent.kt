package com.mivazo.frequentflyer.scenes.pintripdetail

import com.mivazo.frequentflyer.common.model.TravelPin
import com.mivazo.frequentflyer.scenes.deeplinking.LocalMetaData

/**
 * Events sent into the pin trip detail screen. PinSelectedEvent may carry a null pin along with
 * its position.
 */
sealed class PinTripDetailEvent {
    /**
     * As a data class, this compares by its metadata value; the other events with fields compare
     * by identity.
     */
    data class AdditionalMetaData(val additionalMetaData: LocalMetaData?) : PinTripDetailEvent()
    class PinSelectedEvent(val pin: TravelPin?, val position: Int) : PinTripDetailEvent()
    object PinnedTripTrackedEvent : PinTripDetailEvent()

    object DismissEvent : PinTripDetailEvent()
    object RefreshPointsEvent : PinTripDetailEvent()

    class NotEligibleAlertEvent(val code: Int, val errorMessage: String) : PinTripDetailEvent()

    object TripSearchEvent : PinTripDetailEvent()

    object RewardSeatSearchEvent : PinTripDetailEvent()

    object AccountSummaryEvent : PinTripDetailEvent()
    object FindARewardSeatEvent : PinTripDetailEvent()
    object BookFlightEvent : PinTripDetailEvent()
    object AuthenticateEvent : PinTripDetailEvent()

    object PointsBoosterCompletedEvent : PinTripDetailEvent()
    object ExplorePointsBoosterEvent : PinTripDetailEvent()
}
