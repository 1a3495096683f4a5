/*
 * Turns screen events into one-shot effects. dispatch launches a coroutine on the main dispatcher
 * and maps each event to an effect. The effect goes into a buffered channel, which the screen
 * reads as a flow. Clearing the view model disposes its Rx subscriptions and closes the channel.
 */
package com.mivazo.frequentflyer.scenes.velocity.sunset

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider
import com.raltevo.android.vhbuildertools.repository.DashboardRepository
import com.raltevo.android.vhbuildertools.schedulers2.SchedulerSource
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class ExploreCommand @Inject constructor(
    private val useCaseFactory: DashboardRepository,
    private val dispatcherProvider: DispatcherProvider,
    private val rxScheduler: SchedulerSource,
) : ViewModel() {
    private val disposables = CompositeDisposable()

    val actionChannel = Channel<NotificationEffect>(Channel.BUFFERED)
    /**
     * receiveAsFlow delivers each effect to only one collector. Effects sent while nothing
     * collects wait in the buffer.
     */
    val eventFlow = actionChannel.receiveAsFlow()

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
        // Closing the channel ends any collection of eventFlow that is still running.
        actionChannel.close()
    }

    fun dispatch(action: DaggerAppComponent) {
        viewModelScope.launch(dispatcherProvider.main) {
            when (action) {
                DaggerAppComponent.OnSystemUpdateCtaTapped -> {
                    actionChannel.send(NotificationEffect.NavigateToSystemUpdate)
                }
            }
        }
    }

}
