/*
 * The effects the trip detail view model sends to its screen. The data classes carry what the
 * screen needs to show, such as an image URL, a progress pair, a flight summary, a city header, a
 * pricing bracket or the destination of a web view, contact screen or points booster. The object
 * cases, such as the Show and Hide ones, NavigateBack and OpenPinScreen, carry no data, and the
 * screen acts on the type alone.
 */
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
sealed class ExploreTripEffect {
    /**
     * The single flag tells the screen whether to start authentication.
     */
    data class PromptEvent(val shouldAuthenticate: Boolean) : ExploreTripEffect()
    data class ImageUrlEvent(val url: String) : ExploreTripEffect()
    /**
     * Progress is given as two Ints, current and needed, plus whether the flight is domestic.
     */
    data class ProgressEvent(val current: Int, val needed: Int, val domestic: Boolean) : ExploreTripEffect()
    /**
     * Every field except businessClass is already a display string.
     */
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
    ) : ExploreTripEffect()
    /**
     * Pairs the domestic flag with the trip config from the remote config model.
     */
    data class TripConfigEvent(
        val isDomesticFlight: Boolean,
        val tripConfig: ExplorePinTripConfig.TripConfig
    ) : ExploreTripEffect()
    data class CityHeaderEvent(val from: String, val to: String, val via: String) : ExploreTripEffect()
    object HideSpinner : ExploreTripEffect()
    object OpenPinScreen : ExploreTripEffect()
    /**
     * The two flags enableNav and checkSso are handed on to the web view.
     */
    data class OpenWebView(
        val url: String,
        val title: String,
        val enableNav: Boolean,
        val checkSso: Boolean
    ) : ExploreTripEffect()
    object HideCta : ExploreTripEffect()
    object HideBanner : ExploreTripEffect()
    object HideProgress : ExploreTripEffect()
    /**
     * points may be null, but the contact info and the membership id must be present.
     */
    data class OpenContactUs(
        val points: CardTier?,
        val contactInfo: ContactInfo,
        val membershipId: String
    ) : ExploreTripEffect()
    object NavigateBack : ExploreTripEffect()
    /**
     * Title and message may be null here, unlike ShowDialogEvent2.
     */
    data class ShowDialogEvent(val title: String?, val message: String?) : ExploreTripEffect()
    object ShowBanner : ExploreTripEffect()
    /**
     * drawable is an Int, shown together with the text.
     */
    data class PinStatusEvent(val drawable: Int, val text: String) : ExploreTripEffect()
    object ShowCtaWithoutPricing : ExploreTripEffect()
    data class ShowPricingBracket(val bracket: PricingBracket) : ExploreTripEffect()
    object ShowCtaLoading : ExploreTripEffect()
    object ShowSecondaryCta : ExploreTripEffect()
    object ShowConfirmationDialog : ExploreTripEffect()
    /**
     * Carries the four strings of an error dialog: title, message and the two button titles.
     */
    data class ErrorMessageEvent(
        val title: String,
        val message: String,
        val negativeTitle: String,
        val positiveTitle: String
    ) : ExploreTripEffect()
    object ShowSpinner : ExploreTripEffect()
    /**
     * Carries the exit page, the trip details and whether biometric authentication succeeded.
     */
    data class OpenPointsBooster(
        val exitPoint: OnboardingPage,
        val tripDetails: PointsBoosterScreen,
        val biometricAuthSuccess: Boolean
    ) : ExploreTripEffect()
    data class OpenChromeTab(val url: String) : ExploreTripEffect()
    data class ShowCelebration(val state: CelebrationStates, val content: Celebration) : ExploreTripEffect()
    /**
     * All fields are non-null. positiveTitle is an Int, not text, unlike the String button titles
     * of ErrorMessageEvent.
     */
    data class ShowDialogEvent2(val title: String, val message: String, val positiveTitle: Int) : ExploreTripEffect()
}
