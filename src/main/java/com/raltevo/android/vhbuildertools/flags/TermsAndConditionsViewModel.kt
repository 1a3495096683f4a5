/*
 * Fetches remote config and turns its terms-and-conditions text into one-shot effects for the UI.
 * sendEvent maps each event to work. LoadConfigEvent subscribes to the repository's Rx stream on
 * the main scheduler and pushes each emission into a buffered channel, exposed as eventFlow.
 * onCleared disposes the subscriptions and closes the channel.
 */
package com.raltevo.android.vhbuildertools.flags

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.raltevo.android.vhbuildertools.repository.DashboardRepository
import com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider
import com.raltevo.android.vhbuildertools.schedulers2.SchedulerSource
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class TermsAndConditionsViewModel(
    private val useCaseFactory: DashboardRepository,
    private val rxScheduler: SchedulerSource,
    private val dispatcherProvider: DispatcherProvider
) : ViewModel() {

    private val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * The buffer holds effects sent while no collector is active, so they arrive when collection
     * restarts.
     */
    val eventChannel: Channel<TermsEffect> = Channel(Channel.BUFFERED)
    val eventFlow: Flow<TermsEffect> = eventChannel.receiveAsFlow()

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
        eventChannel.close()
    }

    fun sendEvent(event: TermsEvent) {
        viewModelScope.launch {
            when (event) {
                TermsEvent.LoadConfigEvent -> observeRemoteConfig()
            }
        }
    }

    private fun observeRemoteConfig() {
        // Each LoadConfigEvent adds a new subscription, so sending it twice gives two emissions
        // per config value.
        disposables.add(
            useCaseFactory.fetchRemoteConfig()
                .observeOn(rxScheduler.mainScheduler)
                .subscribe({
                    // send can suspend when the buffer is full, so it runs inside a coroutine on
                    // the provided dispatcher.
                    viewModelScope.launch(dispatcherProvider.dispatcher()) {
                        eventChannel.send(TermsEffect.ShowTermsAndConditions(it.gamifiedOnboarding.termsAndConditions))
                    }
                }, { })
        )
    }
}
