/*
 * Runs the login screen's post-authentication flow. Incoming LoginCallback events go through
 * dispatchEvent to either the login path or the deep-link path. The login path refreshes the
 * account summary through an Rx subscription. It then picks PIN setup or login success on a
 * coroutine and stores the membership id in core analytics preferences. Every outcome reaches the
 * UI as a LoginNavigation value sent through one buffered channel exposed as eventFlow. Rx
 * subscriptions are held in a CompositeDisposable, and both it and the channel are closed in
 * onCleared.
 */
package com.mivazo.frequentflyer.scenes.login

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.raltevo.android.vhbuildertools.analytics42.AnalyticsTracker
import com.raltevo.android.vhbuildertools.analytics7.AnalyticsTracker2
import com.raltevo.android.vhbuildertools.auth4.AuthInterceptor
import com.raltevo.android.vhbuildertools.appconfig.AppConfig2
import com.raltevo.android.vhbuildertools.repository.DashboardRepository
import com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider
import com.raltevo.android.vhbuildertools.events2.EventRelay
import com.raltevo.android.vhbuildertools.events2.UiEvent
import com.raltevo.android.vhbuildertools.network.AppConfig
import com.raltevo.android.vhbuildertools.preferences2.AppPreferences
import com.raltevo.android.vhbuildertools.resources2.ResourceProvider
import com.raltevo.android.vhbuildertools.schedulers2.SchedulerSource
import com.mivazo.frequentflyer.common.model.RemoteSunsetConfig
import com.mivazo.frequentflyer.scenes.deeplinking.DeepLinkPayload
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class LoginViewModel2(
    private val config: AppConfig,
    private val appConfig: AppConfig2,
    private val resources: ResourceProvider,
    private val analyticsProvider: AnalyticsTracker2,
    private val analyticsProviderCore: AnalyticsTracker,
    private val authManager: AuthInterceptor,
    private val sharedPreferencesStore: AppPreferences,
    private val useCaseFactory: DashboardRepository,
    private val rxSchedulerProvider: SchedulerSource,
    private val dispatcherProvider: DispatcherProvider,
    private val rxBus: EventRelay,
) : ViewModel(), DefaultLifecycleObserver {

    /**
     * Deep link payload received through [LoginCallback], passed on after a successful login.
     */
    var deepLinkPayload: DeepLinkPayload? = null
        /**
         * Only handleDeepLink writes this, and proceedWithLogin reads it when it builds
         * NavigateLoginSuccess, so a payload stored earlier travels with the success event.
         */
        private set

    /**
     * Internal composite disposable for Rx bindings.
     */
    private val disposables = CompositeDisposable()

    /** Channel that buffers single-shot UI events emitted by the ViewModel. */
    private val eventChannel = Channel<LoginNavigation>(Channel.BUFFERED)

    /**
     * Runs once at construction, so the preference is set before any callback is handled.
     */
    init {
        sharedPreferencesStore.setUserLoginWithCiam(true)
    }

    /**
     * Flow of navigation events emitted by this ViewModel.
     */
    val eventFlow = eventChannel.receiveAsFlow()

    /**
     * Fetches the account summary and passes a non-blank membership id to [callback].
     */
    private fun fetchAccountSummary(callback: (String?, Boolean) -> Unit) {
        val observable =
            useCaseFactory.fetchAccountSummaryCached(invalidateCache = true)

        // Adding the subscription here ties it to the ViewModel, and onCleared disposes it so
        // neither handler fires after the ViewModel is cleared.
        disposables.add(
            observable.subscribe(
                { summarySuccess ->
                    if (summarySuccess.membershipId.isNotBlank()) {
                        // A blank membership id invokes nothing, so proceedWithLogin emits no
                        // navigation event and stores nothing in that case.
                        callback.invoke(summarySuccess.membershipId, true)
                    }
                },
                { summaryFailure ->
                    if (authManager.isLoggedIn()) {
                        // A failure is only surfaced while the user is still logged in; if they
                        // are not, the error is dropped and the callback is never invoked.
                        showError(Exception("Failed to get Account Summary."))
                        // The false flag makes proceedWithLogin skip both navigation and
                        // credential storage.
                        callback.invoke(null, false)
                    }
                }
            )
        )
    }

    /**
     * Stores the deep link payload, then proceeds with login or checks for pending onboarding.
     */
    private fun handleDeepLink(payload: DeepLinkPayload?) {

        // Stored before branching, so a later login on either branch can attach it to
        // NavigateLoginSuccess.
        deepLinkPayload = payload

        // A logged-in user goes through the login path with null, which skips the status-open
        // tracking; anyone else only gets the onboarding check.
        if (authManager.isLoggedIn()) {
            proceedWithLogin(null)
        } else {
            emitRefresh()
        }
    }

    /**
     * Proceeds a logged in Frequent Flyer to PIN setup or to the login success screen.
     */
    private fun proceedWithLogin(isFromOTPScreen: Boolean?) {
        fetchAccountSummary { membershipId: String?, isSuccess: Boolean ->
            if (isSuccess) {

                viewModelScope.launch(dispatcherProvider.io) {
                    // Any non-null value, true or false, triggers tracking. Only
                    // OnLoginSuccessCallback supplies one; the retry and deep-link paths pass
                    // null.
                    if (isFromOTPScreen != null) {
                        analyticsProvider.trackStatusOpen()
                    }
                    // A null or empty stored PIN routes to PIN setup; otherwise login success is
                    // sent with the current deep link payload.
                    if (sharedPreferencesStore.userPin
                            .isNullOrEmpty()
                    ) {
                        eventChannel.send(LoginNavigation.NavigateLaunchPinSetup)
                    } else {
                        eventChannel.send(
                            LoginNavigation.NavigateLoginSuccess(deepLinkPayload)
                        )
                    }
                }

                // Called right after the launch above returns, so storage does not wait for the
                // navigation event. isSuccess is always true at this point.
                storeAccountCredentials(membershipId, isSuccess)
            }
        }
    }

    private fun emitRefresh() {
        viewModelScope.launch(dispatcherProvider.io) {
            // If no onboarding is pending, nothing is emitted.
            if (sharedPreferencesStore.isUserOnboardingPending) {
                eventChannel.send(LoginNavigation.NavigateShowAppOnBoarding)
            }
        }
    }

    /**
     * Emits a generic error dialog event and tracks the error message.
     * */
    private fun showError(exception: Exception) {
        viewModelScope.launch(dispatcherProvider.io) {
            eventChannel.send(LoginNavigation.NavigateShowGenericErrorDialog(exception))
            // The dialog event is sent before tracking, and a null message is tracked as an empty
            // string.
            analyticsProvider.trackReceiptSelect(exception.localizedMessage ?: "")
        }
    }

    /**
     * Stores the given [accountId] into core analytics preferences.
     */

    private fun storeAccountCredentials(accountId: String?, isSuccess: Boolean) {
        // Runs on the main dispatcher; a null accountId skips the preference write entirely.
        viewModelScope.launch(dispatcherProvider.main) {
            accountId?.let { accountNumber ->
                analyticsProviderCore.setPreference(accountNumber, isSuccess)
            }
        }
    }

    /**
     * Observes the remote sunset config and navigates to the sunset screen when required.
     */
    private fun observeSunsetConfig() {
        // Results are observed on the io scheduler, and the empty error handler ignores failures
        // of this lookup.
        disposables.add(
            useCaseFactory.fetchByIndex(appConfig.configIndex())
                .observeOn(rxSchedulerProvider.ioScheduler)
                .subscribe(
                    { config ->
                        when (config) {
                            // we only navigate on sunset
                            is RemoteSunsetConfig.Sunset -> viewModelScope.launch(dispatcherProvider.io) {
                                // Only the Sunset variant navigates, carrying its
                                // androidMinSystemVersionName to the sunset screen.
                                eventChannel.send(
                                    LoginNavigation.NavigateLaunchSunset(
                                        config.androidMinSystemVersionName,
                                    )
                                )
                            }

                            else -> Unit // no-op
                        }
                    },
                    {}
                )
        )
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Published on every resume, before the sunset observation is started.
        rxBus.publish(UiEvent.ShowOffersTab)

        // Each resume adds another subscription to disposables.
        observeSunsetConfig()
    }

    /**
     * Dispatches a [LoginCallback] event to the appropriate handler
     */
    fun dispatchEvent(event: LoginCallback) {
        // This coroutine only routes the event; each handler starts its own Rx subscription or
        // coroutine for the actual work.
        viewModelScope.launch(dispatcherProvider.io) {
            when (event) {
                is LoginCallback.OnLoginSuccessCallback -> proceedWithLogin(event.isFromOTPScreen)
                LoginCallback.RetryGetAccountSummary -> proceedWithLogin(null)
                is LoginCallback.LoginCallbackDeeplinkPayload -> handleDeepLink(event.deeplinkPayload)

            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing stops pending account-summary and sunset-config callbacks from sending into
        // the channel.
        disposables.dispose()
        // Closing the channel ends collection of eventFlow for its collectors.
        eventChannel.close()
    }
}
