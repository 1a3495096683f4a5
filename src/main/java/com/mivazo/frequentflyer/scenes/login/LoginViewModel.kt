/*
 * Drives the login screen: UI events arrive through onEvent, and results go back to the screen as
 * LoginEffect values sent into a buffered channel that the screen reads as eventFlow. Sign-in
 * calls the login service on the io dispatcher, then waits for an account-status stream before
 * checking the account summary. That check chooses PIN setup or login success (carrying any stored
 * deep-link payload), or else falls back to a prefilled username or the plain login page. Rx
 * subscriptions are gathered in one CompositeDisposable and coroutines run in viewModelScope, and
 * onCleared tears both down. As a lifecycle observer, onResume publishes a tab event on the relay
 * and re-checks the remote sunset config.
 */
package com.mivazo.frequentflyer.scenes.login

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.raltevo.android.vhbuildertools.analytics42.AnalyticsTracker
import com.raltevo.android.vhbuildertools.analytics7.AnalyticsTracker2
import com.raltevo.android.vhbuildertools.appconfig.AppConfig2
import com.raltevo.android.vhbuildertools.auth3.AuthRepository
import com.raltevo.android.vhbuildertools.repository.DashboardRepository
import com.raltevo.android.vhbuildertools.datetime.buildUrlWithCctp
import com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider
import com.raltevo.android.vhbuildertools.events2.EventRelay
import com.raltevo.android.vhbuildertools.events2.UiEvent
import com.raltevo.android.vhbuildertools.keycloak.WebErrorException
import com.raltevo.android.vhbuildertools.login4.LoginService
import com.raltevo.android.vhbuildertools.mq.AccountLink
import com.raltevo.android.vhbuildertools.network.AppConfig
import com.raltevo.android.vhbuildertools.preferences2.AppPreferences
import com.raltevo.android.vhbuildertools.resources2.ResourceProvider
import com.raltevo.android.vhbuildertools.schedulers2.SchedulerSource
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.mivazo.frequentflyer.common.model.RemoteSunsetConfig
import com.mivazo.frequentflyer.scenes.deeplinking.DeepLinkPayload
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class LoginViewModel(
    private val config: AppConfig,
    private val appConfig: AppConfig2,
    private val resources: ResourceProvider,
    private val analyticsProvider: AnalyticsTracker2,
    private val analyticsProviderCore: AnalyticsTracker,
    private val authRepository: AuthRepository,
    private val authProvider: LoginService,
    private val sharedPreferencesStore: AppPreferences,
    private val useCaseFactory: DashboardRepository,
    private val rxSchedulerProvider: SchedulerSource,
    private val dispatcherProvider: DispatcherProvider,
    private val rxBus: EventRelay,
) : ViewModel(), DefaultLifecycleObserver {

    /**
     * Holds the Rx subscriptions for the sunset config, account summary, account status and error
     * hop, so onCleared can dispose them together; a new sunset subscription is added on each
     * resume and kept until then.
     */
    private val disposables = CompositeDisposable()
    /**
     * A buffered channel queues effects while no collector is active, and send suspends only once
     * the buffer is full. Because the flow comes from receiveAsFlow, each effect reaches one
     * collector rather than being broadcast.
     */
    val eventChannel: Channel<LoginEffect> = Channel(Channel.BUFFERED)
    val eventFlow: Flow<LoginEffect> = eventChannel.receiveAsFlow()

    /**
     * Written by handleDeepLink and read when LoginSuccess is sent, so a payload that arrives
     * before sign-in is still passed along on success.
     */
    var deepLinkPayload: DeepLinkPayload? = null
        private set

    init {
        // Resets the preference flag to false each time this view model is created.
        sharedPreferencesStore.setUserLoginWithCiam(false)
        // Sends the debug-view effect only when the config reports staging; otherwise nothing
        // happens.
        trackScreenOpen()
    }

    private fun trackScreenOpen() {
        if (config.isStaging()) {
            viewModelScope.launch(dispatcherProvider.main) {
                eventChannel.send(LoginEffect.SetupDebugView)
            }
        }
    }

    // region Event Dispatching

    fun onEvent(event: LoginEvent) {
        // Each event gets its own main-dispatcher coroutine. Most handlers launch a further
        // coroutine and return its Job, so this block does not wait for their work to finish.
        viewModelScope.launch(dispatcherProvider.main) {
            when (event) {
                LoginEvent.OnForgotMembershipTapped -> launchForgotMembership()
                LoginEvent.OnForgotPasswordTapped -> launchForgotPassword()
                LoginEvent.OnFullKeyboardDismiss -> closeScreen()
                LoginEvent.OnJoinNowTapped -> launchJoinNow()
                is LoginEvent.OnKeyCloakError -> navigateTo(event.linkToError)
                is LoginEvent.OnLoginTapped -> signIn(
                    userName = event.userName,
                    password = event.password
                )

                // These two events map to handlers that only record an analytics event on the io
                // dispatcher.
                LoginEvent.OnMembershipErrorDisplayed -> openHelp()
                LoginEvent.OnNumberKeyboardDismiss -> openContactUs()
                LoginEvent.OnTermsAndConditionTapped -> launchTermsOfUse()
                LoginEvent.OnToolTipInfoDismissed -> openPrivacyPolicy()
                LoginEvent.OnToolTipInfoDisplayed -> openRegistration()
                is LoginEvent.RecordCtaMessage -> updateCredentials(
                    errorMessage = event.errorMessage,
                    ctaKey = event.ctaKey
                )

                is LoginEvent.HandleDeeplinkPayload -> handleDeepLink(event.deeplinkPayload)
            }
        }
    }

    // endregion

    // region Private Business Logic

    private fun observeSunsetConfig() {
        // The result is observed on the io scheduler, so the effect is moved back to main through
        // viewModelScope. Only the Sunset variant produces an effect; every other variant is
        // ignored.
        val disposable = useCaseFactory.fetchByIndex(appConfig.configIndex())
            .observeOn(rxSchedulerProvider.ioScheduler)
            .subscribe(
                { remoteAppConfig ->
                    when (remoteAppConfig) {
                        is RemoteSunsetConfig.Sunset -> {
                            viewModelScope.launch(dispatcherProvider.main) {
                                eventChannel.send(
                                    LoginEffect.LaunchSunset(
                                        remoteAppConfig.androidMinSystemVersionName
                                    )
                                )
                            }
                        }

                        else -> {} // Do nothing
                    }
                },
                {
                    // Do nothing if this fails, we wait until the next resume
                }
            )
        disposables.add(disposable)
    }

    private fun handleDeepLink(deeplinkPayload: DeepLinkPayload?) {
        // Stored before the status check so that a successful check hands it to LoginSuccess; a
        // null argument clears any earlier payload.
        this@LoginViewModel.deepLinkPayload = deeplinkPayload
        checkAccountStatus()
    }

    private fun fetchAccountSummary(callback: (isLoggedIn: Boolean) -> Unit) {
        // When not authenticated, the summary is not fetched and the callback gets false at once.
        if (authRepository.isAuthenticated()) {
            val disposable = useCaseFactory.fetchAccountSummaryCached(invalidateCache = false)
                .subscribe(
                    { accountSummary ->
                        callback(accountSummary.membershipId.isNotBlank())
                    },
                    {
                        // A plain Exception is not a WebErrorException, so handleError shows the
                        // generic dialog. The callback still gets false, so checkAccountStatus
                        // takes the not-logged-in path as well.
                        handleError(Exception("Failed to get Account Summary."))
                        callback(false)
                    }
                )
            disposables.add(disposable)
        } else {
            callback(false)
        }
    }

    /**
     * The URL comes from a string resource and is passed through buildUrlWithCctp with the
     * matching AccountLink. It is sent as a Chrome tab effect before the analytics event is
     * recorded.
     */
    private fun launchForgotMembership() = viewModelScope.launch(dispatcherProvider.main) {
        val url =
            resources.getString(StringIds.forgotMembershipUrl)
                .buildUrlWithCctp(AccountLink.ForgotMembership)
        eventChannel.send(LoginEffect.OpenChromeTab(url))
        analyticsProvider.trackPaymentComplete()
    }

    private fun launchForgotPassword() = viewModelScope.launch(dispatcherProvider.main) {
        val url =
            resources.getString(StringIds.forgotPasswordUrl)
                .buildUrlWithCctp(AccountLink.ForgotPassword)
        eventChannel.send(LoginEffect.OpenChromeTab(url))
        analyticsProvider.trackFlightStatusRefresh()
    }

    /**
     * Only records an analytics event; no effect is sent to the screen.
     */
    private fun closeScreen() = viewModelScope.launch(dispatcherProvider.io) {
        analyticsProvider.trackChatOpen()
    }

    private fun launchJoinNow() = viewModelScope.launch(dispatcherProvider.main) {
        val url =
            resources.getString(StringIds.joinNowUrl)
                .buildUrlWithCctp(AccountLink.JoinNow)
        eventChannel.send(LoginEffect.OpenChromeTab(url))
        analyticsProvider.trackCheckinStart()
    }

    /**
     * The error link is opened exactly as received, without buildUrlWithCctp.
     */
    private fun navigateTo(url: String) = viewModelScope.launch(dispatcherProvider.main) {
        eventChannel.send(LoginEffect.OpenChromeTab(url))
    }

    private fun signIn(userName: String, password: String) =
        viewModelScope.launch(dispatcherProvider.io) {
            analyticsProvider.trackPointsOpen()
            // Progress is shown before the blocking login call, and it is cleared later by
            // StopProgress in either validateThenRun or handleError.
            eventChannel.send(LoginEffect.ShowLoginProgress)
            try {
                // If login throws, validateThenRun is skipped and control goes to the catch block.
                authProvider.login(userName, password, false)
                // The block runs only if the account-status stream reports valid; signIn does not
                // wait for it.
                validateThenRun {
                    analyticsProvider.trackStatusOpen()
                    checkAccountStatus()
                }
            } catch (exception: Exception) {
                // Report the failure from the main thread
                val disposable = Single.just("")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { handleError(exception) }
                // The emitted value is ignored; the Single only moves the handleError call onto
                // the Android main thread.
                disposables.add(disposable)
            }
        }

    private fun openHelp() = viewModelScope.launch(dispatcherProvider.io) {
        analyticsProvider.trackNotificationDismiss()
    }

    private fun openContactUs() = viewModelScope.launch(dispatcherProvider.io) {
        analyticsProvider.trackTripCreated()
    }

    private fun launchTermsOfUse() = viewModelScope.launch(dispatcherProvider.main) {
        val url =
            resources.getString(StringIds.termsOfUseUrl)
                .buildUrlWithCctp(AccountLink.TermsOfUse)
        eventChannel.send(LoginEffect.OpenChromeTab(url))
        analyticsProvider.trackSearchOpen()
    }

    private fun openPrivacyPolicy() = viewModelScope.launch(dispatcherProvider.io) {
        analyticsProvider.trackWidgetOpen()
    }

    private fun openRegistration() = viewModelScope.launch(dispatcherProvider.io) {
        analyticsProvider.trackLoginHelp()
    }

    private fun checkAccountStatus() {
        // For example, an authenticated user with a membership id but no saved PIN gets
        // LaunchPinSetup, while the same user with a PIN gets LoginSuccess.
        fetchAccountSummary { isLoggedInWithAccountSummary ->
            if (isLoggedInWithAccountSummary) {
                viewModelScope.launch(dispatcherProvider.main) {
                    if (sharedPreferencesStore.userPin.isNullOrEmpty()) {
                        eventChannel.send(LoginEffect.LaunchPinSetup)
                    } else {
                        eventChannel.send(LoginEffect.LoginSuccess(deepLinkPayload))
                    }
                }
                // Launched next to the effect coroutine above, so the two run without any order
                // between them.
                restoreSavedUsername()
            } else {
                // In the not-logged-in path both launches run: one sends the username or the login
                // page, and the other may add the onboarding effect.
                navigateAfterSession()
                navigateToAccountIfEnrolled()
            }
        }
    }

    private fun navigateAfterSession() = viewModelScope.launch(dispatcherProvider.main) {
        // The first element of the credentials pair is used as the username. A non-null value
        // prefills the field, and only null loads the empty login page.
        authRepository.getCredentials()
            .first
            ?.let { username -> eventChannel.send(LoginEffect.PopulateUsername(username)) }
            ?: run { eventChannel.send(LoginEffect.LoadLoginPage) }
    }

    private fun updateCredentials(errorMessage: String?, ctaKey: String) =
        viewModelScope.launch(dispatcherProvider.io) {
            // The error message may be null and is passed on unchanged together with the CTA key.
            analyticsProvider.trackSearchSelect(
                errorMessage,
                ctaKey
            )
        }

    private fun navigateToAccountIfEnrolled() = viewModelScope.launch(dispatcherProvider.main) {
        // Onboarding is shown only while the preference reports it as pending.
        if (sharedPreferencesStore.isUserOnboardingPending) {
            eventChannel.send(LoginEffect.ShowAppOnBoarding)
        }
    }

    private fun handleError(exception: Exception) = viewModelScope.launch(dispatcherProvider.main) {
        // Progress is stopped before any dialog, so a failure never leaves the spinner running
        // under the dialog.
        eventChannel.send(LoginEffect.StopProgress)
        if (exception is WebErrorException) {
            eventChannel.send(LoginEffect.ShowLoginErrorDialog(exception))
            // Login errors report the message carried by the web error, while other failures
            // report localizedMessage, or an empty string when that is null.
            analyticsProvider.trackReceiptSelect(exception.errorMessage.message)
        } else {
            eventChannel.send(LoginEffect.ShowGenericErrorDialog(exception))
            analyticsProvider.trackReceiptSelect(exception.localizedMessage ?: "")
        }
    }

    private fun restoreSavedUsername() = viewModelScope.launch(dispatcherProvider.io) {
        // Nothing is recorded when no username is stored.
        authRepository.getCredentials()
            .first
            ?.let { username -> analyticsProviderCore.setPreference(username, true) }
    }

    private fun validateThenRun(block: () -> Unit) {
        // Each emission of the stream launches its own main coroutine, so several emissions would
        // run the block several times.
        val disposable = useCaseFactory.publishAccountStatus()
            .observeOn(rxSchedulerProvider.ioScheduler)
            .subscribe { isValid ->
                viewModelScope.launch(dispatcherProvider.main) {
                    if (isValid) {
                        block()
                    }
                    // Sent whether or not the status was valid, and after the block, so an invalid
                    // status still ends the progress indicator.
                    eventChannel.send(LoginEffect.StopProgress)
                }
            }
        disposables.add(disposable)
    }

    // endregion

    // region Lifecycle events

    override fun onCleared() {
        super.onCleared()
        // Subscriptions are disposed before the channel is closed, so pending Rx callbacks stop
        // before effect delivery ends.
        disposables.dispose()
        // Closing the channel completes eventFlow for its collector.
        eventChannel.close()
    }

    override fun onResume(owner: LifecycleOwner) {
        viewModelScope.launch(dispatcherProvider.main) {
            analyticsProvider.trackHelpClose()
        }
        // Asks the rest of the app, through the event relay, to show the offers tab each time this
        // screen resumes.
        val bottomNavTab = UiEvent.ShowOffersTab
        rxBus.publish(bottomNavTab)
        // Re-run on every resume, which matches the failure handler in observeSunsetConfig that
        // leaves retrying to the next resume.
        observeSunsetConfig()
    }

    // endregion

    companion object
}
