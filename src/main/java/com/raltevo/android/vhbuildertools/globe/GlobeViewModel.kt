package com.raltevo.android.vhbuildertools.globe

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.raltevo.android.vhbuildertools.analytics7.AnalyticsTracker2
import com.raltevo.android.vhbuildertools.appwiring.CardTextStyleIds
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.xn.RewardTile
import com.raltevo.android.vhbuildertools.repository.DashboardRepository
import com.raltevo.android.vhbuildertools.utils.formatPoints
import com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider
import com.raltevo.android.vhbuildertools.globe2.GlobeFlightSerializer
import com.raltevo.android.vhbuildertools.resources2.ResourceProvider
import com.raltevo.android.vhbuildertools.schedulers2.SchedulerSource
import kotlinx.coroutines.flow.receiveAsFlow
import com.mivazo.frequentflyer.common.model.Destination
import com.mivazo.frequentflyer.common.model.FlightProperties
import com.mivazo.frequentflyer.data.ipass.model.AccountSummary
import com.mivazo.frequentflyer.scenes.deeplinking.LocalMetaData
import com.mivazo.frequentflyer.scenes.globe.model.GlobeData
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * ViewModel for the globe screen.
 *
 * Loads the globe data and the flight properties from the repository, reacts to
 * [GlobeEvent]s coming from the view and sends [GlobeAction]s back to it.
 */
