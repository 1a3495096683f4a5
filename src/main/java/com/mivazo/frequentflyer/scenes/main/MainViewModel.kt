/*
 * Turns navigation requests from the screen into MainEvent values for the screen to act on, and
 * runs the app-start, deep-link, notification opt-in and tab-badge logic behind them. Every
 * request passes through handleEvent, which launches a coroutine on the main dispatcher and
 * dispatches to a private handler; handlers reach the screen only by sending into eventChannel,
 * read as eventFlow. Construction starts three long-lived observers: a startup data fetch, the
 * remote CIAM flag and the auth state. The mutable fields deepLinkPayload and remoteTabConfig are
 * shared between handlers, so a deep link stored before NavigateHome is handled changes the launch
 * flow. Rx subscriptions are held in disposables and released in onCleared.
 */
package com.mivazo.frequentflyer.scenes.main

import android.os.Build
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.raltevo.android.vhbuildertools.auth3.AuthRepository
import com.raltevo.android.vhbuildertools.analytics42.ActionType
import com.raltevo.android.vhbuildertools.analytics7.AnalyticsTracker2
import com.raltevo.android.vhbuildertools.appwiring.CelebrationType
import com.raltevo.android.vhbuildertools.auth.NetworkError
import com.raltevo.android.vhbuildertools.authentication.AuthenticationResult
import com.raltevo.android.vhbuildertools.dr.NotificationCampaignProvider
import com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider
import com.raltevo.android.vhbuildertools.eligibility.EligibilityService
import com.raltevo.android.vhbuildertools.featureflags.FeatureFlagSource
import com.raltevo.android.vhbuildertools.messaging.MessagingRegistrationProvider
import com.raltevo.android.vhbuildertools.appmilestones.AppMilestonesInteractor
import com.raltevo.android.vhbuildertools.notifications.NotificationEligibilityUseCase
import com.raltevo.android.vhbuildertools.onboarding.GamifiedOnboardingAnalytics
import com.raltevo.android.vhbuildertools.preferences.SecurePreferences
import com.raltevo.android.vhbuildertools.preferences2.AppPreferences
import com.raltevo.android.vhbuildertools.promotion.PromotionVisibilityChecker
import com.raltevo.android.vhbuildertools.schedulers2.SchedulerSource
import com.raltevo.android.vhbuildertools.auth4.AuthInterceptor
import com.raltevo.android.vhbuildertools.repository.DashboardRepository
import com.mivazo.frequentflyer.common.model.RemoteTabConfig
import com.mivazo.frequentflyer.scenes.deeplinking.toAnalyticsEvent
import com.raltevo.android.vhbuildertools.logging.AppLogger
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import com.mivazo.frequentflyer.scenes.deeplinking.DeepLinkPayload
import com.mivazo.frequentflyer.scenes.deeplinking.DeepLinkProcessor
import com.mivazo.frequentflyer.scenes.deeplinking.LocalMetaData
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The constructor takes every collaborator; nothing is created inside, so tests can pass fakes for
 * dispatchers, schedulers and repositories.
 */
