/*
 * Drives a pager of pinned trips shown with a bottom sheet. It reacts to view events passed to
 * onEvent, loads trip data, image configuration and the saved origin from the repository's Rx
 * streams, and answers by sending ScreenState values into a buffered channel that the view
 * collects as a flow. Rx results are observed on the main scheduler and then handed to coroutines
 * in viewModelScope, which read and write shared state such as tripData, tripFilter and
 * localMetaData. refreshPins is the hub: after a load, removal, filter change or page update it
 * rebuilds pinItems and announces the new state, while origin handling chains permission checks,
 * device location, the saved origin and a location save before pins reload.
 */
package com.raltevo.android.vhbuildertools.home

import android.Manifest
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.raltevo.android.vhbuildertools.onboarding.GamifiedOnboardingAnalytics
import com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider
import com.raltevo.android.vhbuildertools.dn.MetaDataSource
import com.raltevo.android.vhbuildertools.el.DatabaseEvent
import com.raltevo.android.vhbuildertools.el.DatabaseEventHandler
import com.raltevo.android.vhbuildertools.resources2.ResourceProvider
import com.raltevo.android.vhbuildertools.appwiring.AppColors
import com.raltevo.android.vhbuildertools.appwiring.DrawableIds
import com.raltevo.android.vhbuildertools.appwiring.CelebrationType
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.mn.AirportFinder
import com.raltevo.android.vhbuildertools.mn.LocationProvider
import com.raltevo.android.vhbuildertools.nn.FareSearchParams
import com.raltevo.android.vhbuildertools.nn.RedemptionUiState
import com.raltevo.android.vhbuildertools.nn.PinnedTripsData
import com.raltevo.android.vhbuildertools.permissionaccess.PermissionRequest
import com.raltevo.android.vhbuildertools.datetime.format
import io.reactivex.disposables.CompositeDisposable
import com.raltevo.android.vhbuildertools.repository.DashboardRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import com.raltevo.android.vhbuildertools.analytics7.AnalyticsTracker2
import com.raltevo.android.vhbuildertools.analytics7.TripAnalyticsMapper
import kotlinx.coroutines.channels.Channel
import com.raltevo.android.vhbuildertools.schedulers2.SchedulerSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import com.raltevo.android.vhbuildertools.analytics42.ActionType
import com.raltevo.android.vhbuildertools.analytics42.AnalyticEvent
import com.raltevo.android.vhbuildertools.analytics42.AnalyticsTracker
import com.raltevo.android.vhbuildertools.eligibility.EligibilityService
import com.mivazo.frequentflyer.common.model.FlightProperties
import com.mivazo.frequentflyer.common.model.ImageConfig
import com.mivazo.frequentflyer.common.model.Location
import com.mivazo.frequentflyer.common.model.Optional
import com.mivazo.frequentflyer.common.model.TravelPin
import com.mivazo.frequentflyer.data.ipaas.api.model.TravelPinData
import com.mivazo.frequentflyer.data.ipass.model.AccountSummary
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import com.mivazo.frequentflyer.scenes.deeplinking.LocalMetaData
import java.util.Locale
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

/**
 * Hilt injects the dependencies. Repository calls return Rx streams whose subscriptions go into
 * disposables and end in onCleared, while coroutines end with viewModelScope.
 */
