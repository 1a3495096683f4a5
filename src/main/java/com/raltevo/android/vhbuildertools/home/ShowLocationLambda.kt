/*
 * A suspending step that sends a navigation event with the local metadata only when location use
 * is enabled, and otherwise sends nothing.
 */
package com.raltevo.android.vhbuildertools.home

private class ShowLocationLambda(
    private val useLocation: Boolean,
    private val viewModel: PinnedTripsViewModel
) {
    suspend fun run() {
        if (useLocation) {
            viewModel.eventChannel.send(
                ScreenState.Navigate(viewModel.localMetaData)
            )
        }
    }
}
