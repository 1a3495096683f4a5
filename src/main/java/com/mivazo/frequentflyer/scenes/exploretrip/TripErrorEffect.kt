package com.mivazo.frequentflyer.scenes.exploretrip

import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.sv.i0
import com.raltevo.android.vhbuildertools.t3.s
import com.mivazo.frequentflyer.scenes.exploretrip.ExploreTripEvent.Completed
import com.mivazo.frequentflyer.scenes.exploretrip.ExploreTripEvent.ShowError

private class TripErrorEffect(
    private val viewModel: ExploreTripViewModel,
    private val isNetworkError: Boolean
) {
    suspend fun execute() {
        // Stop when the channel is closed or the owner's scope is no longer active
        if (viewModel.eventChannel.x() || !i0.g(s.a(viewModel))) return
        // Network errors get a titled message; any other error gets a null title and the generic
        // message.
        if (isNetworkError) {
            viewModel.eventChannel.w(
                ShowError(
                    title = viewModel.stringResolver[StringIds.networkErrorTitle],
                    message = viewModel.stringResolver[StringIds.networkErrorMessage]
                )
            )
        } else {
            viewModel.eventChannel.w(
                ShowError(
                    title = null,
                    message = viewModel.stringResolver[StringIds.genericErrorMessage]
                )
            )
        }
        // Completed follows the error in both branches, and both are skipped when the early stop
        // applies.
        viewModel.eventChannel.w(Completed)
    }
}