@HiltViewModel
class PinnedTripsViewModel @Inject constructor(
    internal val useCaseFactory: DashboardRepository,
    private val analyticsProvider: AnalyticsTracker2,
    private val analyticsProviderCore: AnalyticsTracker,
    private val permissionsProvider: PermissionRequest,
    private val resources: ResourceProvider,
    internal val locationProvider: LocationProvider,
    internal val originCalculator: AirportFinder,
    internal val rxSchedulerProvider: SchedulerSource,
    internal val dispatchers: DispatcherProvider,
    private val databaseEventHandler: DatabaseEventHandler,
    internal val gamifiedOnboardingInteractor: EligibilityService,
    private var gamifiedOnboardingAnalytics: GamifiedOnboardingAnalytics
) : ViewModel() {

    /**
     * Holds the last result of fetchPinnedTripsData. It is null until the first load succeeds, and
     * while it is null the methods that read pins return early or produce nothing. removePin and
     * selectOriginFromPins change its pinnedTrips and origin in place.
     */
    private var tripData: PinnedTripsData? = null
    /**
     * Holds the pin to scroll to after the next load. loadPins stores its pinId argument here, and
     * scrollToSelectedPin clears it once it has used it.
     */
    private var selectedPinId: String? = null
    /**
     * Holds the badge count last reported by a BadgeUpdated event, which may be null.
     */
    private var pageIndex: Int? = null
    /**
     * Caches the image URL template. loadImage fetches it on the first request and reuses it for
     * every later image.
     */
    private var imageConfig: ImageConfig? = null

    /**
     * Holds the page the pager last reported as selected.
     */
    private var pinIndex: Int = 0

    // Set when the gamified "first pin" onboarding task is active
    private var isLoading: Boolean = false

    /**
     * Carries the metadata the screen was opened with. It is attached to analytics params and to
     * the Navigate and PinDetails states. An NBA source with the EXPLORE CTA switches the filter
     * to FLY_NOW, and closing the bottom sheet or tapping its CTA clears the value.
     */
    internal var localMetaData: LocalMetaData? = null

    /**
     * Collects every Rx subscription made here so that onCleared can dispose of them together.
     */
    internal val disposables = CompositeDisposable()

    /**
     * With BUFFERED capacity, send returns without waiting for a collector until the buffer fills,
     * and only then suspends the sender. onCleared closes the channel.
     */
    internal val eventChannel = Channel<ScreenState>(Channel.BUFFERED)
    /**
     * receiveAsFlow hands each state to one collector only, so several collectors would split the
     * states between them.
     */
    internal val eventChannelFlow: Flow<ScreenState> = eventChannel.receiveAsFlow()

    /**
     * The cards last built for the pager; ScreenState.Pinned tells the view to show them.
     */
    var pinItems: List<RedemptionUiState> = emptyList()
        private set

    /**
     * Chooses between all pinned trips and data.getFilteredTrips(). Positions received from the
     * view index the list for this filter, but the scroll target in loadPins indexes the
     * unfiltered list.
     */
    private var tripFilter: TripFilter = TripFilter.ALL_TRIPS

    /**
     * Counts all pinned trips whatever the filter, and returns 0 before the first load.
     */
    val pinCount: Int
        get() = tripData?.pinnedTrips?.size ?: 0

    /**
     * Each event is handled in a new coroutine on viewModelScope, and most handlers start further
     * coroutines of their own. The work for two successive events can therefore finish out of
     * order.
     */
    fun onEvent(event: BottomSheetEvent) {
        viewModelScope.launch {
            when (event) {
                is BottomSheetEvent.HandleAdditionalMetaData -> {
                    // This runs on every HandleAdditionalMetaData event, not just once, so
                    // databaseEventHandler.collectIn is called again each time.
                    observeDatabaseEvents()
                    // The metadata is applied before loading, so an NBA explore source has already
                    // set FLY_NOW when the loaded pins are refreshed.
                    applyMetaData(event.metaData)
                    loadPins(null, false)
                }
                BottomSheetEvent.Refreshed -> reloadPins()
                is BottomSheetEvent.FilterButtonChanged -> selectFilter(event.filterButtonState, true)
                is BottomSheetEvent.PageSelected -> {
                    // The page is stored before its page-view analytics are sent.
                    setPinIndex(event.pageIndex)
                    onPageShown(event.pageIndex)
                }
                is BottomSheetEvent.BadgeUpdated -> updatePage(event.badgeCount, event.visible)
                is BottomSheetEvent.ImageSized ->
                    loadImage(event.index, event.width, event.height, event.image)
                is BottomSheetEvent.LayoutAttached ->
                    openRedeemablePin(event.index, event.layout, event.visible)
                is BottomSheetEvent.LayoutDetached ->
                    openPinDetails(event.index, event.layout, event.visible)
                is BottomSheetEvent.LocationSelected -> updateOrigin(event.location)
                // Opened, Loaded and Shown all run openPinTrip and differ only in the analytics
                // they send. Reset asks for the device location again.
                BottomSheetEvent.Opened -> onPinTripTapped()
                BottomSheetEvent.Loaded -> onAddPinTapped()
                BottomSheetEvent.Shown -> onEmptyStateAddPinTapped()
                BottomSheetEvent.Reset -> useCurrentLocation()
                // Closing the bottom sheet and tapping its CTA both clear the metadata and return
                // to ALL_TRIPS.
                BottomSheetEvent.OnBottomSheetCloseTapped -> dismissBottomSheet()
                is BottomSheetEvent.OnBottomSheetCtaTapped -> onBottomSheetCtaTapped(event.ctaLabel)
                else -> Unit
            }
        }
    }

    /**
     * trackSelection is true only for filter button taps, so filter changes made by metadata or by
     * closing the bottom sheet are not tracked. The filter is assigned at once, before the
     * coroutine runs, so any refresh started afterwards already uses it. refreshPins starts its
     * own coroutine and returns.
     */
    private fun selectFilter(filter: TripFilter, trackSelection: Boolean = false) {
        trackFilterSelected(filter, trackSelection)
        tripFilter = filter
        viewModelScope.launch {
            refreshPins()
            eventChannel.send(ScreenState.Refresh)
        }
    }

    /**
     * The filter params come from TripAnalyticsMapper with the current metadata (an empty map when
     * there is none), and every value is turned into a string by toStringMap.
     */
    private fun trackFilterSelected(filter: TripFilter, isSelected: Boolean) {
        if (isSelected) {
            val event = AnalyticEvent(
                "explore-pinned-trip",
                ActionType.PRIMARY_CTA_TAP,
                listOf(filter.key),
                TripAnalyticsMapper.buildTripFilters(
                    filter.key,
                    true,
                    localMetaData?.metaData ?: emptyMap()
                ).toStringMap()
            )
            analyticsProviderCore.trackAnalyticEvent(event)
        }
    }

    /**
     * Runs on the IO dispatcher. A true eligibility value sends Pending and a false one sends
     * Done, and isLoading follows the value. A null value sends nothing and leaves isLoading as it
     * was.
     */
    private fun checkFirstPinTask() {
        viewModelScope.launch(dispatchers.io) {
            val isActive = gamifiedOnboardingInteractor.isUserEligible(CelebrationType.FIRSTPIN).value
            if (isActive != null) {
                if (isActive) {
                    eventChannel.send(ScreenState.Pending)
                } else {
                    eventChannel.send(ScreenState.Done)
                }
                isLoading = isActive
            }
        }
    }

    /**
     * Saves the location and reloads pins on success, so the cards reflect the new origin. If the
     * save fails, ErrorState is sent and pins are not reloaded.
     */
    private fun updateOrigin(location: Location) {
        disposables.add(
            useCaseFactory.saveLocation(location)
                .observeOn(rxSchedulerProvider.mainScheduler)
                .subscribe({
                    viewModelScope.launch(dispatchers.main) {
                        loadPins(null, false)
                    }
                }, { error ->
                    viewModelScope.launch(dispatchers.main) {
                        eventChannel.send(ScreenState.ErrorState(error))
                    }
                })
        )
    }

    /**
     * With no target pin, page 0 is selected only when scrollToFirst is set and there are pins.
     * With a target, its index is selected and the target is cleared; for pins [A, B, C] and
     * target B the result is Selected(1), and a target not in the list gives Selected(0). With a
     * target but no pins, nothing is sent and the target is kept for the next load.
     */
    private fun scrollToSelectedPin(pins: List<TravelPin>, scrollToFirst: Boolean) {
        viewModelScope.launch(dispatchers.main) {
            if (selectedPinId == null || pins.isEmpty()) {
                if (pins.isNotEmpty() && scrollToFirst) {
                    eventChannel.send(ScreenState.Selected(0))
                }
            } else {
                val index = pins.indexOfFirst { it.identifier == selectedPinId }
                eventChannel.send(ScreenState.Selected(if (index != -1) index else 0))
                selectedPinId = null
            }
        }
    }

    private fun openPinTripIfRequested(requested: Boolean) {
        if (requested) {
            openPinTrip()
        }
    }

    /**
     * openPinTrip runs only when the repository's trips hint reports true and requested is set.
     * Errors from the hint are ignored.
     */
    private fun checkPinTripAvailability(requested: Boolean) {
        disposables.add(
            useCaseFactory.fetchTripsHint()
                .observeOn(rxSchedulerProvider.mainScheduler)
                .subscribe({ isAvailable ->
                    viewModelScope.launch(dispatchers.main) {
                        if (isAvailable) {
                            openPinTripIfRequested(requested)
                        }
                    }
                }, { })
        )
    }

    /**
     * Sends Hidden, which this class uses as the location prompt whenever no origin can be found.
     */
    private fun showLocationPrompt() {
        viewModelScope.launch(dispatchers.io) {
            eventChannel.send(ScreenState.Hidden)
        }
    }

    /**
     * Callers pass a copy taken before localMetaData is cleared, so the event still carries the
     * old metadata. With no metadata the params are an empty mutable map.
     */
    private fun trackBottomSheetDismissed(metaData: LocalMetaData?) {
        val event = AnalyticEvent(
            "bottom-sheet-takeover",
            ActionType.DISMISS,
            emptyList(),
            (metaData?.metaData ?: emptyMap()).toMutableMap()
        )
        analyticsProviderCore.trackAnalyticEvent(event)
    }

    /**
     * The label is normalised first, so " Book Now " is sent as "book-now".
     */
    private fun trackBottomSheetCtaTapped(metaData: LocalMetaData?, label: String) {
        val event = AnalyticEvent(
            "bottom-sheet-takeover",
            ActionType.PRIMARY_CTA_TAP,
            listOf(formatAnalyticsLabel(label)),
            (metaData?.metaData ?: emptyMap()).toMutableMap()
        )
        analyticsProviderCore.trackAnalyticEvent(event)
    }

    /**
     * The when covers all three fare types as an expression, so adding a fare type to the enum
     * stops this from compiling until a case is added.
     */
    private fun translateFareType(fareType: FlightProperties.FareType): String = when (fareType) {
        FlightProperties.FareType.ECO -> resources.getString(StringIds.eco_type)
        FlightProperties.FareType.BUS -> resources.getString(StringIds.bus_type)
        FlightProperties.FareType.PRE -> resources.getString(StringIds.pre_type)
    }

    private fun translateTripType(isOneWay: Boolean): String = if (isOneWay) {
        resources.getString(StringIds.one_way)
    } else {
        resources.getString(StringIds.round_trip)
    }

    /**
     * Builds the analytics params with canRedeem unknown. A position outside the current list
     * produces no event.
     */
    private fun onPageShown(position: Int) {
        viewModelScope.launch(dispatchers.default) {
            analyticsDataAt(position, null)?.let { analyticsProvider.trackPinnedTripScreen(it) }
        }
    }

    /**
     * Builds the image URL from the cached template, sized to the view and keyed by the
     * destination code, and sends it together with the target view as LoadImage. It expects
     * imageConfig to be set already, which loadImage arranges before calling it.
     */
    private fun loadDestinationImage(
        data: PinnedTripsData,
        position: Int,
        width: Float,
        height: Float,
        imageView: ImageView?
    ) {
        viewModelScope.launch(dispatchers.main) {
            // The position indexes the list for the current filter, so FLY_NOW reads the filtered trips.
            val pins = if (tripFilter == TripFilter.FLY_NOW) data.getFilteredTrips() else data.pinnedTrips
            val destCode = pins[position].destination.code
            val uri = Uri.parse(imageConfig?.reconstructImageUrlFromUrlTemplate(width, height, destCode))
            eventChannel.send(ScreenState.LoadImage(imageView, uri!!))
        }
    }

    /**
     * Shares its params with trackViewDetailsTapped and differs only in the "redeemNow" label.
     */
    private fun trackRedeemNowTapped(data: FareSearchParams) {
        val actionType = ActionType.PRIMARY_CTA_TAP
        val params = TripAnalyticsMapper.toAnalyticsParams(data).toMutableMap()
        val labels = listOf("redeemNow")
        val event = AnalyticEvent("explore-pinned-trip", actionType, labels, params)
        analyticsProviderCore.trackAnalyticEvent(event)
    }

    /**
     * Stores the badge count, and rebuilds the cards only when refresh (the event's visible flag)
     * is true.
     */
    private fun updatePage(page: Int?, refresh: Boolean) {
        viewModelScope.launch(dispatchers.main) {
            pageIndex = page
            if (refresh) {
                refreshPins()
            }
        }
    }

    private fun trackViewDetailsTapped(data: FareSearchParams) {
        val actionType = ActionType.PRIMARY_CTA_TAP
        val params = TripAnalyticsMapper.toAnalyticsParams(data).toMutableMap()
        val labels = listOf("viewDetails")
        val event = AnalyticEvent("explore-pinned-trip", actionType, labels, params)
        analyticsProviderCore.trackAnalyticEvent(event)
    }

    /**
     * Fetches the full data and replaces tripData, keeping the old pin list so onPinsChanged can
     * tell when the first pin arrives. tripData must be replaced before refreshPins,
     * scrollToSelectedPin and onPinsChanged read it. On error, ErrorState is sent and the old data
     * stays.
     */
    private fun loadPins(pinId: String?, scrollToFirst: Boolean) {
        selectedPinId = pinId
        disposables.add(
            useCaseFactory.fetchPinnedTripsData()
                .observeOn(rxSchedulerProvider.mainScheduler)
                .subscribe({ data ->
                    val previousPins = tripData?.pinnedTrips ?: emptyList()
                    tripData = data
                    refreshPins()
                    // The unfiltered list is passed, so the scroll index refers to data.pinnedTrips.
                    scrollToSelectedPin(data.pinnedTrips, scrollToFirst)
                    // For example, going from no pins to one sends Selected(0) and CountUpdate(1),
                    // while going from two pins to three sends Refresh.
                    onPinsChanged(previousPins, data.pinnedTrips)
                }, { error ->
                    viewModelScope.launch(dispatchers.main) {
                        eventChannel.send(ScreenState.ErrorState(error))
                    }
                })
        )
    }

    /**
     * Calls fetchTripById with the pin's identifier. On success the pin is removed from the local
     * list by removePin without a new fetch, and on failure ErrorState is sent.
     */
    fun unpinTrip(pin: TravelPin) {
        disposables.add(
            useCaseFactory.fetchTripById(pin.identifier)
                .observeOn(rxSchedulerProvider.mainScheduler)
                .subscribe({
                    viewModelScope.launch(dispatchers.main) {
                        removePin(pin)
                    }
                }, { error ->
                    viewModelScope.launch(dispatchers.main) {
                        eventChannel.send(ScreenState.ErrorState(error))
                    }
                })
        )
    }

    /**
     * Returns true only when the source is NBA and the CTA type is exactly "EXPLORE", matching
     * case. It returns false when there is no metadata.
     */
    private fun isNbaExplore(): Boolean {
        if (localMetaData?.source == MetaDataSource.NBA) {
            if (localMetaData?.ctaType == "EXPLORE") {
                return true
            }
        }
        return false
    }

    /**
     * Positions outside the current filter's list are ignored, including the trailing add-pin
     * card, whose index equals the list size. The first request fetches and caches the image
     * config; until it arrives, each further call starts its own fetch. A failed config fetch is
     * ignored, so that image is not loaded.
     */
    private fun loadImage(position: Int, width: Float, height: Float, imageView: ImageView?) {
        viewModelScope.launch(dispatchers.main) {
            val data = tripData ?: return@launch
            val pins = if (tripFilter == TripFilter.FLY_NOW) data.getFilteredTrips() else data.pinnedTrips
            if (position >= 0 && position < pins.size) {
                if (imageConfig != null) {
                    tripData?.let { loadDestinationImage(it, position, width, height, imageView) }
                } else {
                    disposables.add(
                        useCaseFactory.fetchImageConfig()
                            .observeOn(rxSchedulerProvider.mainScheduler)
                            .subscribe({ config ->
                                imageConfig = config
                                tripData?.let { loadDestinationImage(it, position, width, height, imageView) }
                            }, { })
                    )
                }
            }
        }
    }

    /**
     * The previous list is also empty before the first successful load, so a first load that
     * returns pins takes the first-pin branch too. In that branch page 0 is tracked and selected
     * and CountUpdate(1) is sent. Any other non-empty result sends Refresh, and an empty result
     * sends nothing here because refreshPins handles the empty state.
     */
    private fun onPinsChanged(previousPins: List<TravelPin>, currentPins: List<TravelPin>) {
        viewModelScope.launch(dispatchers.main) {
            if (isFirstPinAdded(previousPins, currentPins)) {
                onPageShown(0)
                eventChannel.send(ScreenState.Selected(0))
                eventChannel.send(ScreenState.CountUpdate(1))
            } else if (hasPins(currentPins)) {
                eventChannel.send(ScreenState.Refresh)
            }
        }
    }

    /**
     * Returns null when tripData is missing or the position is past the end of the list for the
     * current filter. Points remaining, percent funded and trip points receive the same filter
     * flag, so they index the same list as the pin. Charges are rounded up, so 123.2 becomes
     * 124.0.
     */
    private fun analyticsDataAt(position: Int, canRedeem: Boolean?): FareSearchParams? {
        val data = tripData ?: return null
        val pin = if (tripFilter == TripFilter.FLY_NOW) {
            if (data.getFilteredTrips().size > position) data.getFilteredTrips()[position] else null
        } else {
            data.pinnedTrips.getOrNull(position)
        }
        if (pin == null) {
            return null
        }
        return FareSearchParams(
            pin.origin.code,
            pin.destination.code,
            data.getPointsRemaining(position, tripFilter == TripFilter.FLY_NOW),
            data.getPercentFunded(position, tripFilter == TripFilter.FLY_NOW),
            translateTripType(pin.destination.properties.oneWay),
            translateFareType(pin.destination.properties.fareType),
            pin.destination.properties.passengers,
            ceil(pin.destination.charges).toFloat(),
            tripFilter.key,
            canRedeem,
            data.getTripPoints(position, tripFilter == TripFilter.FLY_NOW),
            localMetaData?.metaData ?: emptyMap()
        )
    }

    private fun setPinIndex(position: Int) {
        pinIndex = position
    }

    /**
     * isLoading chooses the analytics: the gamified onboarding action while the first pin task is
     * active, and the pinned trip open event otherwise. openPinTrip starts its own coroutine, so
     * the analytics do not wait for navigation.
     */
    private fun onPinTripTapped() {
        viewModelScope.launch(dispatchers.default) {
            openPinTrip()
            if (isLoading) {
                gamifiedOnboardingAnalytics.trackScreenAction(
                    "gamified-pin-trip-empty-state",
                    ActionType.PRIMARY_CTA_TAP,
                    mapOf("gamified-onboarding-task" to "pinTrip")
                )
            } else {
                analyticsProvider.trackPinnedTripOpen()
            }
        }
    }

    /** What the permission request runs once it is granted. */
    internal fun verifyLocationPermissionGranted() = useCurrentLocation()

    private fun useCurrentLocation() {
        // With the permission, the device location picks the nearest airport, which is saved as
        // the origin before pins reload. Without it the location prompt is shown.
        val hasPermission = permissionsProvider.hasPermissions(locationPermissions)
        if (hasPermission) {
            locationProvider.requestLocation(LocationCallback(this))
        } else {
            showLocationPrompt()
        }
    }

    private fun onAddPinTapped() {
        viewModelScope.launch(dispatchers.default) {
            openPinTrip()
            analyticsProvider.trackPinnedTripAction()
        }
    }

    /**
     * Reached from LayoutDetached. It looks up the pin in the current filter's list, tracks View
     * Details with canRedeem, and sends PinDetails with the pin, an Optional of the account
     * summary (null inside when data.points.value is not an AccountSummary), the tapped view and
     * the metadata.
     */
    private fun openPinDetails(position: Int, view: View, canRedeem: Boolean) {
        viewModelScope.launch(dispatchers.main) {
            val data = tripData ?: return@launch
            val pin = (if (tripFilter == TripFilter.FLY_NOW) data.getFilteredTrips() else data.pinnedTrips)[position]
            analyticsDataAt(position, canRedeem)?.let { trackViewDetailsTapped(it) }
            eventChannel.send(ScreenState.PinDetails(pin, Optional(data.points.value as? AccountSummary), view, localMetaData))
        }
    }

    /**
     * A null argument keeps the existing metadata. A new value replaces it and, for an NBA explore
     * source, switches to FLY_NOW without tracking the change.
     */
    private fun applyMetaData(metaData: LocalMetaData?) {
        if (metaData != null) {
            localMetaData = metaData
            if (isNbaExplore()) {
                selectFilter(TripFilter.FLY_NOW)
            }
        }
    }

    /**
     * Navigation needs an origin. Without one in tripData, which includes the time before the
     * first load, origin resolution starts instead and this request does not navigate.
     */
    private fun openPinTrip() {
        viewModelScope.launch(dispatchers.main) {
            if (!hasOrigin()) {
                requestOrigin()
            } else {
                eventChannel.send(ScreenState.Navigate(localMetaData))
            }
        }
    }

    /**
     * When a stored origin exists it goes through updateOrigin, which saves it and reloads pins.
     * When none exists the location prompt is shown, and errors are sent as ErrorState.
     */
    private fun loadSavedOrigin() {
        disposables.add(
            useCaseFactory.fetchOptionalOrigin()
                .observeOn(rxSchedulerProvider.mainScheduler)
                .subscribe({ savedOrigin ->
                    viewModelScope.launch(dispatchers.main) {
                        val origin = savedOrigin.value()
                        if (origin != null) {
                            updateOrigin(origin)
                        } else {
                            showLocationPrompt()
                        }
                    }
                }, { error ->
                    viewModelScope.launch(dispatchers.main) {
                        eventChannel.send(ScreenState.ErrorState(error))
                    }
                })
        )
    }

    private fun isFirstPinAdded(previousPins: List<TravelPin>, currentPins: List<TravelPin>): Boolean =
        previousPins.isEmpty() && currentPins.isNotEmpty()

    /**
     * Returns false while tripData is null or its origin holds no value.
     */
    private fun hasOrigin(): Boolean = tripData?.origin?.value() != null

    private fun hasPins(pins: List<TravelPin>): Boolean = pins.isNotEmpty()

    /**
     * Only the gamified onboarding update is acted on. It rechecks the first pin task, so Pending
     * or Done and isLoading follow database changes.
     */
    private fun observeDatabaseEvents() {
        databaseEventHandler.collectIn(viewModelScope) { event ->
            when (event) {
                DatabaseEvent.GAMIFIED_ONBOARDING_DB_UPDATED -> checkFirstPinTask()
                else -> Unit
            }
        }
    }

    /**
     * The copy is taken before clearing so the analytics keep the old metadata. After this, the
     * next ButtonState reports that no metadata is present.
     */
    private fun dismissBottomSheet() {
        trackBottomSheetDismissed(localMetaData?.copy())
        localMetaData = null
        selectFilter(TripFilter.ALL_TRIPS)
    }

    private fun onBottomSheetCtaTapped(label: String) {
        trackBottomSheetCtaTapped(localMetaData?.copy(), label)
        localMetaData = null
        selectFilter(TripFilter.ALL_TRIPS)
    }

    private fun onEmptyStateAddPinTapped() {
        viewModelScope.launch(dispatchers.default) {
            openPinTrip()
            analyticsProvider.trackTripsEmpty()
        }
    }

    /**
     * Maps each pin to one card, keeping the order. A missing account counts as 0 points. Pins
     * with any status other than ACTIVE get a header card that shows only the origin and
     * destination cities.
     */
    private fun buildPinItems(pins: List<TravelPin>, account: AccountSummary?): List<RedemptionUiState> =
        pins.map { pin ->
            if (pin.status == TravelPinData.Status.ACTIVE) {
                val destination = pin.destination
                // Clamped at zero, so an account with more points than needed shows 0 rather than
                // a negative amount.
                val remainingPoints = max(0, destination.points - (account?.points ?: 0))
                // The singular label is used only for exactly one point, and 0 takes the plural.
                val pointsLabel = if (remainingPoints == 1) {
                    resources.getString(StringIds.point_label)
                } else {
                    resources.getString(StringIds.points_label)
                }
                val totalPoints = max(0, destination.points).toFloat()
                val userPoints = max(0, account?.points ?: 0).toFloat()
                // For example, 10,000 points needed and 7,500 in the account give progress 0.75.
                // 12,000 in the account gives 1.2, which is capped at 1. If the destination needs
                // 0 points and the account has some, the division gives infinity and progress also
                // becomes 1.
                val progress = min(1f, userPoints / totalPoints)
                // A card can be redeemed only at full progress, and this flag also picks the
                // status label, colour and progress background.
                val canRedeem = progress == 1f
                val statusLabel = if (canRedeem) {
                    resources.getString(StringIds.eligible_label)
                } else {
                    resources.getString(StringIds.needed_label)
                }
                val statusColor = if (canRedeem) AppColors.status_eligible else AppColors.status_pending
                val logoRes = if (canRedeem) DrawableIds.bg_progress_eligible else DrawableIds.bg_progress_pending
                // toInt truncates, so progress 0.756 is shown as "75%".
                val progressPercent = (100 * progress).toInt()
                RedemptionUiState.RouteRedemptionState(
                    resources.getString(StringIds.departs_from, pin.origin.city),
                    destination.city.uppercase(Locale.getDefault()),
                    destination.points.format(),
                    if (destination.isDomesticFlight) {
                        resources.getString(StringIds.domestic_one_way)
                    } else {
                        resources.getString(StringIds.international_one_way)
                    },
                    remainingPoints.format(),
                    pointsLabel,
                    statusLabel,
                    statusColor,
                    logoRes,
                    progress,
                    "$progressPercent%",
                    canRedeem
                )
            } else {
                val destination = pin.destination
                RedemptionUiState.RouteHeader(
                    resources.getString(StringIds.departs_from, pin.origin.city),
                    destination.city.uppercase(Locale.getDefault())
                )
            }
        }

    /**
     * Reached from LayoutAttached. It matches openPinDetails except that the tap is tracked with
     * the "redeemNow" label.
     */
    private fun openRedeemablePin(position: Int, view: View, canRedeem: Boolean) {
        viewModelScope.launch(dispatchers.main) {
            val data = tripData ?: return@launch
            val pin = (if (tripFilter == TripFilter.FLY_NOW) data.getFilteredTrips() else data.pinnedTrips)[position]
            analyticsDataAt(position, canRedeem)?.let { trackRedeemNowTapped(it) }
            eventChannel.send(ScreenState.PinDetails(pin, Optional(data.points.value as? AccountSummary), view, localMetaData))
        }
    }

    /**
     * Removes the pin by equality from a copy of the list and writes the copy back into tripData.
     * If the pin was not in the list, pins are fetched again and the pager scrolls to the first
     * page.
     */
    private fun removePin(pin: TravelPin) {
        viewModelScope.launch(dispatchers.main) {
            val remainingPins = ArrayList(tripData?.pinnedTrips ?: emptyList())
            val removed = remainingPins.remove(pin)
            // When tripData is null this assignment is skipped and the copy starts empty, so
            // remove finds nothing and pins are reloaded.
            tripData?.pinnedTrips = remainingPins
            if (removed) {
                refreshPins()
                // When the last pin goes, refreshPins shows the empty state, so no Refresh is
                // sent.
                if (remainingPins.isNotEmpty()) {
                    eventChannel.send(ScreenState.Refresh)
                }
            } else {
                loadPins(null, true)
            }
        }
    }

    /**
     * Rebuilds the pager from tripData. With no pins it waits on IO for the first pin task's
     * eligibility. A null value sends nothing; otherwise Empty is sent, and a false value also
     * runs the hint check that may open pin trip. With pins, it makes sure an origin exists,
     * builds cards for the current filter's list, and sends Pinned, Ready and the filter button
     * state.
     */
    private fun refreshPins() {
        viewModelScope.launch(dispatchers.main) {
            val data = tripData ?: return@launch
            if (data.pinnedTrips.isEmpty()) {
                val isFirstPinTaskActive = async(dispatchers.io) {
                    gamifiedOnboardingInteractor.isUserEligible(CelebrationType.FIRSTPIN)
                }.await().value
                if (isFirstPinTaskActive != null) {
                    if (!isFirstPinTaskActive) {
                        checkPinTripAvailability(data.shouldShortcutToGlobe)
                    }
                    eventChannel.send(ScreenState.Empty)
                }
                return@launch
            }
            // Runs only when no origin is stored. Its save starts another loadPins once it
            // succeeds.
            selectOriginFromPins(data.pinnedTrips)
            // Computed from the filtered trips whatever the active filter, so the button state can
            // offer FLY_NOW while ALL_TRIPS is shown.
            val hasFlyNowPins = data.getFilteredTrips().isNotEmpty()
            val items = buildPinItems(
                if (tripFilter == TripFilter.FLY_NOW) data.getFilteredTrips() else data.pinnedTrips,
                data.points.value as? AccountSummary
            )
            val addPinCard = RedemptionUiState.AlertState(
                resources.getString(StringIds.add_pin_title),
                resources.getString(StringIds.add_pin_description),
                resources.getString(StringIds.add_pin_cta)
            )
            // The add-pin card always comes last, so three pins give four items with the card at
            // index 3.
            pinItems = items + addPinCard
            // Pinned carries the unfiltered list even while FLY_NOW is active. The cards for the
            // filter are in pinItems.
            eventChannel.send(ScreenState.Pinned(data.pinnedTrips))
            eventChannel.send(ScreenState.Ready)
            // The last argument tells the view whether metadata is present.
            eventChannel.send(ScreenState.ButtonState(tripFilter, hasFlyNowPins, localMetaData != null))
            // While the data asks for the shortcut, every refresh with pins calls openPinTrip
            // again.
            if (data.shouldShortcutToGlobe) {
                openPinTripIfRequested(data.shouldShortcutToGlobe)
            }
        }
    }

    // Asks for the location permission when needed, otherwise falls back to the saved origin
    private fun requestOrigin() {
        disposables.add(
            useCaseFactory.fetchTripsHintState()
                .observeOn(rxSchedulerProvider.mainScheduler)
                .subscribe({ shouldRequest ->
                    if (shouldRequest) {
                        // A granted permission runs useCurrentLocation and a refusal falls back to
                        // the saved origin. An error from the hint also falls back to the saved
                        // origin.
                        permissionsProvider.request(
                            locationPermissions,
                            { useCurrentLocation() },
                            { loadSavedOrigin() },
                            null
                        )
                    } else {
                        loadSavedOrigin()
                    }
                }, {
                    loadSavedOrigin()
                })
        )
    }

    /**
     * loadPins is started from a default-dispatcher coroutine, and its Rx results are still
     * delivered on the main scheduler.
     */
    private fun reloadPins() {
        viewModelScope.launch(dispatchers.default) {
            loadPins(null, false)
        }
    }

    /**
     * Works like updateOrigin, but the caller chooses whether the reload scrolls to the first
     * page.
     */
    internal fun saveOrigin(location: Location, scrollToFirst: Boolean) {
        disposables.add(
            useCaseFactory.saveLocation(location)
                .observeOn(rxSchedulerProvider.mainScheduler)
                .subscribe({
                    viewModelScope.launch(dispatchers.main) {
                        loadPins(null, scrollToFirst)
                    }
                }, { error ->
                    viewModelScope.launch(dispatchers.main) {
                        eventChannel.send(ScreenState.ErrorState(error))
                    }
                })
        )
    }

    /**
     * Takes the origin of the pin whose destination needs the most points, the last one after an
     * ascending sort. For needs of [5,000, 20,000, 8,000] the 20,000 pin is chosen, and ties go to
     * the later pin because the sort is stable. The origin is set locally so hasOrigin is true at
     * once, then saved. last() throws on an empty list, and refreshPins calls this only when pins
     * exist.
     */
    private fun selectOriginFromPins(pins: List<TravelPin>) {
        if (!hasOrigin()) {
            val closestOrigin = pins
                .sortedWith(compareBy { it.destination.points })
                .last()
                .origin
            tripData?.origin = Optional.of(closestOrigin)
            saveOrigin(closestOrigin, false)
        }
    }

    /**
     * Disposing stops pending Rx callbacks. Closing the channel ends the flow for its collector,
     * and any later send would throw.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
        eventChannel.close()
    }

    companion object {
        /**
         * Fine and coarse location are checked and requested together.
         */
        private val locationPermissions =
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }
}

/**
 * Every value is turned into text through toString, so a null value becomes the string "null".
 */
private fun Map<String, Any?>.toStringMap(): MutableMap<String, String> =
    mapValues { it.value.toString() }.toMutableMap()

/**
 * Analytics labels are lower case with words joined by hyphens: "Explore Now" gives "explore-now".
 */
private fun formatAnalyticsLabel(label: String): String =
    label.trim().lowercase().replace(Regex("\\s+"), "-")
