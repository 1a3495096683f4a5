/*
 * Defines the closed set of one-off outputs the pin trip detail screen can emit. Each subclass
 * carries only the data its handler needs to show an alert, navigate, open a web page or refresh
 * the trip view. Because the class is sealed, a when over an effect can cover every case without
 * an else branch. Payload-free cases are singleton objects, while the rest are plain classes, so
 * two effects with equal fields still compare unequal.
 */
package com.mivazo.frequentflyer.scenes.pintripdetail

import com.mivazo.frequentflyer.common.model.PricingBracket
import com.mivazo.frequentflyer.data.ipaas.api.model.ContactInfo
import com.mivazo.frequentflyer.data.ipaas.api.model.ExplorePinTripConfig

sealed class PinTripDetailEffect {
    /**
     * Carries only text: the alert's title and body, plus the labels for its two buttons. Which
     * action each button triggers is left to whoever handles the effect.
     */
    class AlertEffect(
        val title: String,
        val message: String,
        val negativeTitle: String,
        val positiveTitle: String
    ) : PinTripDetailEffect()


    class BuyPointsEffect(val destinationCity: String) : PinTripDetailEffect()

    class PricingSelectedEffect(val pricingBracket: PricingBracket) : PinTripDetailEffect()
    /**
     * points (the member's tier) may be null; contactInfo and membershipId are always required.
     */
    class ContactDetailsEffect(val points: com.raltevo.android.vhbuildertools.membership.CardTier?, val contactInfo: ContactInfo, val membershipId: String) : PinTripDetailEffect()
    /**
     * viaStops is optional: a null value leaves the route's stops as they were.
     */
    class CityDetailsEffect(val origin: String, val destination: String, val viaStops: String?) : PinTripDetailEffect()
    /**
     * Most display values arrive already formatted as strings, so the receiver shows them as
     * given. Only the two flight flags, the trip config and the progress value are typed.
     */
    class PinTripDetailsUpdateEffect(
        val passengers: String,
        val fareType: String,
        val taxes: String,
        val fareClass: String,
        val fromAirport: String,
        val toAirport: String,
        val fromAbv: String,
        val toAbv: String,
        val isBusinessClass: Boolean,
        val isDomesticFlight: Boolean,
        val tripConfig: ExplorePinTripConfig.TripConfig,
        val progressPercentage: Float
    ) : PinTripDetailEffect()

    class FindRewardSeatEffect(val url: String) : PinTripDetailEffect()

    object CompletedEffect : PinTripDetailEffect()
    object DismissEffect : PinTripDetailEffect()
    object FindRewardNavigationEffect : PinTripDetailEffect()

    object ShowPinnedDialogEffect : PinTripDetailEffect()
    object LoadTripStartedEffect : PinTripDetailEffect()
    class PointsBalanceEffect(val pointsNeeded: Int, val tripPoints: String) : PinTripDetailEffect()

    class RewardSeatSearchEffect(val url: String, val title: String, val enableNav: Boolean, val checkSso: Boolean) : PinTripDetailEffect()

    /**
     * Holds the same three values that PointsBoosterNavigator.navigate takes: the onboarding page
     * that picks the destination, the entry screen, and the boolean forwarded as the boost result.
     */
    class PointsBoosterOnBoardingEffect(val exitPoint: com.raltevo.android.vhbuildertools.pointsbooster2.OnboardingPage, val tripDetails: com.raltevo.android.vhbuildertools.pointsbooster2.PointsBoosterScreen, val biometricAuthSuccess: Boolean) : PinTripDetailEffect()

    class AccountLoadedEffect(val shouldAuthenticate: Boolean) : PinTripDetailEffect()
    class LoadingStateEffect(val isLoading: Boolean) : PinTripDetailEffect()
}
