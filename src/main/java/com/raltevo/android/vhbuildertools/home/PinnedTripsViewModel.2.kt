package com.raltevo.android.vhbuildertools.home

import android.net.Uri
import android.view.View
import android.widget.ImageView
import com.raltevo.android.vhbuildertools.onboarding.GamifiedOnboardingAnalytics
import com.raltevo.android.vhbuildertools.cm.formatAnalyticsLabel
import com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider
import com.raltevo.android.vhbuildertools.dn.MetaDataSource
import com.raltevo.android.vhbuildertools.el.DatabaseEvent
import com.raltevo.android.vhbuildertools.el.DatabaseEventHandler
import com.raltevo.android.vhbuildertools.resources2.ResourceProvider
import com.raltevo.android.vhbuildertools.appwiring.AppColors
import com.raltevo.android.vhbuildertools.appwiring.DrawableIds
import com.raltevo.android.vhbuildertools.appwiring.OnboardingTask
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.mn.AirportFinder
import com.raltevo.android.vhbuildertools.mn.LocationProvider
import com.raltevo.android.vhbuildertools.nn.PinnedTripAnalyticsData
import com.raltevo.android.vhbuildertools.nn.PinnedTripItem
import com.raltevo.android.vhbuildertools.nn.PinnedTripsData
import com.raltevo.android.vhbuildertools.permissionaccess.PermissionsProvider
import com.raltevo.android.vhbuildertools.datetime.formatPoints
import com.raltevo.android.vhbuildertools.ru.CompositeDisposable
import com.raltevo.android.vhbuildertools.repository.UseCaseFactory
import com.raltevo.android.vhbuildertools.sv.async
import com.raltevo.android.vhbuildertools.sv.launch
import com.raltevo.android.vhbuildertools.t3.ViewModel
import com.raltevo.android.vhbuildertools.t3.viewModelScope
import com.raltevo.android.vhbuildertools.analytics7.AnalyticsTracker2
import com.raltevo.android.vhbuildertools.analytics7.TripAnalyticsMapper
import com.raltevo.android.vhbuildertools.uv.Channel
import com.raltevo.android.vhbuildertools.schedulers2.SchedulerSource
import com.raltevo.android.vhbuildertools.vv.Flow
import com.raltevo.android.vhbuildertools.vv.receiveAsFlow
import com.raltevo.android.vhbuildertools.analytics42.ActionType
import com.raltevo.android.vhbuildertools.analytics42.AnalyticsEvent
import com.raltevo.android.vhbuildertools.analytics42.AnalyticsTracker
import com.raltevo.android.vhbuildertools.eligibility.EligibilityService
import com.mivazo.frequentflyer.common.model.FlightProperties
import com.mivazo.frequentflyer.common.model.ImageConfig
import com.mivazo.frequentflyer.common.model.Location
import com.mivazo.frequentflyer.common.model.Optional
import com.mivazo.frequentflyer.common.model.TravelPin
import com.mivazo.frequentflyer.data.ipaas.api.model.TravelPinData
import com.mivazo.frequentflyer.data.ipass.model.AccountSummary
import com.mivazo.frequentflyer.scenes.deeplinking.LocalMetaData
import java.util.Locale
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

