/*
 * Turns reward store screen events into layout commands and timing analytics. sendEvent handles
 * each event under a mutex, so events run one at a time in the order they are sent. Each handler
 * posts a ViewCommand to a buffered channel that the screen reads through getEvents.
 * SessionStarted records the start time that ShopReached later uses to log the elapsed seconds.
 */
package com.mivazo.frequentflyer.scenes.offers.offerstab.reward.collinson

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.raltevo.android.vhbuildertools.analytics7.AnalyticsTracker2
import com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider
import com.raltevo.android.vhbuildertools.analytics.AmountCallback
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class RewardStoreViewModel(
    private val analyticsProvider: AnalyticsTracker2,
    private val serverLogProvider: AmountCallback,
    private val dispatcherProvider: DispatcherProvider
) : ViewModel() {

    private var startTime = 0L

    private val eventMutex = Mutex()

    /**
     * Each command reaches only one collector, send suspends once the buffer is full, and closing
     * the channel in onCleared ends the flow.
     */
    private val eventChannel = Channel<ViewCommand>(Channel.BUFFERED)
    private val events = eventChannel.receiveAsFlow()

    fun getEvents(): Flow<ViewCommand> = events

    fun getEventChannel(): Channel<ViewCommand> = eventChannel

    fun sendEvent(event: RewardStoreEvent) {
        // UNDISPATCHED runs the coroutine at once in the caller's frame up to the lock, so events
        // queue on the mutex in the order they were sent.
        viewModelScope.launch(start = CoroutineStart.UNDISPATCHED) {
            eventMutex.withLock {
                when (event) {
                    RewardStoreEvent.ShopReached -> trackSessionEnd()
                    RewardStoreEvent.SessionStarted -> markSessionStart()
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        eventChannel.close()
    }

    /**
     * Example: a start at 1,000 ms and an end at 4,500 ms log 3.5 seconds.
     */
    private suspend fun trackSessionEnd() {
        withContext(dispatcherProvider.io()) {
            getEventChannel().send(ViewCommand.ShowLayout)
            analyticsProvider.trackCollinsonRewardsStoreSuccess()
            // Time since the session started, in seconds
            serverLogProvider.onAmount((System.currentTimeMillis() - startTime) / 1000.0)
        }
    }

    private suspend fun markSessionStart() {
        withContext(dispatcherProvider.io()) {
            getEventChannel().send(ViewCommand.HideLayout)
            startTime = System.currentTimeMillis()
        }
    }
}
