/*
 * A suspending step that sends the hidden state to the event channel.
 */
package com.raltevo.android.vhbuildertools.home

private class ResetStateLambda(
    private val viewModel: PinnedTripsViewModel
) {
    suspend fun run() = viewModel.eventChannel.send(ScreenState.Hidden)
}
