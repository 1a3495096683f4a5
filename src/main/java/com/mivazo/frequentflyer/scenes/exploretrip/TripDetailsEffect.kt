/*
 * Emits a single OpenPointsBooster event that opens the TRIP_DETAILS screen with the given page as
 * the exit point.
 */
package com.mivazo.frequentflyer.scenes.exploretrip

import com.raltevo.android.vhbuildertools.pointsbooster2.OnboardingPage
import com.raltevo.android.vhbuildertools.pointsbooster2.PointsBoosterScreen
import com.mivazo.frequentflyer.scenes.exploretrip.ExploreTripEffect.OpenPointsBooster

private class TripDetailsEffect(
    private val viewModel: ExploreTripViewModel,
    private val page: OnboardingPage,
    private val forceReload: Boolean
) {
    suspend fun execute() {
        // forceReload is passed on unchanged as biometricAuthSuccess, and nothing checks the
        // channel or scope before sending.
        viewModel.eventChannel.send(
            OpenPointsBooster(
                exitPoint = page,
                tripDetails = PointsBoosterScreen.TRIP_DETAILS,
                biometricAuthSuccess = forceReload
            )
        )
    }
}