internal class GlobeViewModel(
    private val useCaseFactory: DashboardRepository,
    private val resources: ResourceProvider,
    private val globeDataMapper: GlobeFlightSerializer,
    private val analyticsProvider: AnalyticsTracker2,
    private val rxSchedulerProvider: SchedulerSource,
    private val dispatcherProvider: DispatcherProvider,
) : ViewModel() {

    /** Metadata handed on with the destination details action. */
    private var localMetaData: LocalMetaData? = null

    /** Latest flight properties received from the repository. */
    private var flightProperties: FlightProperties? = null

    /** The destination last selected on the globe. */
    var selectedDestination: Destination? = null
        private set

    /** Globe data last received from the repository. */
    private var globeData: GlobeData? = null

    /** Set once the globe is ready; the serialized globe data is only sent after that. */
    private var isReady = false

    /** Holds the Rx subscriptions of this view model. */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    /** Holds the current globe data subscription; setting a new one disposes the previous one. */
    private val locationsSubscription = io.reactivex.disposables.SerialDisposable().also { disposables.add(it) }

    /** Holds the current flight properties subscription; setting a new one disposes the previous one. */
    private val flightPropertiesSubscription = io.reactivex.disposables.SerialDisposable().also { disposables.add(it) }

    /**
     * A buffered channel: actions queue up until the view collects them, and send only suspends
     * once the buffer is full.
     */
    val eventChannel = Channel<GlobeAction>(Channel.BUFFERED)
    val stateFlow = eventChannel.receiveAsFlow()

    /**
     * Read once when the view model is built and used for both width and height, so destination
     * images are square.
     */
    private val imageSize = resources.getFloat(CardTextStyleIds.globeImageSize)

    /**
     * Builds the preferences summary text, using the plural form for more than
     * one passenger, and sends it to the view.
     */
    private fun updateFareSummary(properties: FlightProperties) {
        // Any fare type other than ECO gets the business text.
        val cabin = when (properties.fareType) {
            FlightProperties.FareType.ECO ->
                resources.getString2(StringIds.fareTypeEconomy)

            else ->
                resources.getString2(StringIds.fareTypeBusiness)
        }

        val tripType = if (properties.oneWay) {
            resources.getString2(StringIds.tripOneWay)
        } else {
            resources.getString2(StringIds.tripReturn)
        }

        // Null until globe data has arrived; it is passed to the summary text as it is.
        val city = globeData?.origin?.city

        // Only more than one passenger picks the plural text; 1, 0 or a negative count all use the
        // singular text.
        val preferencesText = if (properties.passengers > 1) {
            resources.getString2(
                StringIds.preferencesSummaryPlural,
                tripType,
                city,
                properties.passengers,
                cabin,
            )
        } else {
            resources.getString2(
                StringIds.preferencesSummarySingular,
                tripType,
                city,
                properties.passengers,
                cabin,
            )
        }

        // Called from the Rx flight properties callback, which cannot suspend, so the send runs in
        // its own coroutine on the main dispatcher.
        viewModelScope.launch(dispatcherProvider.main()) { eventChannel.send(GlobeAction.DisplayPreferences(preferencesText)) }
    }

    /**
     * Converts one destination into the card model shown on the globe screen,
     * or returns null while no globe data is loaded.
     */
    private fun createDestinationItem(destination: Destination): RewardTile? {
        // Before globe data is loaded, the card model sent with UpdateDestinationCardData is null.
        val globe = globeData ?: return null

        // Only exactly 1 point uses the singular suffix; 0 points uses the plural.
        val pointsSuffix = if (destination.costInfo.points == 1) {
            resources.getString2(StringIds.pointSingular)
        } else {
            resources.getString2(StringIds.pointsPlural)
        }

        // The city is uppercased with the device's default locale, so the result depends on that
        // locale. A null image URL becomes an empty string.
        return RewardTile(
            title = destination.city.uppercase(Locale.getDefault()),
            points = formatPoints(destination.costInfo.points),
            pointsSuffix = pointsSuffix,
            imageUrl = globe.imageConfig.reconstructImageUrlFromUrlTemplate(
                viewWidthInPixels = imageSize,
                viewHeightInPixels = imageSize,
                airportCode = destination.code,
            ).orEmpty(),
            pointsVisible = destination.isPinned(),
            destination = destination,
        )
    }

    /**
     * Clears the globe and subscribes to the globe data of the repository.
     * Location changes reported by the repository are ignored.
     */
    private fun observeLocations() {
        // Each Reset replaces the previous globe data subscription, which is disposed.
        viewModelScope.launch(dispatcherProvider.main()) { eventChannel.send(GlobeAction.ClearGlobe) }

        // Callbacks arrive on the io scheduler; sending to the channel suspends, so each emission
        // launches a coroutine.
        locationsSubscription.set(
            useCaseFactory.fetchGlobeData(NoOpLocationHandler::ignoreLocation).observeOn(rxSchedulerProvider.ioScheduler)
                .subscribe(
                    { data ->
                        viewModelScope.launch(dispatcherProvider.main()) {
                            globeData = data
                            // Every emission subscribes to the flight properties again, replacing
                            // the previous subscription.
                            globeData?.let { data ->
                                observeFlightProperties()
                                eventChannel.send(GlobeAction.UpdateToolbar(pointsBalanceText(data.accountSummary)))
                                // Must run after globeData is assigned, so the selection is looked
                                // up in the new data.
                                reselectCurrentDestination()
                                // Held back until the view sends Dismiss and isReady is set.
                                sendAfterReady(globeDataMapper.serializeGlobeData(data))
                            }
                        }
                    },
                    LogErrorHandler::invoke,
                ),
        )
    }

    /**
     * The destination's points delta against the account summary, as text.
     */
    private fun pointsDeltaText(destination: Destination, summary: AccountSummary): String =
        destination.pointsDeltaWith(summary).toString()

    /**
     * Formats the toolbar points balance with the singular or plural text.
     */
    private fun pointsBalanceText(summary: AccountSummary): String {
        val points = formatPoints(summary.points)

        // Only exactly 1 point uses the singular balance text.
        return if (summary.points == 1) {
            resources.getString2(StringIds.pointsBalanceSingular, points)
        } else {
            resources.getString2(StringIds.pointsBalancePlural, points)
        }
    }

    /**
     * Subscribes to the flight properties and updates the preferences summary
     * on every emission.
     */
    private fun observeFlightProperties() {
        // Each emission rebuilds the summary with whatever origin city globeData holds at that
        // moment.
        flightPropertiesSubscription.set(
            useCaseFactory.fetchTripDestinations().observeOn(rxSchedulerProvider.ioScheduler).subscribe(
                { properties ->
                    flightProperties = properties
                    updateFareSummary(properties)
                },
                LogFlightErrorHandler::invoke,
            ),
        )
    }

    /**
     * Only trackDestinationSelection passes this metadata on; confirmSelection leaves it out.
     */
    private fun setLocalMetaData(data: LocalMetaData?) {
        localMetaData = data
    }

    /**
     * Tracks the booking details of the tapped destination and opens its details.
     * Does nothing until both globe data and flight properties are loaded.
     */
    private fun trackDestinationSelection(destination: Destination) {
        // Without globe data or flight properties, the tap is neither tracked nor navigated.
        val data = globeData ?: return
        val properties = flightProperties ?: return

        analyticsProvider.trackBookingDetails(
            data.origin.code,
            destination.code,
            pointsDeltaText(destination, data.accountSummary),
            destination.progressWith(data.accountSummary).toString(),
            "",
        )

        viewModelScope.launch(dispatcherProvider.main()) {
            eventChannel.send(
                GlobeAction.GoToDestinationDetails(
                    destination = destination,
                    globeData = data,
                    flightProperties = properties,
                    additionalMetaData = localMetaData,
                ),
            )
        }
    }

    /**
     * Selects the destination named by the clicked globe item, shows its card
     * and tracks the selection.
     */
    private fun selectDestinationByCode(clickedItem: String) {
        // If the clicked item cannot be parsed, the current selection is kept. An unknown code
        // clears the selection, and no card is sent.
        val destinationCode = globeDataMapper.parseClickedItem(clickedItem) ?: return
        selectedDestination = globeData?.destinations?.firstOrNull { destination ->
            destination.code == destinationCode
        }

        viewModelScope.launch(dispatcherProvider.main()) {
            // The selection is read when the coroutine runs, so a later change to it is what gets
            // sent.
            val destination = selectedDestination ?: return@launch
            eventChannel.send(
                GlobeAction.UpdateDestinationCardData(
                    createDestinationItem(destination),
                ),
            )

            // Tracking happens after the card update and is skipped if globe data is gone.
            globeData?.let { data ->
                analyticsProvider.trackPreferenceSelect(
                    data.origin.code,
                    destination.code,
                )
            }
        }
    }

    /**
     * Opens the details of the selected destination, without metadata.
     */
    private fun confirmSelection() {
        // All three values are needed; if any is missing, nothing is sent.
        val destination = selectedDestination ?: return
        val data = globeData ?: return
        val properties = flightProperties ?: return

        viewModelScope.launch(dispatcherProvider.main()) {
            eventChannel.send(
                GlobeAction.GoToDestinationDetails(
                    destination = destination,
                    globeData = data,
                    flightProperties = properties,
                ),
            )
        }
    }

    /**
     * Marks the globe as ready to receive its data.
     */
    private fun markReady() {
        // Never reset, so globe data that arrives later is sent without waiting.
        isReady = true
    }

    /**
     * Polls until the globe is ready, then sends the serialized globe data
     * followed by [GlobeAction.Idle].
     */
    private fun sendAfterReady(data: String) {
        viewModelScope.launch(dispatcherProvider.io()) {
            // Polls every 100 ms. The coroutine ends when viewModelScope is cancelled, even if the
            // globe is never ready.
            while (!isReady) delay(100)
            eventChannel.send(GlobeAction.OnGlobe2DataLoaded(data))
            // Sent from the same coroutine, so Idle always comes after the data.
            eventChannel.send(GlobeAction.Idle)
        }
    }

    /**
     * Looks the selected destination up again in freshly loaded globe data and,
     * if it is still there, refreshes its card.
     */
    private fun reselectCurrentDestination() {
        // If the selected code is not in the new data, the selection is cleared and no card is
        // sent.
        selectedDestination = globeData?.destinations?.firstOrNull { destination ->
            destination.code == selectedDestination?.code
        }

        selectedDestination?.let { destination ->
            viewModelScope.launch(dispatcherProvider.main()) {
                eventChannel.send(
                    GlobeAction.UpdateDestinationCardData(
                        createDestinationItem(destination),
                    ),
                )
            }
        }
    }

    /** Central dispatch (GlobeEvent to GlobeAction). */
    fun dispatchEvent(event: GlobeEvent) {
        // Every handler runs on the main dispatcher, one event per coroutine.
        viewModelScope.launch(dispatcherProvider.main()) {
            when (event) {
                is GlobeEvent.OnGlobeTitleChanged -> selectDestinationByCode(event.globeTitle)
                is GlobeEvent.DestinationCardTapped -> trackDestinationSelection(event.destination)
                is GlobeEvent.Retry -> confirmSelection()
                // Reset starts the whole load again, including a new flight properties
                // subscription per globe data emission.
                GlobeEvent.Reset -> observeLocations()
                is GlobeEvent.Dismiss -> markReady()
                is GlobeEvent.LoadAdditionalMetaData -> setLocalMetaData(event.additionalMetaData)
            }
        }
    }

    /** ensure that all event flow will stop */
    override fun onCleared() {
        super.onCleared()

        disposables.dispose()
        // Closing lets collectors finish once the buffered actions are drained.
        eventChannel.close()
    }
}
