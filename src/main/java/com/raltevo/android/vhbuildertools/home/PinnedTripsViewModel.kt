package com.raltevo.android.vhbuildertools.home

import android.widget.ImageView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.nn.FareSearchParams
import com.raltevo.android.vhbuildertools.nn.PinnedTripsData
import com.raltevo.android.vhbuildertools.uv.u
import com.mivazo.frequentflyer.common.model.ImageConfig
import com.mivazo.frequentflyer.common.model.TravelPin
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class PinnedTripsViewModel @Inject constructor(
    val eventChannel: u<PinnedTripsEvent>,
    private val analytics: HomeEventTracker,
    private val dispatchers: CoroutineDispatchers,
    private val stringProvider: StringProvider
) : ViewModel() {

    private var tripFilter = TripFilter.ALL_TRIPS
    private var tripData: PinnedTripsData? = null
    private var pageIndex: Int? = null

    fun handleAction(action: BottomSheetEvent) {
        // Actions run on the main dispatcher; an action matching no branch does nothing.
        viewModelScope.launch(dispatchers.main()) {
            when {
                action is BottomSheetEvent.AddPin -> onAddPin(action.origin, action.destination)
                action is BottomSheetEvent.RemovePin -> onRemovePin(action.origin, action.destination)
                action is BottomSheetEvent.SearchFlights -> onSearchFlights(
                    action.origin,
                    action.destination,
                    action.departureDate,
                    action.returnDate
                )
                action == BottomSheetEvent.Close -> onClose()
                action == BottomSheetEvent.Expand -> onExpand()
                action == BottomSheetEvent.Refresh -> onRefresh()
                action is BottomSheetEvent.EditPin -> onEditPin(action.origin, action.destination, action.passengers)
                action == BottomSheetEvent.OpenPinnedTrips -> onOpenPinnedTrips()
                action == BottomSheetEvent.ViewAllTrips -> onViewAllTrips()
                action is BottomSheetEvent.FilterSelected -> onFilterSelected(action.filter)
                action is BottomSheetEvent.PageSelected -> onPageSelected(action.position)
                action is BottomSheetEvent.PinSelected -> onPinSelected(action.pin)
                action is BottomSheetEvent.SharePin -> onSharePin(action.origin, action.destination, action.passengers)
                action == BottomSheetEvent.BookFlight -> onBookFlight()
                action == BottomSheetEvent.ManagePins -> onManagePins()
                action == BottomSheetEvent.Retry -> onRetry()
                action is BottomSheetEvent.LayoutChanged -> onLayoutChanged(action.width, action.height)
                action is BottomSheetEvent.DeepLink -> onDeepLink(action.url)
                action == BottomSheetEvent.Dismiss -> onDismiss()
                action is BottomSheetEvent.TabSelected -> onTabSelected(action.tab)
            }
        }
    }

    fun selectTrip(index: Int?, trackSelection: Boolean) {
        viewModelScope.launch {
            if (index == null) return@launch
            val data = tripData ?: return@launch
            // The index is a position in whichever list is on screen: the fly-now subset under
            // FLY_NOW, otherwise every pinned trip.
            val trips = if (tripFilter == TripFilter.FLY_NOW) data.filteredTrips else data.pinnedTrips
            // A negative or out-of-range index is dropped without any event or tracking.
            if (index < 0 || index >= trips.size) return@launch
            val pin = trips[index]
            if (trackSelection) {
                analytics.trackTripSelected(
                    FareSearchParams(
                        pin.origin.code,
                        pin.destination.code,
                        mapOneWay(pin.destination.properties.oneWay),
                        mapFareType(pin.destination.properties.fareType),
                        pin.properties.passengers
                    )
                )
            }
            // The HideLoading that pairs with this is sent from onPinDetailsLoaded or
            // onPinDetailsFailed.
            eventChannel.w(PinnedTripsEvent.ShowLoading)
            loadPinDetails(pin)
            // With at most one trip left to fly now, fall back to the full list
            if (tripFilter == TripFilter.FLY_NOW && data.filteredTrips.size <= 1) {
                // The reset comes after this selection's lookup, so only later indexes are read
                // against pinnedTrips.
                tripFilter = TripFilter.ALL_TRIPS
            }
        }
    }

    fun onPageChanged(page: Int) {
        viewModelScope.launch {
            // Re-reporting the current page tracks nothing. Before trip data exists pageIndex
            // stays unset, so the same page is tracked once data arrives.
            if (page != pageIndex) {
                tripData?.let { data ->
                    // Pages past the pinned trips are not trips
                    if (page >= data.pinnedTrips.size) {
                        analytics.trackAddPinPageViewed()
                    } else {
                        fareOptionAt(page, null)?.let { analytics.trackTripPageViewed(it) }
                    }
                    pageIndex = page
                }
            }
        }
    }

    /**
     * true emits ShowPrompt; false skips the prompt and carries on with the same trackSelection
     * flag.
     */
    private fun promptResultHandler(trackSelection: Boolean): (Boolean) -> Unit = { shouldShow ->
        viewModelScope.launch {
            if (shouldShow) {
                eventChannel.w(PinnedTripsEvent.ShowPrompt)
            } else {
                continueWithoutPrompt(trackSelection)
            }
        }
    }

    private fun onLoadFailed(error: Throwable) {
        viewModelScope.launch {
            eventChannel.w(
                PinnedTripsEvent.ShowError(
                    error,
                    stringProvider.getString(StringIds.errorTitle),
                    stringProvider.getString(StringIds.loadErrorMessage)
                )
            )
        }
    }

    private fun onPinDetailsLoaded(pin: TravelPin) {
        viewModelScope.launch {
            // Loading is hidden before details or an error are shown, on success and failure
            // alike.
            eventChannel.w(PinnedTripsEvent.HideLoading)
            showPinDetails(pin)
        }
    }

    private fun onPinDetailsFailed(error: Throwable) {
        viewModelScope.launch {
            eventChannel.w(PinnedTripsEvent.HideLoading)
            eventChannel.w(
                PinnedTripsEvent.ShowError(
                    error,
                    stringProvider.getString(StringIds.errorTitle),
                    stringProvider.getString(StringIds.pinErrorMessage)
                )
            )
        }
    }

    /**
     * Keeps the slot index, size and view so pins can be re-rendered once the image config
     * arrives.
     */
    private inner class ImageConfigHandler(
        val index: Int,
        val width: Float,
        val height: Float,
        val view: ImageView
    ) : (ImageConfig) -> Unit {
        override fun invoke(p1: ImageConfig) {
            viewModelScope.launch(dispatchers.main()) {
                applyImageConfig(p1)
                // The config is applied even without trip data, but nothing is rendered until data
                // exists.
                tripData?.let { renderPins(it, index, width, height, view) }
            }
        }
    }

    /**
     * Errors passed here are discarded with no event or tracking.
     */
    private object NoOpErrorHandler : (Throwable) -> Unit {
        override fun invoke(p1: Throwable) = Unit
    }

    private object NoOpErrorHandler2 : (Throwable) -> Unit {
        override fun invoke(p1: Throwable) = Unit
    }

    private object NoOpErrorHandler3 : (Throwable) -> Unit {
        override fun invoke(p1: Throwable) = Unit
    }
}
