/*
 * Drives the pinned trip detail screen. UI events arrive through onEvent, which runs on the main
 * dispatcher and hands each event to a private handler. Results go back as PinTripDetailEffect
 * values sent into eventChannel and exposed as eventFlow. Screen state lives in a few mutable
 * fields set by the pin, metadata and tap events, and the points, progress, trip text and
 * analytics helpers all read them. Repository calls return Rx streams whose callbacks arrive on
 * the IO scheduler and are moved to the main dispatcher before effects are sent. Their
 * subscriptions sit in one CompositeDisposable that onCleared disposes before it closes the
 * channel.
 */
package com.mivazo.frequentflyer.scenes.pintripdetail

import com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider
import com.raltevo.android.vhbuildertools.resources2.ResourceProvider
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.pointsbooster2.PointsBoosterScreen
import com.raltevo.android.vhbuildertools.mq.ExploreLink as ExploreLinkType
import com.raltevo.android.vhbuildertools.nn.FareSearchParams
import com.raltevo.android.vhbuildertools.datetime.format as formatAsCurrency
import com.raltevo.android.vhbuildertools.utils.isRetryableError
import com.raltevo.android.vhbuildertools.datetime.buildUrlWithCctp
import com.raltevo.android.vhbuildertools.datetime.format as toFormattedPoints
import com.raltevo.android.vhbuildertools.preferences2.AppPreferences
import com.raltevo.android.vhbuildertools.prefetch.AppSource as RbeSource
import com.raltevo.android.vhbuildertools.prefetch.RewardStatus
import io.reactivex.disposables.CompositeDisposable
import com.raltevo.android.vhbuildertools.repository.DashboardRepository
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.raltevo.android.vhbuildertools.analytics7.AnalyticsTracker2
import com.raltevo.android.vhbuildertools.analytics7.TripAnalyticsMapper
import kotlinx.coroutines.channels.Channel
import com.raltevo.android.vhbuildertools.schedulers2.SchedulerSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import com.raltevo.android.vhbuildertools.analytics42.ActionType
import com.raltevo.android.vhbuildertools.analytics42.AnalyticEvent
import com.raltevo.android.vhbuildertools.analytics42.AnalyticsTracker
import com.raltevo.android.vhbuildertools.tracking.withLink as withDestinationUrl
import com.mivazo.frequentflyer.common.model.AuthenticationFor
import com.mivazo.frequentflyer.common.model.FlightProperties.FareType
import com.mivazo.frequentflyer.common.model.RbeAnchorTag
import com.mivazo.frequentflyer.common.model.RbeParameterData
import com.mivazo.frequentflyer.common.model.TravelPin
import com.mivazo.frequentflyer.data.ipaas.api.model.ExplorePinTripConfig
import com.mivazo.frequentflyer.scenes.deeplinking.LocalMetaData

import java.util.Locale
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * ViewModel for the Pin Trip Detail screen.
 */