class MainViewModel(
    private val analyticsProvider: AnalyticsTracker2,
    private val useCaseFactory: DashboardRepository,

    private val getWhatsNewScreenViewEligibilityUseCase: PromotionVisibilityChecker,
    private val appMilestonesUseCase: AppMilestonesInteractor,
    private val getNotificationScreenViewEligibilityUseCase: NotificationEligibilityUseCase,
    private val messagingRegistrationProvider: MessagingRegistrationProvider,
    private val notificationCampaignProvider: NotificationCampaignProvider,
    private val authRepository: AuthRepository,
    private val sharedPreferencesStore: AppPreferences,
    private val dataStoreSharedPreferences: SecurePreferences,
    private val rxSchedulerProvider: SchedulerSource,
    private val dispatcherProvider: DispatcherProvider,
    private val gamifiedOnboardingInteractor: EligibilityService,
    private var gamifiedOnboardingAnalytics: GamifiedOnboardingAnalytics,
    private val featureFlagManager: FeatureFlagSource,
    private val authManager: AuthInterceptor,
): ViewModel() {

    /**
     * Filled only by the observeRemoteTabConfig collector; until NavigateToSupport has started it
     * and a non-null config arrives, clearTabIndicator does nothing.
     */
    private var remoteTabConfig: RemoteTabConfig? = null
    /**
     * Null means no deep link. initializeApp skips the first-launch screens when it is set, and
     * checkPromotionEligibility passes it as forceHide.
     */
    private var deepLinkPayload: DeepLinkPayload? = null
    /**
     * Kept so a new collector can cancel the old one instead of stacking duplicates.
     */
    private var remoteTabConfigJob: Job? = null
    private val disposables = CompositeDisposable()
    /**
     * With a buffered channel, send suspends only once the buffer is full. receiveAsFlow hands
     * each event to one collector, so two collectors would split the events between them.
     */
    val eventChannel = Channel<MainEvent>(Channel.BUFFERED)
    val eventFlow = eventChannel.receiveAsFlow()

    /**
     * These observers run for the whole life of the ViewModel, before the screen sends any event.
     */
    init {
        subscribeToStartupState()
        observeCiamFlag()
        observeAuthState()
    }

    /**
     * Handlers are chosen by the code, not by the event names: for example NavigateToProfile sends
     * Logout, NavigateToHelp sends ShowLoading and NavigateToSupport starts the tab-config
     * observer.
     */
    fun handleEvent(event: NavigationEvent) {
        viewModelScope.launch(dispatcherProvider.main()) {
            when (event) {
                is NavigationEvent.NavigateToDeepLink -> handleUserIntent(event.payload)
                NavigationEvent.NavigateToLogin -> launchTabMenu()
                NavigationEvent.NavigateToWallet -> handlePinTrip()
                is NavigationEvent.NavigateToExplore -> navigateToExplore(event.metaData)
                NavigationEvent.NavigateToProfile -> sendLogout()
                NavigationEvent.NavigateToSettings -> navigateToSettings()
                NavigationEvent.NavigateToHelp -> sendShowLoading()
                is NavigationEvent.NavigateToTab -> handleScreenSelection(event.tabIndex)
                NavigationEvent.NavigateToSupport -> analyzeScreen()
                NavigationEvent.NavigateHome -> initializeApp()
                is NavigationEvent.NavigateToRewardStore -> navigateToRewardStore(event.localMetaData)
            }
        }
    }

    /**
     * Fetches content for the fixed version "7.1.1" on the IO scheduler. A non-null result is sent
     * as HideFeaturePromotion; errors are only logged, so the screen gets no event on failure.
     */
    private fun observeFeaturePromotion() {
        val fetchAppVersion = useCaseFactory.fetchAppVersion("7.1.1")
            .subscribeOn(Schedulers.io())
            .observeOn(rxSchedulerProvider.ioScheduler)
            .subscribe({ promotion ->
                promotion?.let {
                    viewModelScope.launch(dispatcherProvider.main()) {
                        eventChannel.send(
                            MainEvent.HideFeaturePromotion(
                                it
                            )
                        )
                    }
                }
            }, { throwable ->
                AppLogger.logger.log("Failed to fetch What's New content: $throwable")
            })
        disposables.add(fetchAppVersion)
    }

    /**
     * The result is not used here. The subscription is stored only so onCleared can dispose it.
     */
    private fun subscribeToStartupState() {
        val fetchProviderData = useCaseFactory.fetchStartupData().observeOn(rxSchedulerProvider.ioScheduler).subscribe()
        disposables.add(fetchProviderData)
    }

    /**
     * First-launch screens run only when the first-launch flag is set and no deep link has been
     * stored; ensureSessionSynced runs in every case afterwards.
     */
    private fun initializeApp() {
        viewModelScope.launch(dispatcherProvider.main()) {
            if (sharedPreferencesStore.isFirstTimeAppLaunch() && deepLinkPayload == null) {
                // The async is awaited right away, so this only moves the milestone check onto the
                // IO dispatcher while this coroutine waits.
                val shouldShowAppMilestones = async(dispatcherProvider.io()) {
                    appMilestonesUseCase.shouldShowAppMilestones()
                }.await()
                if (shouldShowAppMilestones) {
                    loadPromotion()
                } else {
                    continuePostLaunch()
                }
            }
            ensureSessionSynced()
        }
    }

    /**
     * The payload must be stored first, because sendDeepLinkAnalytics and routeDeepLink read the
     * field, not the argument. A null payload still produces DeepLinkReceived(null, flag).
     */
    private fun handleUserIntent(payload: DeepLinkPayload?) {
        deepLinkPayload = payload
        sendDeepLinkAnalytics()
        routeDeepLink()
        viewModelScope.launch(dispatcherProvider.main()) {

            eventChannel.send(
                MainEvent.DeepLinkReceived(
                    deepLinkPayload,
                    featureFlagManager.isFeatureEnabled("earnTabEnabled")
                )
            )
        }
    }

    /**
     * Returns early when no config has loaded, tabs is null, no tab has this position, or its
     * indicator is already off. Example: position 2 with showIndicator true is set to false in
     * place, then the whole config is saved.
     */
    private fun clearTabIndicator(tabPosition: Int) {
        val config = remoteTabConfig ?: return
        val tabList = config.tabs ?: return
        val targetTab = tabList.firstOrNull { it.tabPosition == tabPosition }
        if (targetTab != null && targetTab.showIndicator) {

            targetTab.showIndicator = false
            viewModelScope.launch(dispatcherProvider.default()) {
                // The save runs on the default dispatcher and writes the same config object that
                // was just mutated, so the cleared flag persists.
                dataStoreSharedPreferences.saveRemoteTabConfig(remoteTabConfig!!)
            }
        }
    }

    private fun launchTabMenu() {
        viewModelScope.launch(dispatcherProvider.main()) {
            eventChannel.send(MainEvent.OpenMenu)
        }
    }

    private fun handlePinTrip() {
        viewModelScope.launch(dispatcherProvider.main()) {
            eventChannel.send(MainEvent.Refresh)
        }
    }

    private fun navigateToExplore(metaData: LocalMetaData?) {
        viewModelScope.launch(dispatcherProvider.main()) {
            // Explore maps to tab index 1 and passes the deep-link metadata through.
            eventChannel.send(MainEvent.SelectTab(tabIndex = 1, localMetaData = metaData))
        }
    }

    private fun sendLogout() {
        viewModelScope.launch(dispatcherProvider.main()) {
            eventChannel.send(MainEvent.Logout)
        }
    }

    private fun navigateToSettings() {
        viewModelScope.launch(dispatcherProvider.main()) {
            // Settings and the reward store both select tab index 2; only the reward store carries
            // metadata.
            eventChannel.send(
                MainEvent.SelectTab(tabIndex = 2)
            )
        }
    }

    private fun navigateToRewardStore(metaData: LocalMetaData?) {
        viewModelScope.launch(dispatcherProvider.main()) {
            eventChannel.send(MainEvent.SelectTab(tabIndex = 2, localMetaData = metaData))
        }
    }

    private fun sendShowLoading() {
        viewModelScope.launch(dispatcherProvider.main()) {
            eventChannel.send(MainEvent.ShowLoading)
        }
    }

    /**
     * Without a dispatcher argument this runs on viewModelScope's default main dispatcher.
     * distinctUntilChanged drops repeats, so each flag value is handled once in a row.
     */
    private fun observeCiamFlag() {

        viewModelScope.launch {
            featureFlagManager.observeRemoteFlag("IS_CIAM_ENABLED").distinctUntilChanged()
                .collect { isEnabled ->
                    AppLogger.logger.log(
                        "CIAM -  ciam flag changed -$isEnabled -- " +
                                "isLoginUsingCiam = ${sharedPreferencesStore.isUserLoginWithCiam()}"
                    )
                    // A null flag is ignored. Example: flag true while the stored login mode is
                    // false triggers clearData and LogoutDueToCiamFeatureFlagChanged(true). The
                    // event is sent without waiting for clearData to finish.
                    if (isEnabled != null && isEnabled != sharedPreferencesStore.isUserLoginWithCiam()) {
                        AppLogger.logger.log(
                            "CIAM -  logout due to ciam flag changed -$isEnabled -- " +
                                    "isLoginUsingCiam = ${sharedPreferencesStore.isUserLoginWithCiam()}"
                        )

                        val subscribe = useCaseFactory.clearData().subscribe()
                        disposables.add(subscribe)
                        eventChannel.send(MainEvent.LogoutDueToCiamFeatureFlagChanged(isEnabled == true))
                    }
                }
        }
    }

    /**
     * Only an expired-auth result for a logged-in user whose failure is an HTTP error reacts;
     * every other state is ignored.
     */
    private fun observeAuthState() {
        viewModelScope.launch(dispatcherProvider.default()) {
            authManager.authState.collect { authState ->
                if (authState is AuthenticationResult.AuthenticationExpired) {
                    if (authManager.isLoggedIn
                        && authState.failure is NetworkError.HttpError) {
                        // The token fetch and error event run in a separate main-dispatcher
                        // coroutine, so the collector on the default dispatcher keeps receiving
                        // states.
                        viewModelScope.launch(dispatcherProvider.main()) {
                            authManager.fetchToken()
                            eventChannel.send(MainEvent.ShowLoginSessionExpiredError)
                        }
                    }
                }
            }
        }
    }

    /**
     * Null emissions are skipped; each non-null config replaces the cached one and is sent to the
     * screen as TabConfigLoaded.
     */
    private fun observeRemoteTabConfig() {
        remoteTabConfigJob?.cancel()
        remoteTabConfigJob = viewModelScope.launch(dispatcherProvider.main()) {
            dataStoreSharedPreferences.observeRemoteTabConfig().collect { config ->
                if (config != null) {
                    remoteTabConfig = config
                    eventChannel.send(MainEvent.TabConfigLoaded(config.tabs))
                }
            }
        }
    }

    private fun ensureSessionSynced() {
        // The setter is called only when the first-launch getter returns false.
        if (!sharedPreferencesStore.isFirstTimeAppLaunch()) {
            sharedPreferencesStore.setFirstTimeAppLaunch()
        }
    }

    private fun handleScreenSelection(tabIndex: Int) {
        // Indices 0 to 3 each log one analytics call, and index 1 also starts the first-pin check.
        // Any other index logs nothing, but the indicator is still cleared.
        when (tabIndex) {
            0 -> analyticsProvider.trackHistoryOpen()
            1 -> {
                analyticsProvider.trackOnboardingComplete()
                checkFirstPinFlow()
            }
            2 -> analyticsProvider.trackShareOpen()
            3 -> analyticsProvider.trackCarClose()
        }

        clearTabIndicator(tabIndex)
    }

    private fun analyzeScreen() {
        // Each call replaces the previous collector; the current one lives until viewModelScope is
        // cancelled.
        observeRemoteTabConfig()
    }

    /**
     * Uses the CIAM username or, otherwise, the first stored credential as the user key. When that
     * key is null nothing is sent; otherwise the messaging token arrives through a callback and is
     * opted in with it.
     */
    private fun syncPushToken() {
        viewModelScope.launch(dispatcherProvider.io()) {
            if (sharedPreferencesStore.isUserLoginWithCiam()) {
                authManager.userInfo?.username?.let { userNumber ->
                    messagingRegistrationProvider.fetchToken { token ->
                        notificationCampaignProvider.optIn(token, userNumber)
                    }
                }
            } else {

                authRepository.getCredentials().first?.let { credentials ->
                    messagingRegistrationProvider.fetchToken { token ->
                        notificationCampaignProvider.optIn(token, credentials)
                    }
                }
            }
        }
    }

    /**
     * Only the DASHBOARD and EXPLORE_TAB routes are logged, as "home" and "Pinned Trip". SelectTab
     * is sent for every route.
     */
    private fun routeToTab(tabIndex: Int, route: DeepLinkProcessor.DeepLinkRoute, payload: DeepLinkPayload) {

        when (route) {
            DeepLinkProcessor.DeepLinkRoute.DASHBOARD -> logDeepLinkEvent("home", payload)
            DeepLinkProcessor.DeepLinkRoute.EXPLORE_TAB -> logDeepLinkEvent("Pinned Trip", payload)
            else -> Unit
        }
        viewModelScope.launch(dispatcherProvider.main()) {
            eventChannel.send(MainEvent.SelectTab(tabIndex))
        }
    }

    /**
     * The promotion is read on the IO dispatcher; a non-null result is sent from a main-dispatcher
     * coroutine as ShowFeaturePromotion.
     */
    private fun loadPromotion() {
        viewModelScope.launch(dispatcherProvider.io()) {
            val promotion = appMilestonesUseCase.getPromotion()
            viewModelScope.launch(dispatcherProvider.main()) {
                promotion?.let {
                    eventChannel.send(MainEvent.ShowFeaturePromotion(it))
                }
            }
        }
    }

    private fun emitPromotionEvent() {
        viewModelScope.launch(dispatcherProvider.main()) {
            eventChannel.send(MainEvent.HideLoading)
        }
    }

    /**
     * The eligibility argument is true only on API levels below 33. The opt-in or opt-out step
     * always runs. Then an eligible notification screen sends HideLoading; otherwise the What's
     * New check decides whether to fetch a promotion.
     */
    private suspend fun continuePostLaunch() {
        val isNotificationVisible = getNotificationScreenViewEligibilityUseCase.isEligible(
            Build.VERSION.SDK_INT < 33
        )
        showPostLaunchScreen()

        if (isNotificationVisible) {
            emitPromotionEvent()
        } else {
            val shouldShowPromotion = checkPromotionEligibility()
            if (shouldShowPromotion) {
                observeFeaturePromotion()
            }
        }
    }

    private suspend fun checkPromotionEligibility(): Boolean {
        // A stored deep link forces the promotion to hide.
        return getWhatsNewScreenViewEligibilityUseCase.shouldShowPromotion(
            appVersion = "7.1.1",
            forceHide = deepLinkPayload != null,
            checkEligibility =  Build.VERSION.SDK_INT < 33
        )
    }

    private fun logDeepLinkEvent(screen: String, payload: DeepLinkPayload) {
        val analyticsEvent = payload.toAnalyticsEvent(screen)
        analyticsProvider.trackPreferenceAction(analyticsEvent)
    }

    private fun sendDeepLinkAnalytics() {
        // Only the payload's extraInfo is tracked; with no payload or no extraInfo nothing is
        // logged.
        deepLinkPayload?.extraInfo?.let {
            analyticsProvider.trackEventProperties(it)
        }
    }

    /**
     * The field is read when the coroutine runs. No payload sends DismissPromotion. A payload with
     * a non-blank promo code sends Retry, otherwise DismissPromotion, and then routes to its tab.
     */
    private fun routeDeepLink() {
        viewModelScope.launch(dispatcherProvider.main()) {
            if (deepLinkPayload == null) {
                eventChannel.send(MainEvent.DismissPromotion)

            } else {
                if (!deepLinkPayload!!.offerPromoCode.isNullOrBlank()) {
                    eventChannel.send(MainEvent.Retry)
                } else {
                    eventChannel.send(MainEvent.DismissPromotion)
                }
                routeToTab(deepLinkPayload!!.tabToSelect, deepLinkPayload!!.route, deepLinkPayload!!)
            }
        }
    }

    private fun showPostLaunchScreen() {

        // Opted-in users get their token synced; all others are opted out with the same user key.
        if (notificationCampaignProvider.isOptedIn()) {
            syncPushToken()
        } else {
            openNotificationLink()
        }
    }

    /**
     * Picks the user key the same way as syncPushToken; a null key skips the opt-out.
     */
    private fun openNotificationLink() {
        viewModelScope.launch(dispatcherProvider.io()) {
            if (sharedPreferencesStore.isUserLoginWithCiam()) {
                authManager.userInfo?.username?.let { userNumber ->

                    notificationCampaignProvider.optOut(userNumber)
                }
            } else {

                authRepository.getCredentials().first?.let { credentials ->
                    notificationCampaignProvider.optOut(credentials)
                }
            }
        }
    }

    private fun checkFirstPinFlow() {
        viewModelScope.launch(dispatcherProvider.io()) {
            // A null eligibility value skips both trackers; true logs the gamified impression,
            // false the plain empty-state impression.
            gamifiedOnboardingInteractor.isUserEligible(CelebrationType.FIRSTPIN).value?.let {
                if (it) {
                    trackPinTripEmptyState()
                } else {
                    trackEmptyState()
                }
            }
        }
    }

    /**
     * Runs on the caller's IO coroutine, not in a coroutine of its own.
     */
    private fun trackPinTripEmptyState() {
        gamifiedOnboardingAnalytics.trackUsedOffers()
        gamifiedOnboardingAnalytics.trackScreenAction(
            screenName = "gamified-pin-trip-empty-state",
            ActionType.IMPRESSION,
            additionalMetaData = mapOf("gamified-onboarding-task" to "pinTrip")
        )
    }

    private fun trackEmptyState() {
        viewModelScope.launch(dispatcherProvider.default()) {
            gamifiedOnboardingAnalytics.trackScreenAction(
                screenName = "pin-trip-empty-state",
                ActionType.IMPRESSION,
                additionalMetaData = mapOf()
            )
        }
    }

    /**
     * Disposes the Rx work and closes the event channel; viewModelScope cancels the coroutines on
     * its own.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
        eventChannel.cancel()
    }

    companion object


}
