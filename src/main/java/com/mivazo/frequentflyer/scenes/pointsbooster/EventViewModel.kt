/*
 * Drives a points-buying screen by turning UI events into one-off effects. On ScreenLoaded it
 * fetches a cached account summary through Rx, then posts ShowBuyPoints or HideBuyPoints and logs
 * a view event with the entry point and zero-balance flag. On BuyPointsClicked it logs and posts
 * an exit effect that opens the web view. Effects go through a buffered channel read as a flow,
 * and onCleared releases both the Rx subscription and the channel.
 */
package com.mivazo.frequentflyer.scenes.pointsbooster

import com.raltevo.android.vhbuildertools.analytics7.AnalyticsTracker2 as AnalyticsTracker
import com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider
import com.raltevo.android.vhbuildertools.pointsbooster2.OnboardingPage
import com.raltevo.android.vhbuildertools.pointsbooster2.PointsBoosterScreen
import io.reactivex.disposables.CompositeDisposable
import com.raltevo.android.vhbuildertools.schedulers2.SchedulerSource
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.raltevo.android.vhbuildertools.repository.DashboardRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import com.mivazo.frequentflyer.data.ipass.model.AccountSummary

class EventViewModel(
    private val useCaseFactory: DashboardRepository,
    private val analyticsProvider: AnalyticsTracker,
    private val rxSchedulerProvider: SchedulerSource,
    private val dispatcherProvider: DispatcherProvider,
) : ViewModel() {

    private val disposables = CompositeDisposable()

    /**
     * Buffered, so sends from the coroutines below only suspend once the buffer fills.
     */
    val eventChannel = Channel<PointsBoosterEffect>(Channel.BUFFERED)
    /**
     * receiveAsFlow hands each effect to a single collector, so two collectors would split effects
     * between them.
     */
    val eventFlow = eventChannel.receiveAsFlow()

    fun sendEvent(event: PointsBoosterUiEvent) {
        // Any other event type falls into the empty branch and is ignored.
        viewModelScope.launch(dispatcherProvider.main()) {
            when (event) {
                is PointsBoosterUiEvent.ScreenLoaded -> subscribeToSummary(event.entryPoint)
                is PointsBoosterUiEvent.BuyPointsClicked -> {
                    launchWebView(event.entryPoint, event.biometricAuthSuccess)
                }

                else -> { }
            }
        }
    }

    private fun subscribeToSummary(entryPoint: PointsBoosterScreen) {
        // Kept in disposables so onCleared can cancel an in-flight fetch.
        disposables.add(
            useCaseFactory.fetchAccountSummaryCached(false)
                .observeOn(rxSchedulerProvider.ioScheduler)
                .subscribe(
                    { summary ->
                        launchSummaryRoute(summary)
                        // Analytics run only on success; the error path below posts an effect
                        // without tracking.
                        trackSummaryView(summary, entryPoint)
                    },
                    // An error is treated as a missing summary.
                    { launchSummaryRoute(null) }
                )
        )
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
        // Closing completes eventFlow, ending collection for the UI.
        eventChannel.close()
    }

    private fun trackSummaryView(summary: AccountSummary?, screen: PointsBoosterScreen) {
        viewModelScope.launch(dispatcherProvider.io()) {
            val entryPointName = screenNameOf(screen)
            val zeroPoints = isZeroBalance(summary)
            analyticsProvider.trackHistoryFilter(entryPointName, zeroPoints)
        }
    }

    private fun launchWebView(screen: PointsBoosterScreen, biometricAuthSuccess: Boolean) {
        // Analytics are recorded before the effect is queued.
        viewModelScope.launch(dispatcherProvider.main()) {
            analyticsProvider.trackClubPointsOpen(screenNameOf(screen))
            eventChannel.send(
                PointsBoosterEffect.ExitWithResult(OnboardingPage.WEBVIEW, screen, biometricAuthSuccess),
            )
        }
    }

    /**
     * With no else branch, adding a new screen value breaks compilation until it is mapped here.
     */
    private fun screenNameOf(screen: PointsBoosterScreen): String = when (screen) {
        PointsBoosterScreen.HOME -> "home"
        PointsBoosterScreen.TRANSACTION_HISTORY -> "activity_statement"
        PointsBoosterScreen.EXPLORE_PIN_TRIP -> "Pinned Trip"
        PointsBoosterScreen.TRIP_DETAILS -> "Detailed View"
    }

    /**
     * A null summary counts as non-zero, so a failed fetch shows the buy option.
     */
    private fun isZeroBalance(summary: AccountSummary?): Boolean = summary != null && summary.points == 0

    /**
     * Switches to the main dispatcher because the Rx callbacks arrive on the IO scheduler.
     */
    private fun launchSummaryRoute(summary: AccountSummary?) {
        viewModelScope.launch(dispatcherProvider.main()) {
            // For example, 0 points gives HideBuyPoints, while 500 points or null gives
            // ShowBuyPoints.
            val event = if (isZeroBalance(summary)) {
                PointsBoosterEffect.HideBuyPoints
            } else {
                PointsBoosterEffect.ShowBuyPoints
            }
            eventChannel.send(event)
        }
    }
}
