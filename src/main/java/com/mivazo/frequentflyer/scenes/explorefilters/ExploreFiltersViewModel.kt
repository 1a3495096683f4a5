/*
 * Turns filter-screen events into one-shot FilterAction effects that the screen collects from
 * effectFlow. handleEvent starts a coroutine for each event and routes it to a private handler. A
 * handler does one of three things: it sends effects on the main dispatcher, it records analytics
 * on the io dispatcher, or it subscribes to a repository Rx stream and forwards the result into
 * the channel. Rx subscriptions accumulate in one CompositeDisposable. onCleared disposes that
 * container and then closes the channel.
 */
package com.mivazo.frequentflyer.scenes.explorefilters

import com.raltevo.android.vhbuildertools.analytics7.AnalyticsTracker
import kotlinx.coroutines.channels.Channel
import com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider
import io.reactivex.disposables.CompositeDisposable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.raltevo.android.vhbuildertools.repository.DashboardRepository
import com.raltevo.android.vhbuildertools.schedulers2.SchedulerSource
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.receiveAsFlow
import com.mivazo.frequentflyer.common.model.FlightProperties
import com.mivazo.frequentflyer.common.model.Location

class ExploreFiltersViewModel(
    private val useCaseFactory: DashboardRepository,
    private val analyticsProvider: AnalyticsTracker,
    private val rxSchedulerProvider: SchedulerSource,
    private val dispatcherProvider: DispatcherProvider
) : ViewModel() {
    companion object

    private val disposables = CompositeDisposable()
    /**
     * A buffered channel holds effects sent before the screen starts collecting. receiveAsFlow
     * hands each effect to only one collector.
     */
    val effectChannel = Channel<FilterAction>(Channel.BUFFERED)
    val effectFlow = effectChannel.receiveAsFlow()

    /**
     * Written only by handleAirportSelected, on the main dispatcher.
     */
    var selectedLocation: Location? = null

    // Filter Event Handling
    fun handleEvent(event: FilterState) {
        viewModelScope.launch {
            when (event) {
                is FilterState.IndexSelected -> handleIndexSelected(event.index)
                is FilterState.OriginSelected -> handleAirportSelected(event.origin)
                is FilterState.FareTypeSelected -> handleFareTypeSelected(event.fareType)
                is FilterState.CountChanged -> handleCountChanged(event.count)
                is FilterState.SearchRequested -> handleSearchRequested(
                    event.location,
                    event.numberOfPassengers,
                    event.isMultiFlight,
                    event.isBusinessClass
                )

                FilterState.Apply -> handleApplyRequested()
                // Cancel records the filters screen opening, Dismiss loads the stored origin, and
                // Reset loads trip destinations.
                FilterState.Cancel -> handleOpenFilters()
                FilterState.Dismiss -> handleLocationObserve()
                FilterState.Reset -> handleFlightPropertiesObserve()
            }
        }
    }

    // Filter Event Functions
    private fun handleIndexSelected(dots: Int) {
        viewModelScope.launch(dispatcherProvider.main()) {
            // Example: dots 3 gives 2 and sends IndexChanged(2). Dots 2 gives 1 and sends
            // IndexChanged(1) followed by AllTrips. Dots 1 or less gives 0 or below and sends
            // nothing.
            val newPosition = dots - 1
            if (newPosition < 1) return@launch
            effectChannel.send(FilterAction.IndexChanged(newPosition))
            if (newPosition == 1) {
                effectChannel.send(FilterAction.AllTrips)
            }
        }
    }

    /**
     * ECO and every fare other than BUS enable the toggle; only BUS disables it.
     */
    private fun handleFareTypeSelected(fareType: FlightProperties.FareType) {
        viewModelScope.launch(dispatcherProvider.main()) {
            when (fareType) {
                FlightProperties.FareType.ECO -> {
                    effectChannel.send(FilterAction.ToggleEnabled(true))
                }

                FlightProperties.FareType.BUS -> {
                    effectChannel.send(FilterAction.ToggleEnabled(false))
                }

                else -> {
                    effectChannel.send(FilterAction.ToggleEnabled(true))
                }
            }
        }
    }

    private fun handleCountChanged(dots: Int) {
        viewModelScope.launch(dispatcherProvider.main()) {
            // Example: dots 5 gives 6 and sends IndexChanged(6) followed by FlyNow. Dots 6 or more
            // goes past 6 and sends nothing.
            val newPosition = dots + 1
            if (newPosition > 6) return@launch
            effectChannel.send(FilterAction.IndexChanged(newPosition))
            if (newPosition == 6) {
                effectChannel.send(FilterAction.FlyNow)
            }
        }
    }

    private fun handleSearchRequested(
        origin: Location,
        count: Int,
        isOneWay: Boolean,
        isEconomy: Boolean
    ) {
        // isEconomy selects ECO, otherwise BUS. The passenger count and one-way flag are copied as
        // given.
        val flightProperties = FlightProperties(
            passengers = count,
            oneWay = isOneWay,
            fareType = if (isEconomy) FlightProperties.FareType.ECO else FlightProperties.FareType.BUS
        )
        disposables.add(
            useCaseFactory.saveFlightSearch(origin, flightProperties)
                .observeOn(rxSchedulerProvider.getIoScheduler())
                .subscribe({
                    viewModelScope.launch(dispatcherProvider.main()) {
                        analyticsProvider.trackPinnedTripEdit()
                        effectChannel.send(FilterAction.Close)
                    }
                }, {

                })
        )
    }

    private fun handleAirportSelected(location: Location) {
        viewModelScope.launch(dispatcherProvider.main()) {
            selectedLocation = location
            effectChannel.send(FilterAction.LocationSelected(location))
        }
    }

    private fun handleApplyRequested() {
        // Only analytics runs here; no effect is sent to the screen.
        viewModelScope.launch(dispatcherProvider.io()) {
            analyticsProvider.trackPinnedTripClose()
        }
    }

    private fun handleOpenFilters() {
        viewModelScope.launch(dispatcherProvider.io()) {
            analyticsProvider.trackScreen("Filters")
            analyticsProvider.trackPinnedTripOpen()
        }
    }

    private fun handleFlightPropertiesObserve() {
        disposables.add(
            useCaseFactory.fetchTripDestinations()
                .observeOn(rxSchedulerProvider.getIoScheduler())
                .subscribe({
                    // Each emitted value becomes a FlightSelected effect, sent from the main
                    // dispatcher.
                    viewModelScope.launch(dispatcherProvider.main()) {
                        effectChannel.send(FilterAction.FlightSelected(it))
                    }
                }, {

                })
        )
    }

    private fun handleLocationObserve() {
        disposables.add(
            useCaseFactory.fetchOrigin()
                .observeOn(rxSchedulerProvider.getIoScheduler())
                .subscribe({
                    // A fetched origin takes the same path as a user pick: it updates
                    // selectedLocation and emits LocationSelected.
                    handleAirportSelected(it)
                }, {

                })
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing first stops further repository callbacks from launching sends. Closing the
        // channel afterwards ends the effect flow for its collector.
        disposables.dispose()
        effectChannel.close()
    }
}
