/*
 * Listens for location updates for the view model. With no location available, it hides the
 * screen. When a location arrives, it fetches the airport list and passes it to
 * AirportListHandler, and ErrorHandler reports any failure.
 */
package com.raltevo.android.vhbuildertools.home

import android.location.Location
import androidx.lifecycle.viewModelScope
import com.raltevo.android.vhbuildertools.mn.LocationProvider
import kotlinx.coroutines.launch

class LocationCallback(private val viewModel: PinnedTripsViewModel) : LocationProvider.LocationUpdateListener {
    override fun onLocationUnavailable() {
        // The listener method cannot suspend, so the Hidden event is sent from a main-dispatcher
        // coroutine.
        viewModel.viewModelScope.launch(viewModel.dispatchers.main()) {
            viewModel.eventChannel.send(ScreenState.Hidden)
        }
    }

    /**
     * The subscription joins the view model's disposables, and results are observed on the main
     * scheduler before either handler runs.
     */
    override fun onLocationReceived(location: Location) {
        // Finds the airport nearest to the received location and applies it
        viewModel.disposables.add(
            viewModel
                .useCaseFactory
                .fetchPinnedItems()
                .observeOn(viewModel.rxSchedulerProvider.mainScheduler)
                .subscribe(AirportListHandler(viewModel, location), ErrorHandler(viewModel))
        )
    }
}
