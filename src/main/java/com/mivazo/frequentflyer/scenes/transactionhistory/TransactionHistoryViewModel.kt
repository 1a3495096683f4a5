/*
 * Turns screen events into one stream of TransactionHistoryAction values that the UI reads from
 * eventFlow. onEvent hands each TransactionHistoryEvent to a private handler. The handler may
 * record analytics, start an RxJava call on DashboardRepository, or collect a flow from
 * SecurePreferences. Rx callbacks hop back into viewModelScope on the main dispatcher because
 * sending to the channel must happen inside a coroutine. All Rx subscriptions share one
 * CompositeDisposable, which is released with the channel in onCleared, while the
 * booster-analytics collector is kept in its own Job so it can be restarted.
 */
package com.mivazo.frequentflyer.scenes.transactionhistory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.raltevo.android.vhbuildertools.analytics7.AnalyticsTracker2
import com.raltevo.android.vhbuildertools.analytics42.ActionType
import com.raltevo.android.vhbuildertools.analytics42.AnalyticEvent
import com.raltevo.android.vhbuildertools.analytics42.AnalyticsTracker
import com.raltevo.android.vhbuildertools.analytics42.withOfferDetails
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.datetime.isLineBreak
import com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider
import com.raltevo.android.vhbuildertools.repository.DashboardRepository
import com.raltevo.android.vhbuildertools.featureflags.FeatureFlagSource
import com.raltevo.android.vhbuildertools.pointsbooster2.PointsBoosterScreen
import com.raltevo.android.vhbuildertools.preferences.SecurePreferences
import com.raltevo.android.vhbuildertools.resources2.ResourceProvider
import io.reactivex.disposables.CompositeDisposable
import com.raltevo.android.vhbuildertools.schedulers2.SchedulerSource
import com.raltevo.android.vhbuildertools.preferences2.AppPreferences
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class TransactionHistoryViewModel(
    private val useCaseFactory: DashboardRepository,
    private val analyticsProvider: AnalyticsTracker2,
    private val analyticsProviderCore: AnalyticsTracker,
    private val sharedPreferencesStore: AppPreferences,
    private val dataStoreSharedPreferences: SecurePreferences,
    private val resources: ResourceProvider,
    private val rxSchedulerProvider: SchedulerSource,
    private val dispatcherProvider: DispatcherProvider,
    private val featureFlagManager: FeatureFlagSource,
) : ViewModel() {

    /**
     * Subscriptions are only added here, never removed one by one, so each repeated event adds
     * another entry until onCleared disposes them all.
     */
    private val disposables = CompositeDisposable()
    /**
     * Set only by observeTransactions, so repeated Retry events keep at most one booster-analytics
     * collector alive.
     */
    private var observeTransactionsJob: Job? = null
    /**
     * A buffered channel lets handlers send actions before the UI starts collecting; a send
     * suspends only once the buffer is full.
     */
    val eventChannel = Channel<TransactionHistoryAction>(Channel.BUFFERED)
    /**
     * With receiveAsFlow each action is delivered to a single collector, so two collectors would
     * split the actions between them rather than each getting every one.
     */
    val eventFlow = eventChannel.receiveAsFlow()

    init {
        // Sends InitialLoadAction before starting the transaction subscription, so the loading
        // action reaches the channel ahead of any list result.
        viewModelScope.launch(dispatcherProvider.main()) {
            eventChannel.send(TransactionHistoryAction.InitialLoadAction)
            subscribeToTransactionList()
        }
    }

    private fun loadAccount() {
        viewModelScope.launch(dispatcherProvider.main()) {
            // The biometric setting is read when the coroutine runs, not when the screen was
            // created.
            eventChannel.send(TransactionHistoryAction.LoadAccountAction(sharedPreferencesStore.isBiometricAuthentication()))
        }
    }

    private fun showError(code: Int, message: String) {
        viewModelScope.launch(dispatcherProvider.main()) {
            // RefreshTransactionsAction is always sent, and the dialog only follows when
            // code.isLineBreak is false; the body is the message, a space, then the suffix string,
            // so "Timeout" becomes "Timeout " plus the suffix.
            eventChannel.send(TransactionHistoryAction.RefreshTransactionsAction)
            if (!code.isLineBreak) {
                eventChannel.send(
                    TransactionHistoryAction.ShowMessageAction(
                        resources.getString(StringIds.errorDialogTitle),
                        "$message ${resources.getString(StringIds.errorDialogMessageSuffix)}",
                        resources.getString(StringIds.errorDialogPrimaryButton),
                        resources.getString(StringIds.errorDialogSecondaryButton),
                    )
                )
            }
        }
    }

    // region - Data
    private fun openActivityStatement() {
        // Clears refresh state and records the tab, then calls updateProgress(true), which later
        // sends OpenStatementAction with show set to true.
        viewModelScope.launch(dispatcherProvider.main()) {
            eventChannel.send(TransactionHistoryAction.RefreshTransactionsAction)
            analyticsProvider.trackTabSelected("activity_statement")
            updateProgress(true)
        }
    }

    private fun observeTransactions() {
        // Cancels the earlier collector first, so a second Retry does not leave two collectors
        // sending duplicate InitialLoadActions.
        observeTransactionsJob?.cancel()
        observeTransactionsJob = viewModelScope.launch(dispatcherProvider.main()) {
            // Every emitted value repeats the experiment tracking and InitialLoadAction.
            // loadAccount starts its own coroutine, so LoadAccountAction arrives after this step
            // has returned.
            dataStoreSharedPreferences.observeBoosterAnalytics()
                .collect { experiment ->
                    trackExperiment(experiment)
                    eventChannel.send(TransactionHistoryAction.InitialLoadAction)
                    loadAccount()
                }
        }
    }

    private fun subscribeToTransactionList() {
        // Each outcome first sends RefreshTransactionsAction. An empty list then gives
        // ShowEmptyStateAction, a non-empty one gives ShowTransactionsAction with the list, and an
        // error gives ShowErrorAction.
        disposables.add(useCaseFactory.fetchTransactions()
            .observeOn(rxSchedulerProvider.ioScheduler)
            .subscribe(
                {
                    viewModelScope.launch(dispatcherProvider.main()) {
                        eventChannel.send(TransactionHistoryAction.RefreshTransactionsAction)
                        if (it.isEmpty()) {
                            eventChannel.send(TransactionHistoryAction.ShowEmptyStateAction)
                        } else {
                            eventChannel.send(TransactionHistoryAction.ShowTransactionsAction(it))
                        }
                    }
                },
                {
                    viewModelScope.launch(dispatcherProvider.main()) {
                        eventChannel.send(TransactionHistoryAction.RefreshTransactionsAction)
                        eventChannel.send(TransactionHistoryAction.ShowErrorAction(it))
                    }
                }
            ))
    }

    private fun subscribeToAccountSummary() {
        // On success only the points are forwarded, as SetPointsAction; the rest of the summary is
        // not used here.
        disposables.add(useCaseFactory.fetchAccountSummary(false)
            .observeOn(rxSchedulerProvider.ioScheduler)
            .subscribe(
                {
                    viewModelScope.launch(dispatcherProvider.main()) {
                        eventChannel.send(TransactionHistoryAction.SetPointsAction(it.points))
                    }
                },
                {
                    viewModelScope.launch(dispatcherProvider.main()) {
                        eventChannel.send(TransactionHistoryAction.ShowErrorAction(it))
                    }
                }
            ))
    }

    private fun refreshData(refresh: Boolean) {
        // Launched.fromNotification picks the source: true records a receipt action with empty
        // fields and reads the optional summary, while false reads the full summary.
        if (refresh) {
            analyticsProvider.trackReceiptAction("","","")
            subscribeToAccountOptional()
        } else if (!refresh) {
            subscribeToAccountSummary()
        }
    }

    private fun subscribeToAccountOptional() {
        disposables.add(useCaseFactory.fetchOptionalAccountSummary()
            .observeOn(rxSchedulerProvider.ioScheduler)
            .subscribe(
                {
                    viewModelScope.launch(dispatcherProvider.main()) {
                        // A null result or null value falls back to 0 points instead of skipping
                        // the action.
                        eventChannel.send(TransactionHistoryAction.SetPointsAction(it?.value?.points ?: 0))
                    }
                },
                {
                    viewModelScope.launch(dispatcherProvider.main()) {
                        eventChannel.send(TransactionHistoryAction.ShowErrorAction(it))
                    }
                }
            ))
    }
    // endregion

    // region - UI
    private fun observeStatementHeader() {
        viewModelScope.launch(dispatcherProvider.main()) {
            // The default header string is passed to the preference flow, and null labels are
            // skipped, so the header keeps whatever text it showed before.
            dataStoreSharedPreferences.observeBoosterLabel(resources.getString(StringIds.statementHeaderDefault))
                .collect { label ->
                    label?.let { eventChannel.send(TransactionHistoryAction.SetHeaderTextAction(it)) }
                }
        }
    }

    private fun updateProgress(show: Boolean) {
        // The show flag is passed through unchanged into OpenStatementAction along with the
        // credentials and the TRANSACTION_HISTORY screen: openActivityStatement passes true, and
        // hideLoading passes false.
        disposables.add(useCaseFactory.fetchCredentials()
            .observeOn(rxSchedulerProvider.ioScheduler)
            .subscribe(
                {
                    viewModelScope.launch(dispatcherProvider.main()) {
                        eventChannel.send(TransactionHistoryAction.OpenStatementAction(it, PointsBoosterScreen.TRANSACTION_HISTORY, show))
                    }
                },
                {
                    viewModelScope.launch(dispatcherProvider.main()) {
                        eventChannel.send(TransactionHistoryAction.ShowErrorAction(it))
                    }
                }
            ))
    }
    // endregion

    // region - Tracking
    private fun trackScreenView() {
        analyticsProvider.trackCarOpen("activity_statement")
    }

    private fun trackExperiment(experiment: String?) {
        val experiments = mutableMapOf<String, String>()
        // A null experiment leaves the metadata map empty, so the event is still sent but without
        // the a_b_test_experience key.
        experiment?.let { experiments["a_b_test_experience"] = it }
        val details = AnalyticEvent(
            screenName = "activity-statement",
            trackAction = ActionType.PRIMARY_CTA_TAP,
            contextualInfo = listOf("pointsBooster"),
            additionalMetaData = experiments
        )
        val event = details.withOfferDetails("https://storefront.points.com/velocity-frequent-flyer")
        analyticsProviderCore.trackAnalyticEvent(event)
    }

    private fun showStatementPage() {
        // Runs on the io dispatcher. Only when the rejigAppHeader flag is on is the screen name
        // hyphenated; otherwise it uses underscores.
        viewModelScope.launch(dispatcherProvider.io()) {
            val screenName = when (featureFlagManager.isFeatureEnabled("rejigAppHeader")) {
                true -> "activity-statement"
                else -> "activity_statement"
            }
            analyticsProvider.trackScreen(screenName)
        }
    }
    // endregion - Tracking

    private fun hideLoading() {
        viewModelScope.launch(dispatcherProvider.main()) {
            eventChannel.send(TransactionHistoryAction.RefreshTransactionsAction)
            updateProgress(false)
        }
    }

    fun onEvent(event: TransactionHistoryEvent) {
        // Each event gets a new main-dispatcher coroutine. Most handlers start further coroutines
        // or Rx calls and return at once, so onEvent does not wait for their actions to be sent.
        viewModelScope.launch(dispatcherProvider.main()) {
            when (event) {
                is TransactionHistoryEvent.AuthError -> showError(event.errorCode, event.errorMessage)
                TransactionHistoryEvent.Cancel -> openActivityStatement()
                TransactionHistoryEvent.Retry -> observeTransactions()
                is TransactionHistoryEvent.Launched -> refreshData(event.fromNotification)
                TransactionHistoryEvent.AuthSucceeded -> trackScreenView()
                TransactionHistoryEvent.Dismissed -> hideLoading()
                TransactionHistoryEvent.Resumed -> showStatementPage()
                TransactionHistoryEvent.Load -> observeStatementHeader()
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing stops pending Rx callbacks from launching new sends, and closing the channel
        // ends collection of eventFlow. Cancelling the coroutine collectors is left to
        // viewModelScope.
        disposables.dispose()
        eventChannel.close()
    }
}
