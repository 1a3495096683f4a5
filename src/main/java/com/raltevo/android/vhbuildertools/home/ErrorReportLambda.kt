/*
 * A suspending step that sends the held throwable to the event channel wrapped in an error state.
 */
package com.raltevo.android.vhbuildertools.home

private class ErrorReportLambda(
    private val viewModel: PinnedTripsViewModel,
    private val throwable: Throwable
) {
    suspend fun run() {
        viewModel.eventChannel.send(ScreenState.ErrorState(throwable))
    }
}
