/*
 * A suspending step that asks the onboarding interactor whether the user is eligible for the
 * first-pin celebration and returns its answer.
 */
package com.raltevo.android.vhbuildertools.home

import com.raltevo.android.vhbuildertools.appwiring.CelebrationType

private class FirstPinFetchLambda(
    private val viewModel: PinnedTripsViewModel
) {
    suspend fun run() = viewModel.gamifiedOnboardingInteractor.isUserEligible(CelebrationType.FIRSTPIN)
}
