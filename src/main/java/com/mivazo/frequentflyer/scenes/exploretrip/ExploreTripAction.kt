/*
 * The actions the trip detail screen sends to its view model. Init carries the trip as given, and
 * any of its four parts may be null. ScreenDimensions carries a width and a height, and
 * BiometricError carries a code and a message. The other cases are objects with no data, one per
 * tap or authentication outcome.
 */
package com.mivazo.frequentflyer.scenes.exploretrip

import com.mivazo.frequentflyer.common.model.Destination
import com.mivazo.frequentflyer.common.model.FlightProperties
import com.mivazo.frequentflyer.scenes.deeplinking.LocalMetaData
import com.mivazo.frequentflyer.scenes.globe.model.GlobeData

/**
 * What the trip detail screen tells its view model: the trip it shows, its size, and the user's
 * taps and authentication results.
 */
sealed class ExploreTripAction {
    /**
     * All four fields are nullable, matching the intent extras the screen was started with, which
     * may be absent.
     */
    data class Init(
        val destination: Destination?,
        val globeData: GlobeData?,
        val filters: FlightProperties?,
        val localMetaData: LocalMetaData?
    ) : ExploreTripAction()

    data class ScreenDimensions(val width: Int, val height: Int) : ExploreTripAction()
    object PinClicked : ExploreTripAction()
    object CtaClicked : ExploreTripAction()
    object SecondaryCtaClicked : ExploreTripAction()
    object ProceedWithoutBiometric : ExploreTripAction()
    object BiometricFallback : ExploreTripAction()
    object AuthenticationSucceeded : ExploreTripAction()
    /**
     * Keeps both the numeric code and the message text of the failure.
     */
    data class BiometricError(val code: Int, val message: String) : ExploreTripAction()
    object VaWebsiteClicked : ExploreTripAction()
    object ContactUsClicked : ExploreTripAction()
    object RewardSeatTableClicked : ExploreTripAction()
    object NavIconClicked : ExploreTripAction()
    object ConfirmationDialogShown : ExploreTripAction()
}
