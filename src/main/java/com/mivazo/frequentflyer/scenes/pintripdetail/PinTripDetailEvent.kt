/*
 * Lists every input the pin trip detail screen accepts, from loaded metadata and a selected pin to
 * user requests for trip details, reward seats, account data and the points booster. Most cases
 * are payload-free singleton objects, and only three carry data.
 */
package com.mivazo.frequentflyer.scenes.pintripdetail

import com.mivazo.frequentflyer.common.model.TravelPin
import com.mivazo.frequentflyer.scenes.deeplinking.LocalMetaData

/**
 * Events sent into the pin trip detail screen. PinSelectedEvent may carry a null pin along with
 * the member's points.
 */
sealed class PinTripDetailEvent {
    /**
     * This is the only data class here, so two metadata events with equal contents compare equal;
     * the metadata itself may be null.
     */
    data class MetaDataLoadedEvent(val metaData: LocalMetaData?) : PinTripDetailEvent()
    class PinSelectedEvent(val pin: TravelPin?, val points: Int) : PinTripDetailEvent()
    object PinnedTripTrackedEvent : PinTripDetailEvent()

    object TripDetailsRequestedEvent : PinTripDetailEvent()
    object PointsQuoteRefreshRequestedEvent : PinTripDetailEvent()

    /**
     * Pairs a numeric code with the message to show for it.
     */
    class NotEligibleAlertEvent(val code: Int, val errorMessage: String) : PinTripDetailEvent()

    object TripSearchRequestedEvent : PinTripDetailEvent()

    object RewardSeatRequestedEvent : PinTripDetailEvent()

    object AccountSummaryRequestedEvent : PinTripDetailEvent()
    object FindRewardSeatRequestedEvent : PinTripDetailEvent()
    object BookFlightRequestedEvent : PinTripDetailEvent()
    object AuthenticationCheckRequestedEvent : PinTripDetailEvent()

    object PointsBoosterCompletedEvent : PinTripDetailEvent()
    object PointsBoosterSelectedEvent : PinTripDetailEvent()
    object PricingBracketRequestedEvent : PinTripDetailEvent()
}
