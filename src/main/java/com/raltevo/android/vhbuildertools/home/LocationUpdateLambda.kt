/*
 * A suspending step that either requests a location through a new LocationCallback or hides the
 * screen, then updates the empty state.
 */
package com.raltevo.android.vhbuildertools.home

private class LocationUpdateLambda(
    private val useLocation: Boolean,
    private val viewModel: PinnedTripsViewModel
) {
    suspend fun run() {
        if (useLocation) {
            val callback = LocationCallback(viewModel)
            viewModel.locationProvider.requestLocation(callback)
        } else {
            viewModel.eventChannel.send(ScreenState.Hidden)
        }
        // This runs after both branches and passes the same useLocation flag.
        viewModel.stateStore.showEmptyState(useLocation)
    }
}
