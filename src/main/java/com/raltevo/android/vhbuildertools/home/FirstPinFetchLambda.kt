package com.raltevo.android.vhbuildertools.home

import com.raltevo.android.vhbuildertools.feature.Feature

private class FirstPinFetchLambda(
    private val viewModel: PinnedTripsViewModel
) {
    /**
     * Returns the FIRSTPIN eligibility result, with the service's default arguments for everything
     * else.
     */
    suspend fun run() = viewModel.eligibilityService.isUserEligibleWithDefaults(feature = Feature.FIRSTPIN)
}
