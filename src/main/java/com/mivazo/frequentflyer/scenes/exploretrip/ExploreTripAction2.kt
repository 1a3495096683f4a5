package com.mivazo.frequentflyer.scenes.exploretrip

import com.raltevo.android.vhbuildertools.membership.CardTier
import com.raltevo.android.vhbuildertools.pointsbooster2.OnboardingPage
import com.raltevo.android.vhbuildertools.pointsbooster2.PointsBoosterScreen
import com.mivazo.frequentflyer.common.model.PricingBracket
import com.mivazo.frequentflyer.data.ipaas.api.model.ContactInfo
import com.mivazo.frequentflyer.data.ipaas.api.model.ExplorePinTripConfig
import com.mivazo.frequentflyer.ui.celebrationscreen.model.Celebration
import com.mivazo.frequentflyer.ui.celebrationscreen.model.CelebrationStates

/**
 * What the trip detail view model tells its screen to show or open.
 */
sealed class ExploreTripAction2 {
    data class PromptEvent(val shouldAuthenticate: Boolean) : ExploreTripAction2()
    data class ImageUrlEvent(val url: String) : ExploreTripAction2()
    data class ProgressEvent(val current: Int, val needed: Int, val domestic: Boolean) : ExploreTripAction2()
    data class FlightSummaryEvent(
        val passengers: String,
        val fareType: String,
        val taxes: String,
        val fareClass: String,
        val fromAirport: String,
        val toAirport: String,
        val fromAbv: String,
        val toAbv: String,
        val businessClass: Boolean
    ) : ExploreTripAction2()
    data class TripConfigEvent(
        val isDomesticFlight: Boolean,
        val tripConfig: ExplorePinTripConfig.TripConfig
    ) : ExploreTripAction2()
    data class CityHeaderEvent(val from: String, val to: String, val via: String) : ExploreTripAction2()
    object HideSpinner : ExploreTripAction2()
    object OpenPinScreen : ExploreTripAction2()
    data class OpenWebView(
        val url: String,
        val title: String,
        val enableNav: Boolean,
        val checkSso: Boolean
    ) : ExploreTripAction2()
    object HideCta : ExploreTripAction2()
    object HideBanner : ExploreTripAction2()
    object HideProgress : ExploreTripAction2()
    data class OpenContactUs(
        val points: CardTier?,
        val contactInfo: ContactInfo,
        val membershipId: String
    ) : ExploreTripAction2()
    object NavigateBack : ExploreTripAction2()
    data class ShowDialogEvent(val title: String?, val message: String?) : ExploreTripAction2()
    object ShowBanner : ExploreTripAction2()
    data class PinStatusEvent(val drawable: Int, val text: String) : ExploreTripAction2()
    object ShowCtaWithoutPricing : ExploreTripAction2()
    data class ShowPricingBracket(val bracket: PricingBracket) : ExploreTripAction2()
    object ShowCtaLoading : ExploreTripAction2()
    object ShowSecondaryCta : ExploreTripAction2()
    object ShowConfirmationDialog : ExploreTripAction2()
    data class ErrorMessageEvent(
        val title: String,
        val message: String,
        val negativeTitle: String,
        val positiveTitle: String
    ) : ExploreTripAction2()
    object ShowSpinner : ExploreTripAction2()
    data class OpenPointsBooster(
        val exitPoint: OnboardingPage,
        val tripDetails: PointsBoosterScreen,
        val biometricAuthSuccess: Boolean
    ) : ExploreTripAction2()
    data class OpenChromeTab(val url: String) : ExploreTripAction2()
    data class ShowCelebration(val state: CelebrationStates, val content: Celebration) : ExploreTripAction2()
    data class ShowDialogEvent2(val title: String, val message: String, val positiveTitle: Int) : ExploreTripAction2()
}
