/*
 * A suspending step that forwards the held throwable to the event channel as an error state.
 */
package com.raltevo.android.vhbuildertools.home

private class ErrorEventLambda(
    private val viewModel: PinnedTripsViewModel,
    private val throwable: Throwable
) {
    suspend fun run() = viewModel.eventChannel.send(ScreenState.ErrorState(throwable))
}
