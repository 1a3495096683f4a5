/*
 * A suspending step that reads the wrapped optional and sends one of two states to the view
 * model's event channel.
 */
package com.raltevo.android.vhbuildertools.home

import com.mivazo.frequentflyer.common.model.Optional

private class CheckLocationLambda(
    private val optional: Optional<*>,
    private val viewModel: PinnedTripsViewModel
) {
    suspend fun run() {
        val location = optional.value()
        if (location != null) {
            // A present value leads to navigation with the local metadata, and an absent one hides
            // the screen.
            viewModel.eventChannel.send(
                ScreenState.Navigate(viewModel.localMetaData)
            )
        } else {
            viewModel.eventChannel.send(ScreenState.Hidden)
        }
    }
}