class PinnedTripsViewModel(
    private val useCaseFactory: UseCaseFactory,
    private val analyticsProvider: AnalyticsTracker2,
    private val analyticsProviderCore: AnalyticsTracker,
    private val permissionsProvider: PermissionsProvider,
    private val resources: ResourceProvider,
    private val locationProvider: LocationProvider,
    private val originCalculator: AirportFinder,
    private val rxSchedulerProvider: SchedulerSource,
    private val dispatcherProvider: DispatcherProvider,
    private val databaseEventHandler: DatabaseEventHandler,
    private val gamifiedOnboardingInteractor: EligibilityService,
    private var gamifiedOnboardingAnalytics: GamifiedOnboardingAnalytics
) : ViewModel() {

    private var tripData: PinnedTripsData? = null
    private var selectedPinId: String? = null
    private var pageIndex: Int? = null
    private var imageConfig: ImageConfig? = null

    private var pinIndex: Int = 0

    // Set when the gamified "first pin" onboarding task is active
    private var isLoading: Boolean = false

    private var localMetaData: LocalMetaData? = null

    private val disposables = CompositeDisposable()

    /**
     * A buffered channel keeps events sent while no collector is active. Through receiveAsFlow
     * each event reaches only one collector.
     */
    val eventChannel = Channel<UiEvent>(Channel.BUFFERED)
    val eventChannelFlow: Flow<UiEvent> = eventChannel.receiveAsFlow()

    private var tripFilter: TripFilter = TripFilter.ALL_TRIPS

    /**
     * Counts all pins whatever filter is selected.
     */
    val pinCount: Int
        get() = tripData?.pins?.size ?: 0

    fun onEvent(event: PinnedTripsAction) {
        viewModelScope.launch {
            when (event) {
                is PinnedTripsAction.ScreenOpened -> {
                    // Metadata is applied before the first load so an NBA explore link already has
                    // FLY_NOW selected when the pins arrive.
                    observeDatabaseEvents()
                    applyMetaData(event.metaData)
                    loadPins(event.selectedPinId, false)
                }
                PinnedTripsAction.ScreenResumed -> reloadPins()
                is PinnedTripsAction.FilterSelected -> selectFilter(event.filter, true)
                is PinnedTripsAction.PageChanged -> {
                    setPinIndex(event.position)
                    onPageShown(event.position)
                }
                is PinnedTripsAction.PageRestored -> updatePage(event.page, event.refresh)
                is PinnedTripsAction.ImageRequested ->
                    loadImage(event.position, event.width, event.height, event.imageView)
                is PinnedTripsAction.RedeemNowTapped ->
                    openRedeemablePin(event.position, event.view, event.canRedeem)
                is PinnedTripsAction.ViewDetailsTapped ->
                    openPinDetails(event.position, event.view, event.canRedeem)
                is PinnedTripsAction.UnpinTapped -> unpinTrip(event.pin)
                PinnedTripsAction.PinTripTapped -> onPinTripTapped()
                PinnedTripsAction.AddPinTapped -> onAddPinTapped()
                PinnedTripsAction.EmptyStateAddPinTapped -> onEmptyStateAddPinTapped()
                PinnedTripsAction.UseCurrentLocationTapped -> useCurrentLocation()
                PinnedTripsAction.BottomSheetDismissed -> dismissBottomSheet()
                is PinnedTripsAction.BottomSheetCtaTapped -> onBottomSheetCtaTapped(event.label)
            }
        }
    }

    private fun selectFilter(filter: TripFilter, trackSelection: Boolean = false) {
        // Only user taps pass true, so filter changes made by the code record no analytics.
        trackFilterSelected(filter, trackSelection)
        // tripFilter must be set before refreshPins, which reads it to pick the list and update
        // the filters.
        tripFilter = filter
        viewModelScope.launch {
            refreshPins()
            eventChannel.send(UiEvent.PinsChanged)
        }
    }

    private fun trackFilterSelected(filter: TripFilter, isSelected: Boolean) {
        if (isSelected) {
            val event = AnalyticsEvent(
                "explore-pinned-trip",
                ActionType.PRIMARY_CTA_TAP,
                listOf(filter.analyticsName),
                TripAnalyticsMapper.filterSelection(
                    filter.analyticsName,
                    true,
                    localMetaData?.analyticsParams ?: emptyMap()
                ).toMutableMap()
            )
            analyticsProviderCore.trackEvent(event)
        }
    }

    private fun checkFirstPinTask() {
        viewModelScope.launch(dispatcherProvider.io) {
            // A null result means the task state is unknown. No event is sent and isLoading keeps
            // its previous value.
            val isActive = gamifiedOnboardingInteractor.isTaskActive(OnboardingTask.FIRSTPIN).data
            if (isActive != null) {
                if (isActive) {
                    eventChannel.send(UiEvent.FirstPinTaskActive)
                } else {
                    eventChannel.send(UiEvent.FirstPinTaskInactive)
                }
                isLoading = isActive
            }
        }
    }

    private fun updateOrigin(location: Location) {
        disposables.add(
            useCaseFactory.saveOrigin(location)
                .observeOn(rxSchedulerProvider.main)
                .subscribe({
                    viewModelScope.launch(dispatcherProvider.main) {
                        loadPins(null, false)
                    }
                }, { })
        )
    }

    private fun scrollToSelectedPin(pins: List<TravelPin>, scrollToFirst: Boolean) {
        viewModelScope.launch(dispatcherProvider.main) {
            // Without a selected id, the view scrolls only when the caller asked for the first
            // page.
            if (selectedPinId == null || pins.isEmpty()) {
                if (pins.isNotEmpty() && scrollToFirst) {
                    eventChannel.send(UiEvent.ScrollToPin(0))
                }
            } else {
                // An id not found in the list falls back to the first page. The id is cleared
                // afterwards so later reloads do not scroll again.
                val index = pins.indexOfFirst { it.identifier == selectedPinId }
                eventChannel.send(UiEvent.ScrollToPin(if (index != -1) index else 0))
                selectedPinId = null
            }
        }
    }

    private fun openPinTripIfRequested(requested: Boolean) {
        if (requested) {
            openPinTrip()
        }
    }

    private fun checkPinTripAvailability(requested: Boolean) {
        disposables.add(
            useCaseFactory.observePinTripAvailability()
                .observeOn(rxSchedulerProvider.main)
                .subscribe({ isAvailable ->
                    viewModelScope.launch(dispatcherProvider.main) {
                        // Trip search opens only when it is both available and requested by the
                        // loaded data.
                        if (isAvailable) {
                            openPinTripIfRequested(requested)
                        }
                    }
                }, { })
        )
    }

    private fun showLocationPrompt() {
        viewModelScope.launch(dispatcherProvider.io) {
            eventChannel.send(UiEvent.ShowLocationPrompt)
        }
    }

    private fun trackBottomSheetDismissed(metaData: LocalMetaData?) {
        val event = AnalyticsEvent(
            "bottom-sheet-takeover",
            ActionType.DISMISS,
            emptyList(),
            (metaData?.analyticsParams ?: emptyMap()).toMutableMap()
        )
        analyticsProviderCore.trackEvent(event)
    }

    private fun trackBottomSheetCtaTapped(metaData: LocalMetaData?, label: String) {
        val event = AnalyticsEvent(
            "bottom-sheet-takeover",
            ActionType.PRIMARY_CTA_TAP,
            listOf(formatAnalyticsLabel(label)),
            (metaData?.analyticsParams ?: emptyMap()).toMutableMap()
        )
        analyticsProviderCore.trackEvent(event)
    }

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

    private fun onPageShown(position: Int) {
        viewModelScope.launch(dispatcherProvider.default) {
            analyticsDataAt(position, null)?.let { analyticsProvider.trackPinnedTripViewed(it) }
        }
    }

    private fun loadDestinationImage(
        data: PinnedTripsData,
        position: Int,
        width: Float,
        height: Float,
        imageView: ImageView
    ) {
        viewModelScope.launch(dispatcherProvider.main) {
            // The position indexes the list for the current filter, so FLY_NOW reads flyNowPins.
            val pins = if (tripFilter == TripFilter.FLY_NOW) data.flyNowPins else data.pins
            val destCode = pins[position].destination.code
            val uri = Uri.parse(imageConfig?.reconstructImageUrlFromUrlTemplate(width, height, destCode))
            eventChannel.send(UiEvent.LoadImage(imageView, uri!!))
        }
    }

    private fun trackRedeemNowTapped(data: PinnedTripAnalyticsData) {
        val actionType = ActionType.PRIMARY_CTA_TAP
        val params = TripAnalyticsMapper.pinnedTrip(data).toMutableMap()
        val labels = listOf("redeemNow")
        val event = AnalyticsEvent("explore-pinned-trip", actionType, labels, params)
        analyticsProviderCore.trackEvent(event)
    }

    private fun updatePage(page: Int?, refresh: Boolean) {
        viewModelScope.launch(dispatcherProvider.main) {
            pageIndex = page
            if (refresh) {
                refreshPins()
            }
        }
    }

    private fun trackViewDetailsTapped(data: PinnedTripAnalyticsData) {
        val actionType = ActionType.PRIMARY_CTA_TAP
        val params = TripAnalyticsMapper.pinnedTrip(data).toMutableMap()
        val labels = listOf("viewDetails")
        val event = AnalyticsEvent("explore-pinned-trip", actionType, labels, params)
        analyticsProviderCore.trackEvent(event)
    }

    private fun loadPins(pinId: String?, scrollToFirst: Boolean) {
        selectedPinId = pinId
        disposables.add(
            useCaseFactory.getPinnedTrips()
                .observeOn(rxSchedulerProvider.main)
                .subscribe({ data ->
                    val previousPins = tripData?.pins ?: emptyList()
                    // The old list is captured before tripData is replaced so onPinsChanged can
                    // detect an empty-to-non-empty change.
                    tripData = data
                    refreshPins()
                    // The unfiltered list is passed, so the scroll index refers to data.pins.
                    scrollToSelectedPin(data.pins, scrollToFirst)
                    onPinsChanged(previousPins, data.pins)
                }, { error ->
                    viewModelScope.launch(dispatcherProvider.main) {
                        eventChannel.send(UiEvent.ShowError(error))
                    }
                })
        )
    }

    private fun unpinTrip(pin: TravelPin) {
        disposables.add(
            useCaseFactory.unpinTrip(pin.identifier)
                .observeOn(rxSchedulerProvider.main)
                .subscribe({
                    viewModelScope.launch(dispatcherProvider.main) {
                        removePin(pin)
                    }
                }, { error ->
                    viewModelScope.launch(dispatcherProvider.main) {
                        eventChannel.send(UiEvent.ShowError(error))
                    }
                })
        )
    }

    private fun isNbaExplore(): Boolean {
        // Both an NBA source and the EXPLORE CTA type are required.
        if (localMetaData?.source == MetaDataSource.NBA) {
            if (localMetaData?.ctaType == "EXPLORE") {
                return true
            }
        }
        return false
    }

    private fun loadImage(position: Int, width: Float, height: Float, imageView: ImageView) {
        viewModelScope.launch(dispatcherProvider.main) {
            val data = tripData ?: return@launch
            val pins = if (tripFilter == TripFilter.FLY_NOW) data.flyNowPins else data.pins
            // Positions index the list for the current filter; anything outside it is ignored.
            if (position >= 0 && position < pins.size) {
                // The image config is fetched once and cached. tripData is read again after the
                // fetch because a reload may have replaced it meanwhile.
                if (imageConfig != null) {
                    tripData?.let { loadDestinationImage(it, position, width, height, imageView) }
                } else {
                    disposables.add(
                        useCaseFactory.getImageConfig()
                            .observeOn(rxSchedulerProvider.main)
                            .subscribe({ config ->
                                imageConfig = config
                                tripData?.let { loadDestinationImage(it, position, width, height, imageView) }
                            }, { })
                    )
                }
            }
        }
    }

    private fun onPinsChanged(previousPins: List<TravelPin>, currentPins: List<TravelPin>) {
        viewModelScope.launch(dispatcherProvider.main) {
            // tripData starts null, so the first successful load that has any pins also takes this
            // branch, not only a pin added to an empty list.
            if (isFirstPinAdded(previousPins, currentPins)) {
                onPageShown(0)
                eventChannel.send(UiEvent.SelectTab(0))
                eventChannel.send(UiEvent.ShowPinCount(1))
            } else if (hasPins(currentPins)) {
                eventChannel.send(UiEvent.PinsChanged)
            }
        }
    }

    private fun analyticsDataAt(position: Int, canRedeem: Boolean?): PinnedTripAnalyticsData? {
        val data = tripData ?: return null
        // For FLY_NOW an out-of-range position gives null, so no analytics event is tracked.
        val pin = if (tripFilter == TripFilter.FLY_NOW) {
            if (data.flyNowPins.size > position) data.flyNowPins[position] else null
        } else {
            data.pins[position]
        }
        if (pin == null) {
            return null
        }
        // Charges are rounded up before tracking, e.g. 123.4 becomes 124.0.
        return PinnedTripAnalyticsData(
            pin.origin.code,
            pin.destination.code,
            data.departureDateAt(position, tripFilter == TripFilter.FLY_NOW),
            data.returnDateAt(position, tripFilter == TripFilter.FLY_NOW),
            translateTripType(pin.destination.properties.oneWay),
            translateFareType(pin.destination.properties.fareType),
            pin.destination.properties.passengers,
            ceil(pin.destination.charges).toFloat(),
            tripFilter.analyticsName,
            canRedeem,
            data.statusAt(position, tripFilter == TripFilter.FLY_NOW),
            localMetaData?.analyticsParams ?: emptyMap()
        )
    }

    private fun setPinIndex(position: Int) {
        pinIndex = position
    }

    private fun onPinTripTapped() {
        viewModelScope.launch(dispatcherProvider.default) {
            openPinTrip()
            // isLoading sends the tap to gamified onboarding analytics instead of the usual
            // pin-trip event.
            if (isLoading) {
                gamifiedOnboardingAnalytics.trackAction(
                    "gamified-pin-trip-empty-state",
                    ActionType.PRIMARY_CTA_TAP,
                    mapOf("gamified-onboarding-task" to "pinTrip")
                )
            } else {
                analyticsProvider.trackPinTripTapped()
            }
        }
    }

    private fun useCurrentLocation() {
        // Permission is read once before the refresh. That snapshot decides between reloading pins
        // and showing the location prompt.
        val hasPermission = permissionsProvider.hasPermission(PermissionsProvider.locationPermissions)
        disposables.add(
            useCaseFactory.refreshOriginFromDevice()
                .observeOn(rxSchedulerProvider.main)
                .subscribe({
                    viewModelScope.launch(dispatcherProvider.main) {
                        if (hasPermission) {
                            loadPins(null, false)
                        } else {
                            showLocationPrompt()
                        }
                    }
                }, { })
        )
    }

    private fun onAddPinTapped() {
        viewModelScope.launch(dispatcherProvider.default) {
            openPinTrip()
            analyticsProvider.trackAddPinTapped(localMetaData?.analyticsParams ?: emptyMap())
        }
    }

    private fun openPinDetails(position: Int, view: View, canRedeem: Boolean) {
        viewModelScope.launch(dispatcherProvider.main) {
            val data = tripData ?: return@launch
            val pin = data.pins[position]
            analyticsDataAt(position, canRedeem)?.let { trackViewDetailsTapped(it) }
            eventChannel.send(UiEvent.OpenPinDetails(pin, data.accountSummary, view, localMetaData))
        }
    }

    private fun applyMetaData(metaData: LocalMetaData?) {
        if (metaData != null) {
            localMetaData = metaData
            if (isNbaExplore()) {
                // trackSelection keeps its default of false here, so a filter chosen by a deep
                // link is not reported as a user tap.
                selectFilter(TripFilter.FLY_NOW)
            }
        }
    }

    private fun openPinTrip() {
        viewModelScope.launch(dispatcherProvider.main) {
            // Without an origin the origin flow runs first; trip search opens only once an origin
            // exists.
            if (!hasOrigin()) {
                requestOrigin()
            } else {
                eventChannel.send(UiEvent.OpenTripSearch(localMetaData))
            }
        }
    }

    private fun loadSavedOrigin() {
        disposables.add(
            useCaseFactory.getSavedOrigin()
                .observeOn(rxSchedulerProvider.main)
                .subscribe({ savedOrigin ->
                    viewModelScope.launch(dispatcherProvider.main) {
                        // A saved origin is written back and pins reloaded through updateOrigin.
                        // With none, the user is prompted for a location.
                        val origin = savedOrigin.value()
                        if (origin != null) {
                            updateOrigin(origin)
                        } else {
                            showLocationPrompt()
                        }
                    }
                }, { })
        )
    }

    private fun isFirstPinAdded(previousPins: List<TravelPin>, currentPins: List<TravelPin>): Boolean =
        previousPins.isEmpty() && currentPins.isNotEmpty()

    /**
     * An origin counts only when the Optional holds a value.
     */
    private fun hasOrigin(): Boolean = tripData?.origin?.value() != null

    private fun hasPins(pins: List<TravelPin>): Boolean = pins.isNotEmpty()

    private fun observeDatabaseEvents() {
        databaseEventHandler.observe(viewModelScope) { event ->
            when (event) {
                DatabaseEvent.GAMIFIED_ONBOARDING_DB_UPDATED -> checkFirstPinTask()
                else -> Unit
            }
        }
    }

    private fun dismissBottomSheet() {
        // The copy is tracked before localMetaData is cleared. Clearing drops the metadata
        // analytics params from later events, and the filter returns to all trips.
        trackBottomSheetDismissed(localMetaData?.copy())
        localMetaData = null
        selectFilter(TripFilter.ALL_TRIPS)
    }

    private fun onBottomSheetCtaTapped(label: String) {
        // Same order as dismissBottomSheet: track with the metadata first, then clear it and
        // return to all trips.
        trackBottomSheetCtaTapped(localMetaData?.copy(), label)
        localMetaData = null
        selectFilter(TripFilter.ALL_TRIPS)
    }

    private fun onEmptyStateAddPinTapped() {
        viewModelScope.launch(dispatcherProvider.default) {
            openPinTrip()
            analyticsProvider.trackEmptyStateAddPinTapped(localMetaData?.analyticsParams ?: emptyMap())
        }
    }

    private fun buildPinItems(pins: List<TravelPin>, account: AccountSummary?): List<PinnedTripItem> =
        pins.map { pin ->
            if (pin.status == TravelPinData.Status.ACTIVE) {
                val destination = pin.destination
                // Clamped at zero so a balance above the cost shows 0 remaining instead of a
                // negative number.
                val remainingPoints = max(0, destination.points - (account?.pointsBalance ?: 0))
                // The singular label is used only when exactly one point remains; zero uses the
                // plural.
                val pointsLabel = if (remainingPoints == 1) {
                    resources.getString(StringIds.point_label)
                } else {
                    resources.getString(StringIds.points_label)
                }
                val totalPoints = max(0, destination.points).toFloat()
                val userPoints = max(0, account?.pointsBalance ?: 0).toFloat()
                // Share of the cost already covered, capped at 1. A balance of 3,000 against
                // 12,000 points gives 0.25, shown as "25%" with 9,000 remaining.
                val progress = min(1f, userPoints / totalPoints)
                // Exact comparison holds because the cap makes every balance at or above the cost
                // produce exactly 1f.
                val canRedeem = progress == 1f
                val statusLabel = if (canRedeem) {
                    resources.getString(StringIds.eligible_label)
                } else {
                    resources.getString(StringIds.needed_label)
                }
                val statusColor = if (canRedeem) AppColors.status_eligible else AppColors.status_pending
                val logoRes = if (canRedeem) DrawableIds.bg_progress_eligible else DrawableIds.bg_progress_pending
                // Truncates rather than rounds, so 0.999 shows as "99%" and only a redeemable pin
                // shows "100%".
                val progressPercent = (100 * progress).toInt()
                PinnedTripItem.ActivePinnedTrip(
                    resources.getString(StringIds.departs_from, pin.origin.city),
                    destination.city.uppercase(Locale.getDefault()),
                    formatPoints(destination.points),
                    if (destination.isDomesticFlight) {
                        resources.getString(StringIds.domestic_one_way)
                    } else {
                        resources.getString(StringIds.international_one_way)
                    },
                    formatPoints(remainingPoints),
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
                PinnedTripItem.InactivePinnedTrip(
                    resources.getString(StringIds.departs_from, pin.origin.city),
                    destination.city.uppercase(Locale.getDefault())
                )
            }
        }

    private fun openRedeemablePin(position: Int, view: View, canRedeem: Boolean) {
        viewModelScope.launch(dispatcherProvider.main) {
            val data = tripData ?: return@launch
            val pin = (if (tripFilter == TripFilter.FLY_NOW) data.flyNowPins else data.pins)[position]
            analyticsDataAt(position, canRedeem)?.let { trackRedeemNowTapped(it) }
            eventChannel.send(UiEvent.OpenPinDetails(pin, data.accountSummary, view, localMetaData))
        }
    }

    private fun removePin(pin: TravelPin) {
        viewModelScope.launch(dispatcherProvider.main) {
            // Removes by equality from a copy. If the pin is not in the current list, the whole
            // list is reloaded and scrolled to the first page.
            val remainingPins = ArrayList(tripData?.pins ?: emptyList())
            val removed = remainingPins.remove(pin)
            tripData?.pins = remainingPins
            if (removed) {
                refreshPins()
                // When the last pin goes, refreshPins shows the empty state, so no PinsChanged is
                // sent.
                if (remainingPins.isNotEmpty()) {
                    eventChannel.send(UiEvent.PinsChanged)
                }
            } else {
                loadPins(null, true)
            }
        }
    }

    private fun refreshPins() {
        viewModelScope.launch(dispatcherProvider.main) {
            val data = tripData ?: return@launch
            // For an empty list the FIRSTPIN task state is checked. A null result sends no empty
            // state at all, and pin-trip availability is checked only when the task is known to be
            // inactive.
            if (data.pins.isEmpty()) {
                // The onboarding lookup runs on the io dispatcher while its result is handled on
                // main.
                val isFirstPinTaskActive = async(dispatcherProvider.io) {
                    gamifiedOnboardingInteractor.isTaskActive(OnboardingTask.FIRSTPIN)
                }.await().data
                if (isFirstPinTaskActive != null) {
                    if (!isFirstPinTaskActive) {
                        checkPinTripAvailability(data.isPinTripRequested)
                    }
                    eventChannel.send(UiEvent.ShowEmptyState)
                }
                return@launch
            }
            selectOriginFromPins(data.pins)
            val hasFlyNowPins = data.flyNowPins.isNotEmpty()
            val items = buildPinItems(
                if (tripFilter == TripFilter.FLY_NOW) data.flyNowPins else data.pins,
                data.accountSummary.value()
            )
            val addPinCard = PinnedTripItem.AddPinCard(
                resources.getString(StringIds.add_pin_title),
                resources.getString(StringIds.add_pin_description),
                resources.getString(StringIds.add_pin_cta)
            )
            // The add-pin card is always appended last, so the list has one more item than the
            // pins it shows.
            eventChannel.send(UiEvent.ShowPinItems(items + addPinCard))
            eventChannel.send(UiEvent.HideEmptyState)
            // The last flag tells the view whether deep-link metadata is still held. It becomes
            // false once the bottom sheet is dismissed or its CTA tapped.
            eventChannel.send(UiEvent.UpdateFilters(tripFilter, hasFlyNowPins, localMetaData != null))
            if (data.isPinTripRequested) {
                openPinTripIfRequested(data.isPinTripRequested)
            }
        }
    }

    // Asks for the location permission when needed, otherwise falls back to the saved origin
    private fun requestOrigin() {
        // A failure or a denied permission falls back to the saved origin; a granted permission
        // uses the device location.
        disposables.add(
            useCaseFactory.shouldRequestLocation()
                .observeOn(rxSchedulerProvider.main)
                .subscribe({ shouldRequest ->
                    if (shouldRequest) {
                        permissionsProvider.requestPermission(
                            PermissionsProvider.locationPermissions,
                            { useCurrentLocation() },
                            { loadSavedOrigin() }
                        )
                    } else {
                        loadSavedOrigin()
                    }
                }, {
                    loadSavedOrigin()
                })
        )
    }

    private fun reloadPins() {
        viewModelScope.launch(dispatcherProvider.default) {
            loadPins(null, false)
        }
    }

    private fun saveOrigin(location: Location, scrollToFirst: Boolean) {
        disposables.add(
            useCaseFactory.saveOrigin(location)
                .observeOn(rxSchedulerProvider.main)
                .subscribe({
                    viewModelScope.launch(dispatcherProvider.main) {
                        loadPins(null, scrollToFirst)
                    }
                }, { error ->
                    viewModelScope.launch(dispatcherProvider.main) {
                        eventChannel.send(UiEvent.ShowError(error))
                    }
                })
        )
    }

    private fun selectOriginFromPins(pins: List<TravelPin>) {
        if (!hasOrigin()) {
            // Takes the origin of the pin with the largest destination.points. On a tie the stable
            // sort keeps list order, so the later pin wins. last() needs a non-empty list, which
            // refreshPins guarantees by returning early when there are no pins.
            val closestOrigin = pins
                .sortedWith(compareBy { it.destination.points })
                .last()
                .origin
            // Set locally before the save completes so hasOrigin() is already true on the next
            // refresh and the save is not repeated.
            tripData?.origin = Optional.of(closestOrigin)
            saveOrigin(closestOrigin, false)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Ends the subscriptions held in disposables. Closing the channel completes
        // eventChannelFlow for its collectors.
        disposables.dispose()
        eventChannel.close()
    }

    companion object
}
