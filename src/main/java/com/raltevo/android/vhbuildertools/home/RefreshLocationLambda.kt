/*
 * A suspending step that sends a navigation event carrying the view model's local metadata.
 */
package com.raltevo.android.vhbuildertools.home

private class RefreshLocationLambda(
    private val viewModel: PinnedTripsViewModel
) {
    suspend fun run() = viewModel.eventChannel.send(ScreenState.Navigate(viewModel.localMetaData))
}
