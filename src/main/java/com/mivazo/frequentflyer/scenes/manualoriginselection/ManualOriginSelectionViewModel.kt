/*
 * Turns screen events into one-off OriginSelectionEvent values for an origin-airport search
 * screen. onEvent records the latest query and handles each event on a background coroutine:
 * Initial subscribes to the repository's pinned items and caches them in airports, SearchQuery
 * filters that cache by city or code, Dismissed counts dismissals and picks an alert, and
 * AirportSelection reports the chosen code to analytics. Results go through a buffered channel
 * that the screen collects through stateFlow. A query sent before Initial's list arrives filters
 * an empty cache.
 */
package com.mivazo.frequentflyer.scenes.manualoriginselection

import com.raltevo.android.vhbuildertools.analytics7.AnalyticsTracker
import com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider
import io.reactivex.disposables.CompositeDisposable
import com.raltevo.android.vhbuildertools.schedulers2.SchedulerSource
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.raltevo.android.vhbuildertools.repository.DashboardRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.flow.receiveAsFlow
import com.mivazo.frequentflyer.common.model.Airport
import java.util.Locale

class ManualOriginSelectionViewModel(
    private val analyticsProvider: AnalyticsTracker,
    private val useCaseFactory: DashboardRepository,
    private val rxSchedulerProvider: SchedulerSource,
    private val dispatcherProvider: DispatcherProvider,
) : ViewModel() {
    private val disposables = CompositeDisposable()

    /**
     * Buffered so that sends do not suspend while the collector catches up, and receiveAsFlow
     * hands each event to only one collector.
     */
    val stateChannel = Channel<OriginSelectionEvent>(Channel.BUFFERED)
    val stateFlow = stateChannel.receiveAsFlow()
    private var attemptCount = 0
    @Volatile
    private var latestQuery: String? = null
    private val filterMutex = Mutex()
    @Volatile
    private var airports = listOf<Airport>()

    fun onEvent(viewEvent: SearchState) {
        // Set before launching, so when any filter coroutine finishes, latestQuery already holds
        // the newest query and older results are dropped by the check in filterAirports.
        if (viewEvent is SearchState.SearchQuery) latestQuery = viewEvent.searchString
        viewModelScope.launch(dispatcherProvider.background) {
            when {
                viewEvent == SearchState.Initial -> observeAirports()
                viewEvent is SearchState.SearchQuery -> filterAirports(viewEvent.searchString)
                viewEvent == SearchState.Dismissed -> emitAttemptState()
                viewEvent is SearchState.AirportSelection -> trackOriginSelection(viewEvent.airportCode)
            }
        }
    }

    /**
     * Accepts one or more ASCII letters or spaces, so "New York" passes while "" and "Zürich"
     * fail.
     */
    fun isValidInput(inputString: String) = Regex("[a-zA-Z ]+").matches(inputString)

    // The first dismissal offers a retry, later ones show the plain alert.
    private fun emitAttemptState() {
        viewModelScope.launch(dispatcherProvider.background) {
            attemptCount++
            if (attemptCount <= 1) {
                stateChannel.send(OriginSelectionEvent.ShowRetryAlert)
            } else {
                stateChannel.send(OriginSelectionEvent.ShowAlert)
            }
        }
    }

    private fun trackOriginSelection(origin: String) {
        viewModelScope.launch(dispatcherProvider.io) {
            analyticsProvider.trackTimelineSelect(origin)
        }
    }

    private fun filterAirports(query: String) {
        viewModelScope.launch(dispatcherProvider.background) {
            // Case-insensitive substring match on city or code, so "lon" matches a city "London";
            // airports with an empty city never match.
            val result = airports.filter {
                it.city.isNotEmpty() &&
                    (it.city.lowercase(Locale.getDefault()).contains(query.lowercase(Locale.getDefault())) ||
                            it.code.lowercase(Locale.getDefault()).contains(query.lowercase(Locale.getDefault())))
            }
            filterMutex.withLock {
                // Skips superseded queries and empty ones, so an empty query sends nothing and the
                // screen keeps its last event.
                if (query != latestQuery || query.isEmpty()) return@withLock
                if (result.isEmpty()) {
                    stateChannel.send(OriginSelectionEvent.ShowNoResults)
                } else {
                    stateChannel.send(OriginSelectionEvent.AirportsLoaded(result))
                }
            }
        }
    }

    /**
     * Each emission replaces the cached list; an error sends ErrorOccurred and leaves the cache
     * unchanged.
     */
    private fun observeAirports() {
        disposables.add(
            useCaseFactory.fetchPinnedItems()
                .observeOn(rxSchedulerProvider.ioScheduler)
                .subscribe({ it ->
                    airports = it
                }, { e ->
                    viewModelScope.launch(dispatcherProvider.background) {
                        stateChannel.send(OriginSelectionEvent.ErrorOccurred(e))
                    }
                })
        )
    }

    /**
     * Disposing ends the repository subscription, and closing the channel completes stateFlow for
     * its collector.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
        stateChannel.close()
        airports = listOf()
    }

    companion object
}