internal class PinTripDetailViewModel(
    private val resources: ResourceProvider,
    private val useCaseFactory: DashboardRepository,
    private val analyticsProvider: AnalyticsTracker2,
    private val analyticsProviderCore: AnalyticsTracker,
    private val sharedPreferencesStore: AppPreferences,
    private val rxSchedulerProvider: SchedulerSource,
    private val dispatcherProvider: DispatcherProvider
) : ViewModel() {

    /**
     * Set only by PinSelectedEvent and null until then. While it is null, loadTripDetails and
     * loadTripConfig send nothing, and the points and analytics helpers fall back to zero or empty
     * values.
     */
    private var selectedPin: TravelPin? = null
    /**
     * Set by MetaDataLoadedEvent. Its metaData text feeds the search and analytics parameters, and
     * it gives an empty value while unset.
     */
    private var metaData: LocalMetaData? = null
    /**
     * Points the member holds, stored together with the pin. Every reader treats null as 0.
     */
    private var availablePoints: Int? = null
    /**
     * Purpose of the current authentication request, written by handleBookFlight or
     * emitPointsBoosterSelection. checkAuthenticationFor and completePointsBoosterFlow read it,
     * and reading it throws UninitializedPropertyAccessException if neither writer has run yet.
     */
    private lateinit var authenticationFor: AuthenticationFor

    /**
     * Holds every Rx subscription this class starts, so onCleared can dispose them together.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Booking URL that rbeUrl caches after its first successful fetch. A null or empty value means
     * the URL must still be fetched.
     */
    private var rbeUrl: String? = null

    // region --- Public API

    val eventChannel: Channel<PinTripDetailEffect> = Channel(Channel.BUFFERED)

    /** Public flow for observing UI effects in the View */
    val eventFlow: Flow<PinTripDetailEffect> = eventChannel.receiveAsFlow()

    /** Generic entry point for all incoming UI events */
    fun onEvent(event: PinTripDetailEvent) {
        // Each handler starts its own coroutine or subscription, so this launch only routes the
        // event. Work that two events start in turn is not awaited here and may overlap.
        viewModelScope.launch(dispatcherProvider.main()) {
            when (event) {
                is PinTripDetailEvent.PinSelectedEvent -> {
                    setPinAndPoints(event.pin, event.points)
                }

                is PinTripDetailEvent.MetaDataLoadedEvent -> {
                    setMetaData(event.metaData)
                }

                // Both requests share one handler, which only records analytics for the screen.
                PinTripDetailEvent.TripDetailsRequestedEvent, PinTripDetailEvent.TripSearchRequestedEvent -> {
                    loadTripDetails()
                }

                // The quote response drives both the reward status effects and the trip detail
                // effects, so this event is what fills the screen.
                PinTripDetailEvent.PointsQuoteRefreshRequestedEvent -> {
                    refreshPointsQuote()
                }

                // Both reward seat events send FindRewardSeatEffect. This one carries a button
                // label, and the next carries a link built by buildUrlWithCctp.
                PinTripDetailEvent.RewardSeatRequestedEvent -> {
                    emitRewardSeatEvent()
                }

                PinTripDetailEvent.FindRewardSeatRequestedEvent -> {
                    emitFindRewardSeat()
                }

                // The booking and points booster taps set authenticationFor before they request
                // authentication. The completion and check events below branch on that value.
                PinTripDetailEvent.BookFlightRequestedEvent -> {
                    handleBookFlight()
                }

                PinTripDetailEvent.PointsBoosterSelectedEvent -> {
                    emitPointsBoosterSelection()
                }

                PinTripDetailEvent.PointsBoosterCompletedEvent -> {
                    completePointsBoosterFlow()
                }

                is PinTripDetailEvent.NotEligibleAlertEvent -> {
                    showNotEligibleAlert(event.code, event.errorMessage)
                }

                PinTripDetailEvent.AccountSummaryRequestedEvent -> {
                    observeAccountSummary()
                }

                // Continues to onboarding only for the points booster purpose and dismisses the
                // screen for any other purpose.
                PinTripDetailEvent.AuthenticationCheckRequestedEvent -> {
                    checkAuthenticationFor()
                }

                PinTripDetailEvent.PricingBracketRequestedEvent -> {
                    loadPricingBracket()
                }
                PinTripDetailEvent.PinnedTripTrackedEvent -> trackPinnedTrip()
            }
        }
    }

    // endregion

    override fun onCleared() {
        super.onCleared()
        // Disposing first stops pending repository callbacks before the channel they send into is
        // closed.
        compositeDisposable.dispose()
        // Closing ends eventFlow for its collector, and any later send throws.
        eventChannel.close()
    }

    // -------------------------------------------------------------------------
    // Trip and Points Logic
    // -------------------------------------------------------------------------

    private fun loadTripDetails() {
        // Runs on the IO dispatcher and only records the pinned trip screen with the current pin's
        // search parameters. Nothing is tracked without a selected pin.
        viewModelScope.launch(dispatcherProvider.io()) {
            // With no stored points the member counts as holding 0, so the remaining points equal
            // the pin's full cost and progress is 0.
            val points = availablePoints ?: 0
            val pin = selectedPin

            if (pin != null) {
                val pinPoints = pin.destination.points

                // Holds the same fields as buildPinTripParams, but is built only for a non-null
                // pin, so no empty defaults appear. Tax is rounded up, so charges of 45.2 become
                // 46.
                val tripParams = FareSearchParams(
                    origin = pin.origin.code,
                    destination = pin.destination.code,
                    pointsRemaining = computeRemainingPoints(points, pinPoints),
                    progress = computeProgressPercent(points, pinPoints),
                    tripTypeText = getOneWayText(pin.properties.oneWay),
                    fareTypeText = getFareTypeLabel(pin.properties.fareType),
                    passengersCount = pin.destination.properties.passengers,
                    estimatedTax = ceil(pin.destination.charges),
                    commissionTotal = pin.destination.points,
                    metaData = metaData?.metaData.orEmpty()
                )

                analyticsProvider.trackPinnedTripScreen(tripParams)
            }
        }
    }

    private fun refreshPointsQuote() {
        fetchPointsQuote()
    }

    /**
     * Points still needed, never negative. A 20000 target with 12000 held gives 8000, and 25000
     * held gives 0.
     */
    private fun computeRemainingPoints(currentPoints: Int, targetPoints: Int): Int =
        max(targetPoints - currentPoints, 0)

    /**
     * The ratio is clamped to 0..1 and then turned into a rounded percent. Example: 12000 / 20000
     * = 0.6 gives 60. A target of 0 with positive points gives Infinity, which clamps to 100. Both
     * at 0 give 0.
     */
    private fun computeProgressPercent(currentPoints: Int, targetPoints: Int): Int =
        if (currentPoints == 0 && targetPoints == 0) 0
        else (min(max(currentPoints.toFloat() / targetPoints, 0f), 1f) * 100).roundToInt()

    /**
     * Resolves the trip type label used in the search and analytics parameters. loadTripConfig
     * uses other string ids for the label shown on screen.
     */
    private fun getOneWayText(isOneWay: Boolean): String =
        if (isOneWay) resources.getString(StringIds.trip_type_one_way)
        else resources.getString(StringIds.trip_type_return)

    /**
     * The when has no else branch, so it must cover every FareType constant. A new constant stops
     * this from compiling until a label is added.
     */
    private fun getFareTypeLabel(fareType: FareType): String = when (fareType) {
        FareType.ECO -> resources.getString(StringIds.flight_class_economy)
        FareType.BUS -> resources.getString(StringIds.flight_class_business)
        FareType.PRE -> resources.getString(StringIds.flight_class_premium_economy)
    }

    // -------------------------------------------------------------------------
    // Authentication Flow
    // -------------------------------------------------------------------------

    private fun checkAuthenticationFor() {
        // Clears the loading state first. It then starts points booster onboarding as
        // unauthenticated only when the pending purpose is POINTS_BOOSTER, and any other purpose
        // dismisses the screen.
        viewModelScope.launch(dispatcherProvider.main()) {
            eventChannel.send(PinTripDetailEffect.LoadingStateEffect(false))
            if (authenticationFor == AuthenticationFor.POINTS_BOOSTER) {
                observePinSelection(false)
            } else {
                eventChannel.send(PinTripDetailEffect.DismissEffect)
            }
        }
    }

    private fun requestAuthentication() {
        viewModelScope.launch(dispatcherProvider.main()) {
            // Loading is shown before AccountLoadedEffect, which carries the stored biometric
            // setting. LoadingStateEffect(false) is sent later by the check, completion or alert
            // paths.
            eventChannel.send(PinTripDetailEffect.LoadingStateEffect(true))
            eventChannel.send(PinTripDetailEffect.AccountLoadedEffect(sharedPreferencesStore.isBiometricAuthentication()))
        }
    }

    // -------------------------------------------------------------------------
    // --- Points Booster & Pin Selection Logic ---
    // -------------------------------------------------------------------------

    private fun observePinSelection(isAuthenticated: Boolean) {
        // Fetches credentials and, on success, sends onboarding for the EXPLORE_PIN_TRIP screen
        // with the given authentication flag. Errors are dropped, so a failure sends no effect.
        val observable = useCaseFactory.fetchCredentials()
            .observeOn(rxSchedulerProvider.getIoScheduler())

        val disposable = observable.subscribe(
            { result ->
                viewModelScope.launch(dispatcherProvider.main()) {
                    eventChannel.send(
                        PinTripDetailEffect.PointsBoosterOnBoardingEffect(
                            result,
                            PointsBoosterScreen.EXPLORE_PIN_TRIP,
                            isAuthenticated
                        )
                    )
                }
            },
            { }
        )
        compositeDisposable.add(disposable)
    }

    private fun loadPricingBracket() {
        // Announces the navigation first, then fetches the pricing bracket for the points still
        // needed. For example, a 20000 target with 12000 held asks for 8000.
        viewModelScope.launch(dispatcherProvider.main()) {
            eventChannel.send(PinTripDetailEffect.FindRewardNavigationEffect)

            val observable = useCaseFactory.fetchPricingBracket(calculatePointsRemaining())
                .observeOn(rxSchedulerProvider.getIoScheduler())

            // On success the bracket is sent before CompletedEffect. On failure CompletedEffect
            // comes first and then the pinned dialog, so the view receives CompletedEffect in both
            // cases.
            val disposable = observable.subscribe(
                { bracket ->
                    viewModelScope.launch(dispatcherProvider.main()) {
                        eventChannel.send(PinTripDetailEffect.PricingSelectedEffect(bracket))
                        eventChannel.send(PinTripDetailEffect.CompletedEffect)
                    }
                },
                {
                    viewModelScope.launch(dispatcherProvider.main()) {
                        eventChannel.send(PinTripDetailEffect.CompletedEffect)
                        eventChannel.send(PinTripDetailEffect.ShowPinnedDialogEffect)
                    }
                }
            )
            compositeDisposable.add(disposable)
        }
    }

    private fun fetchPointsQuote() {
        // The pin's cost and the points held both default to 0 when unset. The quote then turns
        // into reward status effects plus the trip detail effects from loadTripConfig.
        val pinPoints = selectedPin?.destination?.points ?: 0
        val availablePointsValue = availablePoints ?: 0

        val observable = useCaseFactory.fetchCtaData(pinPoints, availablePointsValue)
            .observeOn(rxSchedulerProvider.getIoScheduler())

        val disposable = observable.subscribe(
            { result ->
                viewModelScope.launch(dispatcherProvider.main()) {
                    // The reward status is sent even without a pin. Only the trip details below
                    // need one.
                    handleRewardStatus(result.tripCTAState)
                    val pin = selectedPin ?: return@launch

                    // Domestic and international trips use separate remote configs. A missing
                    // config for the matching side falls back to the default config built from
                    // resources.
                    val remoteConfig = (if (pin.destination.isDomesticFlight) {
                        result.remoteConfig.explorePinTripConfig?.domesticTrip
                    } else {
                        result.remoteConfig.explorePinTripConfig?.internationalTrip
                    }) ?: ExplorePinTripConfig.getDefaultTripConfig(resources)

                    loadTripConfig(
                        isDomestic = pin.destination.isDomesticFlight,
                        config = remoteConfig,
                        commissionValue = result.progressPercentage
                    )
                }
            },
            {
                // On error the screen still gets trip details, with the default config, the
                // domestic flag set and a commission value of 0. loadTripConfig launches its own
                // coroutine, so it is called here from the Rx callback without a launch.
                loadTripConfig(true, ExplorePinTripConfig.getDefaultTripConfig(resources), 0f)
            }
        )
        compositeDisposable.add(disposable)
    }

    private fun handleRewardStatus(status: RewardStatus) {
        // Only FIND_REWARD and BUY_POINTS produce an effect, and every other status is ignored.
        // BUY_POINTS carries the destination city, or an empty string when there is no pin.
        viewModelScope.launch(dispatcherProvider.main()) {
            when (status) {
                RewardStatus.FIND_REWARD -> {
                    eventChannel.send(PinTripDetailEffect.LoadTripStartedEffect)
                }

                RewardStatus.BUY_POINTS -> {
                    eventChannel.send(
                        PinTripDetailEffect.BuyPointsEffect(selectedPin?.destination?.city ?: "")
                    )
                }

                else -> Unit
            }
        }
    }

    private fun calculatePointsRemaining(): Int {
        // Follows the same rule as computeRemainingPoints but reads the fields, taking a null pin
        // or null points as 0. With no pin the result is max(0, 0 - held) = 0.
        val pinPoints = selectedPin?.destination?.points ?: 0
        val availablePointsValue = availablePoints ?: 0
        return max(0, pinPoints - availablePointsValue)
    }

    private fun loadTripConfig(
        isDomestic: Boolean,
        config: ExplorePinTripConfig.TripConfig,
        commissionValue: Float
    ) {
        // Builds the display text on the IO dispatcher, then sends three effects on main in a
        // fixed order: trip details, city details and points balance. Nothing is sent when no pin
        // is selected.
        viewModelScope.launch(dispatcherProvider.io()) {
            val pin = selectedPin ?: return@launch

            // The charges are rounded up before formatting, then given a leading dollar sign and a
            // trailing asterisk, so 45.2 is formatted as 46.
            val tax =
                "$" + (ceil(pin.destination.charges.toDouble())
                    .toFloat()).formatAsCurrency() + "*"
            // These labels shown on screen use other string ids than getOneWayText.
            val tripType = if (pin.properties.oneWay) {
                resources.getString(StringIds.search_flight_type_one_way_text)
            } else {
                resources.getString(StringIds.search_flight_type_two_ways_text)
            }

            // This fare type label comes from the destination's properties through its display
            // string id. The search parameters use the pin's own fareType instead.
            val fareType = resources.getString(pin.destination.properties.fareType.getFlightClassDisplayStringId())
            val passengers = pin.properties.passengers.toString()
            val origin = pin.origin.airportName
            val originCode = pin.origin.code
            val destination = pin.destination.code
            val destinationName = pin.destination.airportName
            // Only stops with a city name count towards the connection text
            val nonEmptyStops = pin.destination.stops.filter { it?.city?.isNotEmpty() == true }
            // Three named stops A, B and C give the multi-stop string with "A, B" as its first
            // part and C as its last. A stop with an empty or null city is skipped before
            // counting.
            val connections = when (nonEmptyStops.size) {
                0 -> ""
                // The filter above already removed null entries, so this let always yields the
                // one-stop string.
                1 -> nonEmptyStops[0]?.let {
                    resources.getString(
                        StringIds.up_one_stop_city_connection,
                        it.city
                    )
                }
                else -> {
                    val firstStops = nonEmptyStops.dropLast(1).joinToString(", ") { it?.city ?: "" }
                    resources.getString(
                        StringIds.up_stop_city_connection,
                        firstStops,
                        nonEmptyStops.last()?.city
                    )
                }
            }
            // True only for the BUS fare type.
            val isBusiness = pin.destination.properties.fareType == FareType.BUS

            // This suspends the IO coroutine until all three effects are queued on the main
            // dispatcher.
            withContext(dispatcherProvider.main()) {
                eventChannel.send(
                    PinTripDetailEffect.PinTripDetailsUpdateEffect(
                        passengers,
                        tripType,
                        tax,
                        fareType,
                        origin,
                        destinationName,
                        originCode,
                        destination,
                        isBusiness,
                        isDomestic,
                        config,
                        commissionValue
                    )
                )
                // The destination city is uppercased with the device's default locale, while the
                // origin city is sent as provided.
                eventChannel.send(
                    PinTripDetailEffect.CityDetailsEffect(
                        pin.origin.city,
                        pin.destination.city.uppercase(Locale.getDefault()),
                        connections
                    )
                )
                // Pairs the points still needed with the pin's full cost formatted for display.
                eventChannel.send(
                    PinTripDetailEffect.PointsBalanceEffect(
                        calculatePointsRemaining(),
                        pin.destination.points.toFormattedPoints()
                    )
                )
            }
        }
    }

    private fun trackPinnedTrip() {
        viewModelScope.launch(dispatcherProvider.io()) {
            analyticsProvider.trackScreen("Pinned Trip")
        }
    }

    // -------------------------------------------------------------------------
    // Booking Flow and Alerts
    // -------------------------------------------------------------------------

    private fun handleBookFlight() {
        viewModelScope.launch(dispatcherProvider.io()) {
            // The tap event is recorded only once rbeUrl supplies a URL, possibly after
            // authentication is requested. The fetched URL is cached for openRewardSeat.
            trackRewardSeatTap()
            // completePointsBoosterFlow reads this value to open the reward seat search after
            // authentication.
            authenticationFor = AuthenticationFor.BOOK_A_FLIGHT
            requestAuthentication()
        }
    }

    private fun emitPointsBoosterSelection() {
        viewModelScope.launch(dispatcherProvider.io()) {
            // Records the tap with a fixed destination URL, then stores the points booster purpose
            // that the check and completion handlers read.
            trackPinnedTripDetail()
            authenticationFor = AuthenticationFor.POINTS_BOOSTER
            requestAuthentication()
        }
    }

    private fun showNotEligibleAlert(pointsRemaining: Int, commissionText: String) {
        // Loading is always cleared. The alert is sent only when isRetryableError accepts the
        // given code, and its message is the passed text, a space, then the login required string.
        viewModelScope.launch(dispatcherProvider.main()) {
            eventChannel.send(PinTripDetailEffect.LoadingStateEffect(false))
            if (isRetryableError(pointsRemaining)) {
                val message = commissionText + " " + resources.getString(StringIds.hamburger_login_required_text)
                eventChannel.send(
                    PinTripDetailEffect.AlertEffect(
                        resources.getString(StringIds.common_current_alert_tag),
                        message,
                        resources.getString(StringIds.continue_purchase),
                        resources.getString(StringIds.common_used_cancel_button_text)
                    )
                )
            }
        }
    }

    private fun observeAccountSummary() {
        // Fetches the account and configuration as a pair. The first part supplies tier and
        // membership id, and the second supplies contact info. Failures are dropped without an
        // effect.
        val observable = useCaseFactory.fetchAccountAndConfig()
            .observeOn(rxSchedulerProvider.getIoScheduler())

        val disposable = observable.subscribe({ result ->
            viewModelScope.launch(dispatcherProvider.main()) {
                eventChannel.send(
                    PinTripDetailEffect.ContactDetailsEffect(
                        result.first.tier,
                        result.second.contactInfo,
                        result.first.membershipId
                    )
                )
            }
        }, { })
        compositeDisposable.add(disposable)
    }

    private fun completePointsBoosterFlow() {
        // Clears loading and records the tab, then acts on the stored purpose. Booking opens the
        // reward seat search, points booster restarts onboarding as authenticated, and any other
        // value does nothing.
        viewModelScope.launch(dispatcherProvider.main()) {
            eventChannel.send(PinTripDetailEffect.LoadingStateEffect(false))
            analyticsProvider.trackTabSelected("Pinned Trip")

            when (authenticationFor) {
                AuthenticationFor.BOOK_A_FLIGHT -> {
                    openRewardSeat()
                }

                AuthenticationFor.POINTS_BOOSTER -> {
                    observePinSelection(true)
                }

                else -> Unit
            }
        }
    }

    private fun openRewardSeat() {
        // Uses the cached booking URL when there is one, and otherwise waits for the fetch. The
        // URL then gets the FindRewardSeat link parameters from buildUrlWithCctp before the search
        // effect is sent.
        rbeUrl { url ->
            viewModelScope.launch(dispatcherProvider.main()) {
                eventChannel.send(
                    PinTripDetailEffect.RewardSeatSearchEffect(
                        url.buildUrlWithCctp(ExploreLinkType.FindRewardSeat),
                        resources.getString(StringIds.find_reward_seat_title),
                        true,
                        true
                    )
                )
            }
        }
    }

    private fun emitRewardSeatEvent() {
        viewModelScope.launch(dispatcherProvider.main()) {
            // Sends the same effect type as emitFindRewardSeat, but with the search button label
            // instead of a link.
            eventChannel.send(PinTripDetailEffect.FindRewardSeatEffect(resources.getString(StringIds.search_trip_button)))
        }
    }

    private fun emitFindRewardSeat() {
        viewModelScope.launch(dispatcherProvider.main()) {
            // The link text comes from resources and gets the FindRewardSeat parameters added by
            // buildUrlWithCctp.
            eventChannel.send(
                PinTripDetailEffect.FindRewardSeatEffect(
                    resources
                        .getString(StringIds.external_link_find_award_seat_text)
                        .buildUrlWithCctp(ExploreLinkType.FindRewardSeat)
                )
            )
        }
    }

    /**
     * Returns a string resource id for the caller to resolve, whereas getOneWayText returns the
     * resolved text.
     */
    fun getTripTypeText(isOneWay: Boolean): Int {
        return if (isOneWay) StringIds.one_way_trip_title else StringIds.return_trip_title
    }

    /**
     * Updates the view model with passed metaData
     */
    private fun setMetaData(metaData: LocalMetaData?) {
        this.metaData = metaData
    }

    /**
     * Updates the view model with passed destination pin and available points.
     */
    private fun setPinAndPoints(destinationPin: TravelPin?, availablePoints: Int) {
        // Both values are replaced together, so later readers see the pin and points from the same
        // event. A null pin clears the selection.
        this.selectedPin = destinationPin
        this.availablePoints = availablePoints
    }

    /**
     * Prepares and returns all parameters required for search trips.
     */
    private fun buildPinTripParams(): FareSearchParams {
        // Every field has a default, so this works without a pin. With none, the codes and fare
        // type are empty, the counts, tax and remaining points are 0, and the trip type falls back
        // to the return text. Progress is then 100 when points are held and 0 when none are.
        return FareSearchParams(
            origin = selectedPin?.origin?.code ?: "",
            destination = selectedPin?.destination?.code ?: "",
            pointsRemaining = computeRemainingPoints(availablePoints ?: 0, selectedPin?.destination?.points ?: 0),
            progress = computeProgressPercent(availablePoints ?: 0, selectedPin?.destination?.points ?: 0),
            tripTypeText = getOneWayText(selectedPin?.properties?.oneWay ?: false),
            fareTypeText = selectedPin?.properties?.fareType?.let { getFareTypeLabel(it) } ?: "",
            passengersCount = selectedPin?.destination?.properties?.passengers ?: 0,
            estimatedTax = ceil(selectedPin?.destination?.charges ?: 0f),
            commissionTotal = selectedPin?.destination?.points ?: 0,
            metaData = metaData?.metaData.orEmpty()
        )
    }

    /**
     * Tracks the points booster tap on the Pinned Trip Detail screen.
     */
    private fun trackPinnedTripDetail() {
        // The points booster tap event uses the shared trip parameters, is tagged pointsBooster
        // and has a fixed destination URL.
        val params = TripAnalyticsMapper.toAnalyticsParams(buildPinTripParams())

        val event = AnalyticEvent(
            "pinned-trip-detail",
            ActionType.PRIMARY_CTA_TAP,
            listOf("pointsBooster"),
            params.toMutableMap()
        ).withDestinationUrl("https://storefront.example/rewards")

        analyticsProviderCore.trackAnalyticEvent(event)
    }

    private fun trackRewardSeatTap() {
        // The reward seat tap event needs the booking URL as its destination, so it is recorded
        // only when rbeUrl supplies one. If the fetch fails, no event is recorded.
        rbeUrl { rbeUrl ->
            val params = TripAnalyticsMapper.toAnalyticsParams(buildPinTripParams())

            val event = AnalyticEvent(
                "pinned-trip-detail",
                ActionType.PRIMARY_CTA_TAP,
                listOf("rewardSeat"),
                params.toMutableMap()
            ).withDestinationUrl(rbeUrl)

            analyticsProviderCore.trackAnalyticEvent(event)
        }
    }

    private fun rbeUrl(onRbeUrlFetched: (String) -> Unit) {
        // A cached non-empty URL goes to the callback at once, on the caller's thread. Otherwise
        // the URL is fetched with the CALENDAR anchor and PIN_TRIP source, and the callback runs
        // on the IO scheduler.
        if (!rbeUrl.isNullOrEmpty()) {
            // Emit the already-loaded RBE URL to the listener.
            onRbeUrlFetched(rbeUrl ?: "")
        } else {
            // Without a selected pin the parameter data is null, and the fetch is still made.
            val rbeParameterData = selectedPin?.let {
                RbeParameterData(
                    it.origin.code,
                    it.destination.code,
                    it.properties.oneWay,
                    it.properties.passengers,
                    it.properties.fareType
                )
            }

            // Fetch the RBE URL from the repository.
            val observable = useCaseFactory
                .fetchBookingUrl(
                    rbeParameterData,
                    RbeAnchorTag.CALENDAR,
                    RbeSource.PIN_TRIP
                )
                .observeOn(rxSchedulerProvider.getIoScheduler())

            // Caching here lets a later openRewardSeat reuse the URL fetched during
            // trackRewardSeatTap without a second request. Errors are dropped, so the callback is
            // not called on failure.
            val disposable = observable.subscribe({ result ->
                // When the RBE is successfully fetched, store it for future use
                // and forward it to the listener.
                rbeUrl = result
                onRbeUrlFetched(result!!)
            }, { })

            compositeDisposable.add(disposable)
        }
    }

}
