package com.mivazo.frequentflyer.scenes.explorefilters

import com.raltevo.android.vhbuildertools.analytics.AnalyticsTracker
import com.raltevo.android.vhbuildertools.channels.Channel
import com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider
import com.raltevo.android.vhbuildertools.disposables.CompositeDisposable
import com.raltevo.android.vhbuildertools.lifecycle.ViewModel
import com.raltevo.android.vhbuildertools.lifecycle.viewModelScope
import com.raltevo.android.vhbuildertools.repository.DashboardRepository
import com.raltevo.android.vhbuildertools.schedulers2.SchedulerSource
import com.raltevo.android.vhbuildertools.sv.d
import kotlinx.coroutines.flow.B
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
    val effectChannel = Channel<FilterAction>(Channel.BUFFERED)
    val effectFlow = effectChannel.B()

    var selectedLocation: Location? = null

    // Filter Event Handling
    fun handleEvent(event: FilterState) {
        viewModelScope.d {
            when (event) {
                is FilterState.IndexSelected -> handleIndexSelected(event.index)
                is FilterState.OriginSelected -> handleAirportSelected(event.origin)
                is FilterState.FareTypeSelected -> handleFareTypeSelected(event.fareType)
                is FilterState.CountChanged -> handleCountChanged(event.count)
                is FilterState.SearchRequested -> handleSearchRequested(
                    event.origin,
                    event.count,
                    event.isRoundTrip,
                    event.isNonstop
                )

                FilterState.Apply -> handleApplyRequested()
                FilterState.Cancel -> handleOpenFilters()
                FilterState.Dismiss -> handleLocationObserve()
                FilterState.Reset -> handleFlightPropertiesObserve()
            }
        }
    }

    // Filter Event Functions
    private fun handleIndexSelected(dots: Int) {
        viewModelScope.d(dispatcherProvider.main()) {
            // Maps the dot count to a position one lower, e.g. dots = 3 gives position 2; dots of
            // 1 or less send nothing.
            val newPosition = dots - 1
            if (newPosition < 1) return@d
            effectChannel.send(FilterAction.IndexChanged(newPosition))
            // Reaching position 1 (dots = 2) also sends AllTrips after IndexChanged(1).
            if (newPosition == 1) {
                effectChannel.send(FilterAction.AllTrips)
            }
        }
    }

    private fun handleFareTypeSelected(fareType: FlightProperties.FareType) {
        viewModelScope.d(dispatcherProvider.main()) {
            // Only BUS disables the toggle; ECO and every other fare type enable it.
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
        viewModelScope.d(dispatcherProvider.main()) {
            // Maps the dot count to a position one higher, e.g. dots = 4 gives position 5; dots of
            // 6 or more send nothing.
            val newPosition = dots + 1
            if (newPosition > 6) return@d
            effectChannel.send(FilterAction.IndexChanged(newPosition))
            // Reaching position 6 (dots = 5) also sends FlyNow after IndexChanged(6).
            if (newPosition == 6) {
                effectChannel.send(FilterAction.FlyNow)
            }
        }
    }

    private fun handleSearchRequested(
        origin: Location,
        count: Int,
        isRoundTrip: Boolean,
        isNonstop: Boolean
    ) {
        // A nonstop search is stored as ECO and any other search as BUS, so the nonstop flag
        // decides the saved fare type.
        val flightProperties = FlightProperties(
            count = count,
            isRoundTrip = isRoundTrip,
            fareType = if (isNonstop) FlightProperties.FareType.ECO else FlightProperties.FareType.BUS
        )
        disposables.a(
            useCaseFactory.saveLocationAndFlight(origin, flightProperties)
                .observeOn(rxSchedulerProvider.getIoScheduler())
                .subscribe({
                    // Analytics and Close run only after the location and flight properties are
                    // saved.
                    viewModelScope.d(dispatcherProvider.main()) {
                        analyticsProvider.trackCalendarOpen()
                        effectChannel.send(FilterAction.Close)
                    }
                }, {

                })
        )
    }

    private fun handleAirportSelected(location: Location) {
        viewModelScope.d(dispatcherProvider.main()) {
            // This is the one place selectedLocation is set, both for a user pick and for a
            // location loaded on Dismiss.
            selectedLocation = location
            effectChannel.send(FilterAction.LocationSelected(location))
        }
    }

    private fun handleApplyRequested() {
        viewModelScope.d(dispatcherProvider.io()) {
            analyticsProvider.trackOffersOpen()
        }
    }

    private fun handleOpenFilters() {
        viewModelScope.d(dispatcherProvider.io()) {
            analyticsProvider.applyTrackScreenDefaults("Filters")
            analyticsProvider.trackRewardsOpen()
        }
    }

    private fun handleFlightPropertiesObserve() {
        disposables.a(
            useCaseFactory.fetchUserProfile()
                .observeOn(rxSchedulerProvider.getIoScheduler())
                .subscribe({
                    viewModelScope.d(dispatcherProvider.main()) {
                        effectChannel.send(FilterAction.FlightSelected(it))
                    }
                }, {

                })
        )
    }

    private fun handleLocationObserve() {
        disposables.a(
            useCaseFactory.fetchBrandsCallable()
                .observeOn(rxSchedulerProvider.getIoScheduler())
                .subscribe({
                    handleAirportSelected(it)
                }, {

                })
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Repository subscriptions are disposed before the channel is closed, since their success
        // callbacks send on it.
        disposables.dispose()
        effectChannel.close()
    }
}
