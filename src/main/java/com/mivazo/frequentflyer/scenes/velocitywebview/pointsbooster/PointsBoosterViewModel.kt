/*
 * Fetches a promo page URL through an RxJava single and passes the outcome to UI collectors as
 * PointsBoosterState values sent through a coroutine channel. handleEvent is the entry point: a
 * PromoEntry starts the fetch, which reads the endpoint from config. The success or error callback
 * then launches a coroutine that sends UrlReady or Failure into eventChannel, which eventFlow
 * exposes. Each Rx subscription is held in one composite, and onCleared disposes it before closing
 * the channel.
 */
package com.mivazo.frequentflyer.scenes.velocitywebview.pointsbooster

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider
import com.raltevo.android.vhbuildertools.network.AppConfig
import com.raltevo.android.vhbuildertools.schedulers2.SchedulerSource
import com.raltevo.android.vhbuildertools.pointsbooster2.PointsBoosterScreen
import com.raltevo.android.vhbuildertools.repository.DashboardRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class PointsBoosterViewModel(
    private val config: AppConfig,
    private val useCaseFactory: DashboardRepository,
    private val rxSchedulerProvider: SchedulerSource,
    private val dispatcherProvider: DispatcherProvider,
) : ViewModel() {

    /**
     * -2 is the kotlinx Channel.BUFFERED capacity, so a send suspends only when the default buffer
     * is full.
     */
    val eventChannel = Channel<PointsBoosterState>(-2)
    /**
     * receiveAsFlow hands each state to just one collector, and collection completes once
     * onCleared closes the channel.
     */
    val eventFlow = eventChannel.receiveAsFlow()

    private val subscriptions = io.reactivex.disposables.CompositeDisposable()

    private fun subscribePages(promoCode: String, entryPoint: PointsBoosterScreen) {
        // Ends with Unit so the lambda returns Unit rather than the launched Job.
        val success = { url: String ->
            viewModelScope.launch(dispatcherProvider.io) {
                eventChannel.send(PointsBoosterState.UrlReady(url))
            }
            Unit
        }
        val error = { throwable: Throwable ->
            viewModelScope.launch(dispatcherProvider.io) {
                eventChannel.send(PointsBoosterState.Failure(throwable))
            }
            Unit
        }
        // The result is delivered on the Rx io scheduler, and each callback then moves onto the io
        // dispatcher to send.
        val single = useCaseFactory.fetchPromoByEntryPoint(config.pointsBoosterEndPoint, promoCode, entryPoint)
            .observeOn(rxSchedulerProvider.ioScheduler)
        subscriptions.add(
            single.subscribe(
                success,
                error,
            )
        )
    }

    /**
     * Entry types other than PromoEntry are ignored.
     */
    fun handleEvent(event: PointsBoosterEntryBase) {
        val entry = event
        viewModelScope.launch(dispatcherProvider.io) {
            when (entry) {
                is PointsBoosterEntryBase.PromoEntry -> subscribePages(entry.promoCode, entry.entryPoint)
                else -> {
                }
            }
        }
    }

    /**
     * Disposing first stops further Rx callbacks before the channel closes.
     */
    override fun onCleared() {
        super.onCleared()
        subscriptions.dispose()
        eventChannel.close()
    }
}
