/*
 * Loads offers and streams the resulting screen state to its consumer through a buffered channel
 * exposed as a flow. An Idle event starts an Rx fetch whose result is passed on by a coroutine
 * send. A non-empty list becomes an Offers state, while an empty list or an error becomes a Header
 * built from string resources. A Ready event only records an analytics screen view. Clearing the
 * view model disposes the Rx subscriptions and closes the channel.
 */
package com.raltevo.android.vhbuildertools.offers4

import androidx.lifecycle.viewModelScope
import com.raltevo.android.vhbuildertools.analytics42.AnalyticsTracker
import com.raltevo.android.vhbuildertools.analytics7.AnalyticsTracker2
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.dashboard.OnboardingItemLoader
import com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider
import com.raltevo.android.vhbuildertools.eligibility.EligibilityService
import com.raltevo.android.vhbuildertools.user.GetFirstNameUseCase
import com.raltevo.android.vhbuildertools.offeractivation.OfferActionViewModel
import com.raltevo.android.vhbuildertools.resources2.ResourceProvider
import io.reactivex.disposables.CompositeDisposable
import com.raltevo.android.vhbuildertools.schedulers2.SchedulerSource
import com.raltevo.android.vhbuildertools.repository.DashboardRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

internal class OffersViewModel(
    private val resourcesProvider: ResourceProvider,
    private val useCaseFactory: DashboardRepository,
    private val analyticsProvider: AnalyticsTracker2,
    analyticsProviderCore: AnalyticsTracker,
    private val rxSchedulerProvider: SchedulerSource,
    private val dispatcherProvider: DispatcherProvider,
    velocityInteractor: OnboardingItemLoader,
    gamifiedOnboardingInteractor: EligibilityService,
    getFirstNameUseCase: GetFirstNameUseCase
) :
    OfferActionViewModel(
        resourcesProvider,
        useCaseFactory,
        analyticsProvider,
        analyticsProviderCore,
        rxSchedulerProvider,
        dispatcherProvider,
        velocityInteractor,
        gamifiedOnboardingInteractor,
        getFirstNameUseCase
    ) {
    /**
     * BUFFERED lets states queue up to the default buffer capacity without suspending the sender
     * while nothing is collecting.
     */
    val offersChannel = Channel<OffersState>(Channel.BUFFERED)
    /**
     * receiveAsFlow reads from the one channel, so with several collectors each state reaches only
     * one of them.
     */
    val offersFlow = offersChannel.receiveAsFlow()

    private val disposables = CompositeDisposable()

    /**
     * Each call adds a new subscription, and results are not merged, so two Idle events lead to
     * two emitted states.
     */
    private fun loadOffers() {
        disposables.add(
            useCaseFactory.fetchAemConfig()
                .observeOn(rxSchedulerProvider.ioScheduler)
                .subscribe(
                    { offers ->
                        viewModelScope.launch(dispatcherProvider.io) {
                            if (offers.isEmpty()) {
                                emitHeader()
                            } else {
                                offersChannel.send(OffersState.Offers(offers))
                            }
                        }
                    },
                    {
                        // Any fetch error is swallowed here and surfaces only as the header state.
                        emitHeader()
                    }
                )
        )
    }

    // Fallback shown when there are no offers or loading them failed.
    private fun emitHeader() {
        viewModelScope.launch(dispatcherProvider.io) {
            offersChannel.send(
                OffersState.Header(
                    title = resourcesProvider.getString2(StringIds.offersHeaderTitle),
                    subTitle = resourcesProvider.getString2(StringIds.offersHeaderSubTitle)
                )
            )
        }
    }

    private fun trackActivatedOffers() {
        viewModelScope.launch(dispatcherProvider.main) {
            analyticsProvider.trackScreen("activated_offers", emptyMap<String, Any>(), true)
        }
    }

    /**
     * Runs on the main dispatcher, and loadOffers only starts the Rx chain, so this coroutine
     * finishes at once.
     */
    fun onEvent(event: Outcome) {
        viewModelScope.launch(dispatcherProvider.main) {
            when (event) {
                Outcome.Idle -> {
                    loadOffers()
                }

                Outcome.Ready -> {
                    trackActivatedOffers()
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing stops a fetch still in flight from delivering its result after the view model
        // is cleared.
        disposables.dispose()
        // Closing the channel completes the flow for its collector.
        offersChannel.close()
    }
}
