/*
 * Drives the home dashboard for points, offers and trips. It pulls the account summary, dashboard
 * sections, offers, campaign content, next-best-action carousels and gamified onboarding data from
 * the repository, keeps the latest results in nullable fields, and pushes rendered state to the
 * view, while most tap callbacks record analytics and navigate through the view. Rx subscriptions
 * are collected in one CompositeDisposable and coroutines run in a scope backed by a
 * SupervisorJob, and onDestroy disposes and cancels both. Actions that need a login first record
 * their target in authFor and then call getAuthentication, and the authentication callbacks read
 * authFor to finish or drop that action. Later loads build on earlier ones: onboarding counts the
 * stored offers, the carousels need the account summary, and the companion flag offersLoadStarted
 * is shared by every presenter instance.
 */
package com.raltevo.android.vhbuildertools.dashboard

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.raltevo.android.vhbuildertools.analytics.AnalyticsAttributes
import com.raltevo.android.vhbuildertools.analytics7.AnalyticsTracker2 as AnalyticsProvider
import com.raltevo.android.vhbuildertools.network.AppConfig
import com.raltevo.android.vhbuildertools.base3.BasePresenter
import com.raltevo.android.vhbuildertools.events2.UiEvent as ActivityUiEvent
import com.raltevo.android.vhbuildertools.events2.EventRelay as RxBus
import com.raltevo.android.vhbuildertools.customtabs2.ChromeTabsProvider
import com.raltevo.android.vhbuildertools.appwiring.DrawableIds
import com.raltevo.android.vhbuildertools.appwiring.CelebrationType as GamifiedTask
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.network.AppConfig as ConfigProvider
import com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider
import com.raltevo.android.vhbuildertools.preferences.SecurePreferences as DataStoreSharedPreferences
import com.raltevo.android.vhbuildertools.prefetch.JoinDateProvider as GetJoinDateUseCase
import com.raltevo.android.vhbuildertools.prefetch.OnboardingProvider
import com.raltevo.android.vhbuildertools.prefetch.AppSource as ScreenSource
import com.raltevo.android.vhbuildertools.errors2.ErrorHandler as ErrorsProvider
import com.raltevo.android.vhbuildertools.events.VelocityEvent
import com.raltevo.android.vhbuildertools.events.VelocityEventHandler
import com.raltevo.android.vhbuildertools.errors3.AuthException as BonusAlreadyAwardedException
import com.raltevo.android.vhbuildertools.featureflags.FeatureFlagSource as FeatureFlagManager
import com.raltevo.android.vhbuildertools.dashboard3.DashboardData
import com.raltevo.android.vhbuildertools.dashboard3.DashboardOffers
import com.raltevo.android.vhbuildertools.dashboard3.DashboardTransactions
import com.raltevo.android.vhbuildertools.dashboard3.DashboardReservations as DashboardTrips
import com.raltevo.android.vhbuildertools.dashboard3.LoggedInProfile
import com.raltevo.android.vhbuildertools.dashboard3.ProfileState
import com.raltevo.android.vhbuildertools.dashboard3.ReservationItem
import com.raltevo.android.vhbuildertools.dashboard3.TransactionState as TransactionsStatus
import com.raltevo.android.vhbuildertools.nba.NbaCarouselViewModel as NbaInteractor
import com.raltevo.android.vhbuildertools.nbaicons.NbaIcons
import com.raltevo.android.vhbuildertools.nba.NBACarousel as NbaCarousel
import com.raltevo.android.vhbuildertools.nba.BucketType as NbaTaskType
import com.raltevo.android.vhbuildertools.offers3.OfferAnalyticsData as OfferActivationAnalytics
import com.raltevo.android.vhbuildertools.offers3.ActivatedOfferAnalyticsData as OfferTapAnalytics
import com.raltevo.android.vhbuildertools.offers3.AllOffersAnalyticsData as OffersImpressionAnalytics
import com.raltevo.android.vhbuildertools.eligibility.EligibilityService as GamifiedOnboardingInteractor
import com.raltevo.android.vhbuildertools.onboarding.GamifiedOnboardingAnalytics
import com.raltevo.android.vhbuildertools.pointsbooster2.PointsBoosterNavigator
import com.raltevo.android.vhbuildertools.pointsbooster2.PointsBoosterScreen as PointsBoosterSource
import com.raltevo.android.vhbuildertools.preferences2.AppPreferences as SharedPreferencesStore
import com.raltevo.android.vhbuildertools.redemption.CardActions as PwpSelection
import com.raltevo.android.vhbuildertools.resources2.ResourceProvider
import com.raltevo.android.vhbuildertools.onboarding3.AccessMode as DataSource
import com.raltevo.android.vhbuildertools.onboarding3.Result2 as Outcome
import com.raltevo.android.vhbuildertools.schedulers2.SchedulerSource as RxSchedulerProvider
import com.raltevo.android.vhbuildertools.dispatch.ObservableDispatcher
import com.raltevo.android.vhbuildertools.gk.LinkChecker as SystemServicesProvider
import com.raltevo.android.vhbuildertools.analytics42.ActionType
import com.raltevo.android.vhbuildertools.tracking.AnalyticsAction
import com.raltevo.android.vhbuildertools.analytics42.AnalyticsTracker as AnalyticsProviderCore
import com.raltevo.android.vhbuildertools.tracking.LinkType
import com.raltevo.android.vhbuildertools.tracking.withLink
import com.raltevo.android.vhbuildertools.tracking.withOffer
import com.raltevo.android.vhbuildertools.repository.DashboardRepository as UseCaseFactory
import com.raltevo.android.vhbuildertools.datetime.DateFormat as DatePattern
import com.raltevo.android.vhbuildertools.utils.formatPoints
import com.raltevo.android.vhbuildertools.utils.hasValue
import com.raltevo.android.vhbuildertools.utils.isRetryableError
import com.raltevo.android.vhbuildertools.utils.parseDate
import com.raltevo.android.vhbuildertools.utils.withTrackingSource
import com.raltevo.android.vhbuildertools.mq.TripLink as WebEntryPoint
import com.mivazo.frequentflyer.common.model.AuthenticationFor
import com.mivazo.frequentflyer.common.model.CampaignCtaType
import com.mivazo.frequentflyer.common.model.CampaignType
import com.mivazo.frequentflyer.common.model.Offer
import com.mivazo.frequentflyer.common.model.OffersTab
import com.mivazo.frequentflyer.common.model.PartnerCategory
import com.mivazo.frequentflyer.common.model.Passenger
import com.mivazo.frequentflyer.common.model.RbeAnchorTag
import com.mivazo.frequentflyer.common.model.RemoteSunsetConfig
import com.mivazo.frequentflyer.common.model.Reservation
import com.mivazo.frequentflyer.common.model.SingleFeaturePromotion
import com.mivazo.frequentflyer.common.model.UpcomingTripsAnalyticsData
import com.mivazo.frequentflyer.data.aem.api.model.CtaContainer
import com.mivazo.frequentflyer.data.aem.api.model.CtaStyle
import com.mivazo.frequentflyer.data.aem.api.model.CtaType
import com.mivazo.frequentflyer.data.ipass.model.AccountSummary
import com.mivazo.frequentflyer.data.vff.api.model.ActivationError
import com.mivazo.frequentflyer.scenes.deeplinking.DeepLinkPayload
import com.mivazo.frequentflyer.scenes.deeplinking.DeepLinkProcessor
import com.mivazo.frequentflyer.scenes.deeplinking.toAnalyticsEvent
import com.mivazo.frequentflyer.scenes.linkbooking.model.LinkBookingData
import com.mivazo.frequentflyer.scenes.singlefeaturepromotion.appmilestones.model.SingleFeaturePromotionImage
import com.mivazo.frequentflyer.scenes.singlefeaturepromotion.appmilestones.model.SingleFeaturePromotionTitle
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.rx2.awaitFirst
import com.raltevo.android.vhbuildertools.events2.UiEvent
import com.raltevo.android.vhbuildertools.events.VelocityEvent as GamificationEvent
import com.raltevo.android.vhbuildertools.dashboard3.DashboardItem
import com.raltevo.android.vhbuildertools.onboarding3.AccessMode
import com.raltevo.android.vhbuildertools.logging.AppLogger
import com.mivazo.frequentflyer.common.model.RemoteConfig
import com.mivazo.frequentflyer.data.vff.api.model.ActivationResult
import com.mivazo.frequentflyer.ui.celebrationscreen.model.Celebration
import com.mivazo.frequentflyer.ui.celebrationscreen.model.CelebrationStates

/**
 * Presenter behind PromotionsHomeView callbacks that also serves as its own CoroutineScope. New
 * asynchronous work must be added to disposables or launched in this scope so that it stops in
 * onDestroy. Work started any other way keeps running after the screen is gone.
 */
class HomePresenter(
    private val view: PromotionsScreenView,
    private val useCaseFactory: UseCaseFactory,
    /**
     * Provide the [Scheduler] to decide where to run jobs off the UI thread.
     */
    private val dispatcher: ObservableDispatcher,
    /**
     * Provides access to report analytics data
     */
    private val analyticsProvider: AnalyticsProvider,
    /**
     * Provides access to report core analytics data
     */
    private val analyticsProviderCore: AnalyticsProviderCore,
    /**
     * Provides access to resources like strings
     */
    private val resources: ResourceProvider,
    /**
     * Provides access to chrome tabs
     */
    private val chromeTabsProvider: ChromeTabsProvider,
    private val pointsBoosterNavigator: PointsBoosterNavigator,
    /**
     * Provides access to error handling logic
     */
    private val errorsProvider: ErrorsProvider,
    /**
     * Provides access to system services
     */
    private val systemServicesProvider: SystemServicesProvider,
    /**
     * Provides access to internal event bus store
     */
    private val rxBus: RxBus,
    private val sharedPreferencesStore: SharedPreferencesStore,
    private val dataStoreSharedPreferences: DataStoreSharedPreferences,
    private val velocityInteractor: OnboardingItemLoader,
    /**
     * Provide the [CoroutineDispatcher] to decide where to run launch job
     */
    private val dispatcherProvider: DispatcherProvider,
    private val velocityEventHandler: VelocityEventHandler,
    private val gamifiedOnboardingInteractor: GamifiedOnboardingInteractor,
    private val getJoinDateUseCase: GetJoinDateUseCase,
    private val getRemoteConfigNewUseCase: OnboardingProvider,
    private val gamifiedOnboardingAnalytics: GamifiedOnboardingAnalytics,
    private val rxSchedulerProvider: RxSchedulerProvider,
    private val config: ConfigProvider,
    private val nbaInteractor: NbaInteractor,
    private val appConfig: AppConfig,
    private val featureFlagManager: FeatureFlagManager
) : BasePresenter(), PromotionsHomeView, CoroutineScope {

    /**
     * Latest member summary. fetchRepositoryData, fetchDashboardData and updateProfileData each
     * assign it, and whichever result arrives last wins. While it is null, the points balance,
     * activity statement and status credits taps do nothing, and analytics report an empty
     * balance.
     */
    private var accountSummary: AccountSummary? = null
    /**
     * Transactions part of the last applied DashboardData. renderTransactions reads it, and it
     * stays null until the first dashboard data arrives.
     */
    private var activityState: DashboardTransactions? = null
    /**
     * Reservations part of the last applied DashboardData. renderReservations and
     * onViewAllTripsClicked read it, and while it is null the trip count shown is 0.
     */
    private var transactionsState: DashboardTrips? = null
    /**
     * Current offers. Null means none have loaded yet: loadOffers does a full first render only in
     * that case, and error handling empties the section only in that case. onDestroy sets it back
     * to null.
     */
    private var activitySections: DashboardOffers? = null
    /**
     * Last DashboardData applied. New emissions are compared by equality, so an identical emission
     * re-renders nothing.
     */
    private var dashboardData: DashboardData? = null
    /**
     * Deep link taken from the creation bundle. handleDeepLink sets it back to null after acting
     * on it, so one payload is routed at most once.
     */
    private var velocityDeepLinkPayload: DeepLinkPayload? = null
    /**
     * Must be set before getAuthentication is called. The authentication callbacks read it, and
     * reading a lateinit before it is set throws UninitializedPropertyAccessException.
     */
    private lateinit var authFor: AuthenticationFor
    /**
     * Banner CTA stored by onCampaignBannerClicked. callBrandsEDR can then open it again after
     * authentication succeeds. callBrandsEDR needs this field to be set first.
     */
    private lateinit var campaignBannerCtaContainer: CtaContainer

    /**
     * LinkedHashSet keeps insertion order, so view.showSections gets TRANSACTIONS, BOOKINGS,
     * RESERVATIONS in that order whatever the enum's declaration order is. updateSections rebuilds
     * the set each time.
     */
    private var visibleSections: LinkedHashSet<DashboardSection> =
        linkedSetOf(DashboardSection.TRANSACTIONS, DashboardSection.BOOKINGS, DashboardSection.RESERVATIONS)
    /**
     * Cached booking URL from fetchBookingUrl. It starts empty, and pointsBoosterSync uses
     * hasValue to decide whether to reuse it or fetch a new one.
     */
    private var referralCode: String = ""

    /**
     * All Rx subscriptions are added here so that onDestroy can dispose them in one call.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * Default dispatcher plus a SupervisorJob: a failing child does not cancel its siblings. Any
     * launch that touches the view passes dispatcherProvider.main() itself. Cancelling this
     * context in onDestroy cancels every child.
     */
    override val coroutineContext: CoroutineContext = dispatcherProvider.default() + SupervisorJob()

    /**
     * Becomes true after the first onboarding load from the API, and every later load then uses
     * LOCAL. It is atomic because it is read and set from coroutines on the io and default
     * dispatchers.
     */
    private var onboardingLoadedFromApi = AtomicBoolean(false)
    /**
     * Guards the DashboardLoaded event so that it is published at most once per presenter, however
     * often loadGamifiedOnboarding runs.
     */
    private var dashboardLoadedEventSent = AtomicBoolean(false)

    /**
     * Starts as Loading. updateProfileHeader replaces it with LoggedIn only when the header
     * feature flag is on. The view collects it through the flow passed to showProfileHeader.
     */
    private val mutableProfileState = MutableStateFlow<ProfileState>(ProfileState.Loading)
    val profileStateFlow: StateFlow<ProfileState> = mutableProfileState

    /**
     * Starts as OptIn. onPwpSelectionChanged changes it directly, and updatePointsBalance changes
     * it after a delay. Outside code sees it only as the read-only pointsBalanceStateFlow.
     */
    private val pwpSelectionFlow = MutableStateFlow<PwpSelection>(PwpSelection.OptIn)
    val pointsBalanceStateFlow: StateFlow<PwpSelection> = pwpSelectionFlow
    /** Hands the view the selection to compose its sheet from, once each time it collects. */
    val pwPSelectionRequests: Flow<StateFlow<PwpSelection>> = flowOf(pointsBalanceStateFlow)

    /**
     * velocityDeepLinkPayload must be read here before onResetDashboard, because handleDeepLink
     * consumes it. checkDeepLinkPayload only dispatches the AEM content sync and ignores its result.
     * getDashboardData only registers for velocity events.
     */
    override fun onCreate(inState: Bundle) {
        super.onCreate(inState)
        // Bundle.getParcelable returns null when the key is absent, and handleDeepLink then does
        // nothing.
        velocityDeepLinkPayload = inState.getParcelable("DeepLinkPayload")
        checkDeepLinkPayload()
        getDashboardData()
        // Called here without waiting for any result. onGamifiedOnboardingInfoShown makes the same
        // call again.
        gamifiedOnboardingAnalytics.trackUsedOffers()
        // Runs in a coroutine on the main dispatcher and returns at once. The bonus points offer
        // may appear later, once the flag and eligibility checks finish.
        trackActivityAction()
    }

    override fun checkAppSunset() {
        // The device SDK level selects the sunset config, and if the lookup fails the view gets
        // RemoteSunsetConfig.None.
        checkAudience()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unsubscribing first stops a late velocity event from starting reloadGamifiedOnboarding
        // during teardown.
        velocityEventHandler.unsubscribe(this)
        // After dispose, pending Rx results no longer reach their callbacks, so none of them touch
        // the destroyed view.
        disposables.dispose()
        // Cancelling the SupervisorJob cancels every coroutine launched in this scope. Later
        // launch calls in this scope do not run their bodies.
        coroutineContext.cancel()
        activitySections = null
        // Pairs with bindService in onResetDashboard.
        chromeTabsProvider.unbind()
    }

    override fun onAuthenticationShown() {
        analyticsProvider.trackAuthenticationStarted("home")
    }

    override fun onAuthenticationSuccess() {
        // Hides the loading shown by getAuthentication. The cancel and error callbacks also hide
        // it, so every outcome clears it.
        rxBus.publish(ActivityUiEvent.HideLoading)
        analyticsProvider.trackTabSelected("home")
        when (authFor) {
            AuthenticationFor.BOOK_A_FLIGHT -> {
                // The URL comes from referralCode. The booking flow tagged with
                // WebEntryPoint.BookFlight then opens in the internal browser.
                val encodedPersonal =
                    withTrackingSource(
                        referralCode,
                        WebEntryPoint.BookFlight
                    )
                view.openInternalBrowser(
                    encodedPersonal,
                    resources.getString(StringIds.bookFlightTitle),
                    true,
                    true
                )
            }

            AuthenticationFor.POINTS_BOOSTER -> {
                // Both success and cancel continue to the points booster. They differ only in the
                // isLoginError flag: success passes true, cancel passes false.
                goToPointsBooster(isLoginError = true)
            }

            AuthenticationFor.CAMPAIGN_BANNER -> {
                // Opens the banner URL stored by onCampaignBannerClicked.
                callBrandsEDR()
            }

            else -> {} // Do nothing - invalid action
        }
    }

    override fun onAuthenticationCancelled() {
        rxBus.publish(ActivityUiEvent.HideLoading)
        when (authFor) {
            AuthenticationFor.BOOK_A_FLIGHT,
            AuthenticationFor.CAMPAIGN_BANNER -> {
                // For these two actions, cancelling only closes the authentication UI, and nothing
                // opens.
                view.dismissAuthentication()
            }

            AuthenticationFor.POINTS_BOOSTER -> {
                goToPointsBooster(isLoginError = false)
            }

            else -> {} // Do nothing - invalid action
        }
    }

    override fun onAuthenticationError(code: Int, errorMessage: String) {
        rxBus.publish(ActivityUiEvent.HideLoading)
        // Only codes that isRetryableError accepts show a dialog. For any other code, hiding the
        // loading is the only effect.
        if (isRetryableError(code)) {
            // The message is the platform error text, one space, then the localised suffix.
            val msg = "$errorMessage ${resources.getString(StringIds.authErrorSuffix)}"
            view.showAuthErrorDialog(
                resources.getString(StringIds.authErrorTitle),
                msg,
                resources.getString(StringIds.retry),
                resources.getString(StringIds.cancel)
            )
        }
    }

    override fun onBonusPointsContinue() {
        timber.log.Timber.d("continue to apply for 100 bonus points for app download")

        // The balance is formatted by formatPoints, or is empty when no summary has loaded yet.
        val pointsBalance = accountSummary?.let { formatPoints(it.points) } ?: ""

        analyticsProviderCore.trackAction(
            AnalyticsAction(
                screenName = "100-bonus-points",
                actionType = ActionType.PRIMARY_CTA_TAP,
                attributes = mutableMapOf("user.pointsBalance" to pointsBalance)
            )
        )

        // Continue passes isFromPrimaryCta false and Retry passes true.
        // award100BonusOptionsSelected hands this flag to showBonusPointsError on a non-award
        // failure.
        award100BonusOptionsSelected(isFromPrimaryCta = false)
    }

    override fun onBonusPointsRetry() {
        timber.log.Timber.d("reload to apply for 100 bonus points for app download")

        val pointsBalance = accountSummary?.let { formatPoints(it.points) } ?: ""

        analyticsProviderCore.trackAction(
            AnalyticsAction(
                screenName = "gamified-onboarding-celebration-error",
                actionType = ActionType.PRIMARY_CTA_TAP,
                attributes = mutableMapOf(
                    "gamified-onboarding-task" to "100-bonus-points",
                    "user.pointsBalance" to pointsBalance
                )
            )
        )

        award100BonusOptionsSelected(isFromPrimaryCta = true)
    }

    override fun onBonusPointsErrorDismissed() {
        timber.log.Timber.d("dismiss to apply for 100 bonus points for app download")

        val pointsBalance = accountSummary?.let { formatPoints(it.points) } ?: ""

        // Dismissing the error only records analytics and does not try to award the points again.
        analyticsProviderCore.trackAction(
            AnalyticsAction(
                screenName = "gamified-onboarding-celebration-error",
                actionType = ActionType.SECONDARY_CTA_TAP,
                attributes = mutableMapOf(
                    "gamified-onboarding-task" to "100-bonus-points",
                    "user.pointsBalance" to pointsBalance
                )
            )
        )
    }

    override fun onBonusPointsAwarded() {
        timber.log.Timber.d("User earned 100 bonus points for app download")

        // Fetches a fresh summary first. The block below runs only when that summary is not null,
        // so the header and the reported balance show the awarded points.
        updateProfileData {
            val pointsBalance = accountSummary?.let { formatPoints(it.points) } ?: ""
            updateProfileHeader(accountSummary)

            analyticsProviderCore.trackAction(
                AnalyticsAction(
                    screenName = "gamified-onboarding-celebration-success",
                    actionType = ActionType.PRIMARY_CTA_TAP,
                    attributes = mutableMapOf(
                        "gamified-onboarding-task" to "100-bonus-points",
                        "user.pointsBalance" to pointsBalance
                    )
                )
            )
        }
    }

    override fun onPushNotificationTaskClicked() {
        analyticsTriggered(action = "pushNotification")
        view.openPushNotificationSettings()
    }

    override fun onDigitalCardClicked() {
        // Analytics are sent from a coroutine, so they may be recorded after openDigitalCard
        // below, which is called at once.
        launch(dispatcherProvider.main()) {
            // The header feature flag picks the analytics path: with it on, the core tracker
            // records a primary CTA tap.
            if (featureFlagManager.isFeatureEnabled("rejigAppHeader")) {
                analyticsProviderCore.trackAction(
                    AnalyticsAction(
                        screenName = "home",
                        actionType = ActionType.PRIMARY_CTA_TAP,
                        elements = listOf("digital-card"),
                        linkType = LinkType.Link.value
                    )
                )
            } else {
                analyticsProvider.trackTripsEmpty()
            }
        }
        view.openDigitalCard()
    }

    fun startBookFlight() {
        // The browser does not open here. It opens in onAuthenticationSuccess, which reads the
        // BOOK_A_FLIGHT value set next.
        analyticsProvider.trackWidgetRefresh()
        authFor = AuthenticationFor.BOOK_A_FLIGHT
        getAuthentication()
    }

    override fun onPointsBalanceClicked() {
        // Without a loaded summary the tap is ignored, and no analytics are sent either.
        if (accountSummary != null) {
            launch(dispatcherProvider.main()) {
                if (featureFlagManager.isFeatureEnabled("rejigAppHeader")) {
                    analyticsProviderCore.trackAction(
                        AnalyticsAction(
                            screenName = "home",
                            actionType = ActionType.PRIMARY_CTA_TAP,
                            elements = listOf("points-balance"),
                            linkType = LinkType.Link.value
                        )
                    )
                } else {
                    analyticsProvider.trackFilterOpen()
                }
            }
            view.openActivityStatement()
        }
    }

    override fun onResetDashboard() {
        // Resets the UI to its loading look and routes any pending deep link. Chrome tabs are
        // bound here and unbound in onDestroy.
        pointsBoosterReset()
        chromeTabsProvider.bindService()
    }

    override fun onActivityStatementClicked() {
        // Same guard as onPointsBalanceClicked: nothing happens until a summary has loaded.
        if (accountSummary != null) {
            analyticsProvider.trackSettingsClose()
            view.openActivityStatement()
        }
    }

    override fun onActivateOfferTaskClicked() {
        // analyticsTriggered records a carousel tap with this task name.
        analyticsTriggered(action = "activateOffer")
        view.openActivateOffer()
    }

    /**
     * Explore opens only after the explore onboarding flag is read and cleared; on error nothing opens.
     */
    override fun onExploreClicked() {
        analyticsProvider.trackPreferenceSave()
        disposables.add(
            dispatcher.dispatch(useCaseFactory.fetchTripsHint()).subscribe(
                { view.openExplore() },
                { }
            )
        )
    }

    override fun loadPwpSelection() {
        // The sheet is shown only when the wrangler flag is on. With the flag off this call does
        // nothing.
        launch(dispatcherProvider.main()) {
            if (featureFlagManager.isFeatureEnabled("wrangler")) {
                view.showPwp(pointsBalanceStateFlow)
            }
        }
    }

    fun loadOffers() {
        // The loading state is only shown while no offers have been loaded yet
        if (activitySections == null) {
            // Loading is shown only before the first offers arrive. Once offers exist, the
            // indicator is forced off instead.
            launch(
                dispatcherProvider.main()
            ) {
                view.showOffersLoading(true)
            }
        } else {
            launch(
                dispatcherProvider.main()
            ) { view.showOffersLoading(false) }
        }
        // Sets the flag shared by every instance, so loadOffersIfNeeded in any presenter no longer
        // starts a load.
        offersLoadStarted.set(true)
        // Three callbacks: next, error and complete. On the first emission the offers are stored,
        // fully rendered, and followed by loadAllOffers(true). A later emission that is not equal
        // to the stored offers updates the list or shows the empty state, then calls
        // loadAllOffers(false). An equal emission only records impressions and hides the loading.
        disposables.add(
            dispatcher.dispatch(useCaseFactory.fetchDashboardOffers(true)).subscribe(
                { offers ->
                    if (activitySections == null) {
                        activitySections = offers
                        renderOffers()
                        loadAllOffers(true)
                    } else if (offers != activitySections) {
                        activitySections = offers
                        if (offers.allOffers.isNotEmpty()) {
                            view.updateOffers(offers.allOffers, offers.maxDisplayOffers)
                        } else {
                            view.showEmptyOffers()
                        }
                        loadAllOffers(false)
                    }
                    trackOffersImpression()
                    launch(dispatcherProvider.main()) { view.showOffersLoading(false) }
                },
                { throwable ->
                    errorsProvider.handleError(throwable)
                    // A failed fetch empties the section only when nothing was loaded before.
                    // Offers already on screen stay.
                    if (activitySections == null) {
                        view.showEmptyOffers()
                        view.hideAllOffers()
                    }
                    launch(dispatcherProvider.main()) { view.showOffersLoading(false) }
                },
                { reloadGamifiedOnboarding() }
            )
        )
    }

    // region Dashboard notification
    override fun onNotificationsClicked() {
        launch(dispatcherProvider.main()) {
            // The header flag chooses the destination: the notification centre when on, the inbox
            // when off.
            if (featureFlagManager.isFeatureEnabled("rejigAppHeader")) {
                view.openNotificationCentre()
            } else {
                view.openInbox()
            }
        }
    }
    // endregion

    override fun onPointsBoosterClicked() {
        // runBlocking blocks the calling thread until the stored value arrives. A null experience
        // leaves out the a_b_test_experience attribute.
        trackPointsBoosterTap(runBlocking { dataStoreSharedPreferences.observeBoosterAnalytics().first() })
        authFor = AuthenticationFor.POINTS_BOOSTER
        getAuthentication()
    }

    override fun onGamifiedOnboardingInfoShown() {
        // This scope is separate from coroutineContext, so cancelling in onDestroy does not stop
        // this analytics job.
        CoroutineScope(dispatcherProvider.default()).launch {
            gamifiedOnboardingAnalytics.trackUsedOffers()
            analyticsProviderCore.trackAction(
                AnalyticsAction(
                    screenName = "gamified-onboarding-information",
                    actionType = ActionType.IMPRESSION,
                    attributes = mutableMapOf("gamified-onboarding-task" to "activateOffer")
                )
            )
        }
    }

    // region Dashboard Reservation
    override fun onPinTripClicked() {
        analyticsTriggered(action = "pinTrip")
        view.openPinTrip()
    }
    // endregion

    override fun onViewAllTripsClicked() {
        val transactions =
            ArrayList(transactionsState?.reservations?.map(ReservationItem.Reservation::underlyingReservation) ?: emptyList())
        // Navigates first, then tracks.
        view.openAllTrips(transactions)
        analyticsProvider.trackViewAllTrips()
    }

    // region Bookings screen click
    override fun onViewBookingClicked(bookingRef: String, dateCreated: String) {
        // Deep link into a separate trips app. The booking reference and creation date go into its
        // query.
        val urlScheme = "com.example.tripsapp://tripdetails?recordLocator=$bookingRef&dateCreated=$dateCreated"
        // If an app can open the URI, the in-app route is taken and tracked as Native-App.
        // Otherwise the web URL is built and tracked as Web-View.
        if (systemServicesProvider.canOpenUri(urlScheme)) {
            analyticsProvider.trackViewBooking(
                bookingRef,
                "Native-App"
            )
            view.openTripInApp(urlScheme)
        } else {
            disposables.add(
                useCaseFactory.fetchAccountSummary(false).subscribe({ passenger ->
                    passenger?.run {
                        // The string resource is filled with the booking reference and last name,
                        // then tagged with the ViewTrip entry point.
                        val viewTripUrl =
                            withTrackingSource(
                                resources.getString(
                                    StringIds.viewTripUrl,
                                    bookingRef,
                                    this.lastName
                                ),
                                WebEntryPoint.ViewTrip
                            )
                        chromeTabsProvider.openUrl(viewTripUrl)
                        analyticsProvider.trackViewBooking(
                            bookingRef,
                            "Web-View"
                        )
                    }
                }, { throwable -> errorsProvider.handleError(throwable) })
            )
        }
    }
    // endregion

    // region Reservation screen click
    override fun onTripClicked(dashboardYourTrip: ReservationItem.Reservation, index: Int) {
        // Link booking uses the reservation's first passenger and ignores the tap index.
        toAddToWalletForm(dashboardYourTrip.underlyingReservation)
    }

    /**
     * Only Reservation items are counted. For example, [Reservation, Reservation, Empty]
     * sends "2" with two record locators.
     */
    override fun onUpcomingTripsShown(yourTrips: List<ReservationItem>) {
        val recordLocatorList = ArrayList<String>()
        for (reservation in yourTrips) {
            if (reservation is ReservationItem.Reservation) {
                recordLocatorList.add(reservation.underlyingReservation.recordLocator)
            }
        }
        val upcomingTripsAnalyticsData =
            UpcomingTripsAnalyticsData(recordLocatorList.size.toString(), recordLocatorList)
        analyticsProvider.trackUpcomingTrips(upcomingTripsAnalyticsData)
    }
    // endregion

    override fun onPwpSelectionChanged(pwPSelection: PwpSelection) {
        // The new selection is published first, so refreshPwp redraws from the updated flow.
        pwpSelectionFlow.value = pwPSelection

        view.refreshPwp()

        // Only Accept schedules updatePointsBalance, which replaces this selection about a second
        // later.
        if (pwPSelection == PwpSelection.Accept) {
            updatePointsBalance()
        }
    }

    override fun onActivatedOfferClicked(offerItem: DashboardItem) {
        if (offerItem is DashboardItem.OfferItem) {
            // Positions map each zero-based index string to its promo code and cover the activated
            // offers.
            val positions = activitySections?.activatedOffers?.let { offerPositions(it) }
            activitySections?.activatedOffers?.let { activatedOffers ->
                val index = activatedOffers.indexOfFirst {
                    it.aemContent.promoCode == offerItem.offer.aemContent.promoCode
                }
                val content = offerItem.offer.aemContent
                val analytics = OfferTapAnalytics(
                    content.promoCode,
                    content.promoLabelTitle,
                    content.partner.name,
                    content.partner.category,
                    content.analyticsMetadataMap,
                    positions ?: emptyMap(),
                    index + 1
                )
                analyticsProvider.trackMoreAction(analytics)
            }
            // The detail screen opens even when no offers are stored, in which case no analytics
            // are sent.
            view.openOfferDetail(offerItem.offer.aemContent.promoCode)
        }
    }

    override fun getOffersToActivate(): List<Offer>? {
        // Keeps offers that carry a loyalty promotion not yet activated. For example, three offers
        // where one has no promotion and one is already activated give a list of one. It returns
        // null before offers load.
        return activitySections?.allOffers?.filter {
            val loyaltyPromotion = it.offer.loyaltyPromotion
            loyaltyPromotion != null && !loyaltyPromotion.isOfferAlreadyActivated
        }?.map { it.offer }
    }

    override fun onOfferClicked(offerItem: DashboardItem) {
        if (offerItem is DashboardItem.OfferItem) {
            // Like onActivatedOfferClicked, but it indexes and maps against featuredOffers and
            // sends the richer activation analytics.
            val positions = activitySections?.featuredOffers?.let { offerPositions(it) }
            activitySections?.featuredOffers?.let { allOffers ->
                val index = allOffers.indexOfFirst {
                    it.aemContent.promoCode == offerItem.offer.aemContent.promoCode
                }
                val offer = offerItem.offer
                val content = offer.aemContent
                val analytics = OfferActivationAnalytics(
                    promoCode = content.promoCode,
                    promoLabel = content.promoLabelTitle,
                    partnerName = content.partner.name,
                    partnerCategory = content.partner.category,
                    analyticsMetadataMap = content.analyticsMetadataMap,
                    allOffersPromoCodes = positions ?: emptyMap<String, String>(),
                    position = index + 1,
                    isActivationOffer = offer.loyaltyPromotion != null,
                    offerActivated = offer.loyaltyPromotion?.isOfferAlreadyActivated,
                    activationEndDate = offer.loyaltyPromotion?.activationEndDate ?: "",
                    activationCapAvail = offer.loyaltyPromotion?.activationCapAvail?.toString() ?: "",
                    offerId = content.analyticsMetadataMap?.get("offerid"),
                    ctaUrl = offer.ctaContainer?.ctaUrl
                )
                analyticsProvider.trackHistoryAction(analytics)
            }
            view.openOfferDetail(offerItem.offer.aemContent.promoCode)
        }
    }

    override fun onCampaignBannerClicked(ctaContainer: CtaContainer, analyticsData: Map<String, String>?) {
        campaignBannerCtaContainer = ctaContainer
        // The tap is tracked before validation, so invalid links are still recorded.
        sendAnalytics(ctaContainer, analyticsData ?: mapOf())

        val ctaUrl = campaignBannerCtaContainer.ctaUrl
        // Only a URL that exists and fails validation shows the dialog and stops here. A null URL
        // goes on to the type switch, where the browser cases do nothing without a URL.
        if (ctaUrl != null) {
            if (!systemServicesProvider.isValidUrl(ctaUrl)) {
                view.showInvalidLinkDialog(
                    resources.getString(StringIds.invalidLinkTitle),
                    resources.getString(StringIds.invalidLinkMessage),
                    resources.getString(StringIds.dialogOk)
                )
                return
            }
        }

        when (campaignBannerCtaContainer.ctaType) {
            CtaType.INTERNAL_BROWSER -> {
                if (campaignBannerCtaContainer.ctaUrl != null) {
                    // Secure banners authenticate first. onAuthenticationSuccess then calls
                    // callBrandsEDR with the stored container.
                    if (campaignBannerCtaContainer.secureLogin == true) {
                        authFor = AuthenticationFor.CAMPAIGN_BANNER
                        getAuthentication()
                    } else {
                        callBrandsEDR()
                    }
                }
            }

            CtaType.EXTERNAL_BROWSER -> {
                campaignBannerCtaContainer.ctaUrl?.let { url ->
                    view.openExternalBrowser(url)
                }
            }

            CtaType.BOOK_FLIGHT -> {
                // Makes sure a booking URL is cached before startBookFlight asks for
                // authentication.
                pointsBoosterSync { startBookFlight() }
            }

            CtaType.BRANDS_ONLINE_SHOPPING -> {
                // These tabs are opened by publishing an event on the bus, not through the view.
                showOffersTab(OffersTab.BRANDS)
            }

            CtaType.BONUS_OFFERS_ONLINE_SHOPPING -> {
                showOffersTab(OffersTab.BONUS_OFFERS)
            }

            CtaType.EXPLORE -> {
                view.openExplore()
            }

            CtaType.DIGITAL_CARD -> {
                view.openDigitalCard()
            }

            CtaType.STATUS_CREDITS -> {
                view.openStatusCredits()
            }

            CtaType.ACTIVITY_STATEMENT -> {
                view.openActivityStatement()
            }

            else -> {}
        }
    }

    override fun onNbaCarouselClicked(nbaCarousel: NbaCarousel) {
        // The parent task is the bucket type's name in lower case, for example EARN becomes
        // "earn".
        val action =
            AnalyticsAction(
                "home",
                ActionType.CAROUSEL_ITEM_TAP,
                listOf("nbaCarousel"),
                mutableMapOf(
                    "nbaParentTask" to nbaCarousel.bucketType.name.lowercase(),
                )
            )

        analyticsProviderCore.trackAction(action)
    }

    override fun onStatusCreditsClicked() {
        launch(dispatcherProvider.main()) {
            if (featureFlagManager.isFeatureEnabled("rejigAppHeader")) {
                analyticsProviderCore.trackAction(
                    AnalyticsAction(
                        screenName = "home",
                        actionType = ActionType.PRIMARY_CTA_TAP,
                        elements = listOf("status-credits"),
                        linkType = LinkType.Link.value
                    )
                )
            } else {
                analyticsProvider.trackPointsBoosterClose()
            }
        }
        // Analytics above are sent on every tap. The screen opens only when a summary is loaded
        // and has showStatusCredits set.
        val summary = accountSummary
        if (summary != null && summary.showStatusCredits) {
            view.openStatusCredits()
        }
    }

    override fun refreshOffers() {
        // Unlike loadOffers, every emission replaces the stored offers and redraws them with no
        // equality check. On error the section is emptied even if offers were shown before.
        disposables.add(
            dispatcher.dispatch(useCaseFactory.fetchDashboardOffers(true)).subscribe(
                { offers ->
                    activitySections = offers
                    if (offers.allOffers.isNotEmpty()) {
                        view.showOffers(offers.allOffers, offers.maxDisplayOffers)
                    } else {
                        view.showEmptyOffers()
                    }
                    if (activitySections == null) {
                        launch(dispatcherProvider.main()) { view.showOffersLoading(true) }
                    } else {
                        launch(dispatcherProvider.main()) { view.showOffersLoading(false) }
                    }
                    // Passes false, so the all-offers list is shown rather than refreshed.
                    loadAllOffers(false)
                },
                { throwable ->
                    errorsProvider.handleError(throwable)
                    view.showEmptyOffers()
                    view.hideAllOffers()
                }
            )
        )
    }

    override fun onOffersHeaderClicked() {
        view.openAllOffers()
    }

    override fun onBannerCloseClicked() {
        view.dismissBanner()
    }

    override fun onActivateOfferClicked(position: Int, offerItem: DashboardItem) {
        if (offerItem is DashboardItem.OfferItem) {
            // Only offer items with a loyalty promotion can be activated. Anything else is
            // ignored.
            if (offerItem.offer.loyaltyPromotion != null) {
                analyticsProvider.trackSearchAction(buildActivationAnalytics(offerItem))
                // Runs on io. activateOffer only subscribes, and UI work in the failure branch
                // goes back to main.
                launch(dispatcherProvider.io()) {
                    val activatedOfferCount = velocityInteractor.velocityCount()
                    val eligibility = gamifiedOnboardingInteractor.isUserEligible(
                        GamifiedTask.FIRSTOFFER,
                        offerCount = activatedOfferCount
                    )
                    // Null and false both count as not eligible, so the offer is activated without
                    // the first-offer path.
                    if (eligibility.value != true) {
                        activateOffer(position, offerItem, false)
                        return@launch
                    }
                    // The second check decides the first-offer bonus. An already-awarded failure
                    // falls back to a plain activation, and any other failure reports activation
                    // failed without calling the activation service.
                    when (val outcome = gamifiedOnboardingInteractor.checkEligibility(GamifiedTask.FIRSTOFFER)) {
                        is Outcome.Success<*> -> activateOffer(position, offerItem, true)
                        is Outcome.Failure -> {
                            if (outcome.exception is BonusAlreadyAwardedException) {
                                activateOffer(position, offerItem, false)
                            } else {
                                launch(dispatcherProvider.main()) {
                                    view.onActivationFailed(position, activitySections?.allOffers ?: emptyList())
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onLikeBrandClicked() {
        analyticsTriggered(action = "likeBrand")
        view.openLikeBrand()
    }

    override fun onScreenViewed() {
        analyticsProvider.trackScreen("home")
    }

    override fun loadStoredBanner() {
        // runBlocking blocks the calling thread until the first stored value arrives. The key
        // itself comes from a string resource.
        val message = runBlocking {
            dataStoreSharedPreferences.getString(resources.getString(StringIds.welcomeMessageKey)).first()
        }
        if (message != null) {
            view.showWelcomeMessage(message)
        }
    }

    override fun onViewAllOffersClicked() {
        analyticsProvider.trackFlightStatusOpen()
        view.openOffersList()
    }

    override fun onOffersScrolled() {
        analyticsProvider.trackOffersScrolled()
    }

    override fun loadDashboard() {
        // Three independent fetches whose results may arrive in any order. This first one also
        // starts the carousels and the campaign banner, so those load only after repository data
        // arrives. Its errors are ignored, so placeholders stay.
        disposables.add(
            dispatcher.dispatch(useCaseFactory.fetchRepositoryData()).subscribe(
                { result ->
                    accountSummary = result.summary
                    updateProfileHeader(result.summary)
                    renderPoints(result.summary)
                    renderTier(result.summary)
                    renderGreeting(result.summary)
                    loadNextBestAction()
                    loadCampaignBanner()
                },
                { }
            )
        )
        disposables.add(
            dispatcher.dispatch(useCaseFactory.fetchDashboardData()).subscribe(
                { data ->
                    if (dashboardData != data) {
                        dashboardData = data
                        updateSections(data)
                        accountSummary = data.accountSummary.value()
                        accountSummary?.let { summary ->
                            updateProfileHeader(summary)
                            renderPoints(summary)
                            renderTier(summary)
                        }
                        // The greeting is drawn only when the data carries a summary, so a null
                        // summary does not blank it.
                        data.accountSummary.value()?.let { renderGreeting(it) }
                        activityState = data.dashboardTransactions
                        transactionsState = data.dashboardReservations
                        renderDashboardSections()
                    }
                },
                { throwable -> errorsProvider.handleError(throwable) }
            )
        )
        // Digital card onboarding, once per member while the remote config's interval runs.
        disposables.add(
            dispatcher.dispatch(useCaseFactory.fetchConfiguredAccount()).subscribe(
                { pending -> if (pending) view.showOffline() },
                { }
            )
        )
    }

    override fun onBookFlightClicked() {
        // pointsBoosterSync assigns referralCode before calling onReady, so the tap analytics
        // below carry the same URL the browser will open.
        pointsBoosterSync {
            startBookFlight()
            trackBookFlightTap(referralCode)
        }
    }

    override suspend fun loadGamifiedOnboarding() {
        coroutineScope {
            // Join date and onboarding config are fetched in parallel on io. The join date is
            // awaited only when the feature is enabled, and coroutineScope still waits for that
            // fetch before it returns.
            val joinDate = async(dispatcherProvider.io()) { getJoinDateUseCase.getJoinDate() }
            val onboarding = async(dispatcherProvider.io()) { getRemoteConfigNewUseCase.onboarding }
            val gamifiedOnboarding = onboarding.await()
            val isEligible = if (gamifiedOnboarding != null && gamifiedOnboarding.isFeatureEnabled) {
                // The join date is turned into a string and parsed with the same pattern as the
                // start date. Joining on or after the start date makes the member eligible.
                isJoinedAfterStart(gamifiedOnboarding.featureStartDate, joinDate.await().toString())
            } else {
                false
            }
            // The stored eligibility is what reloadGamifiedOnboarding checks later.
            sharedPreferencesStore.setGamifiedOnboardingFeatureEligibility(isEligible)
            if (!isEligible) {
                view.showOnboardingLoading(false)
                loadOffersIfNeeded()
            } else {
                // The first eligible load comes from the API and later ones from LOCAL. Either way
                // offers are then loaded if no instance has started them.
                if (!onboardingLoadedFromApi.get()) {
                    loadOnboardingItems(DataSource.API)
                } else {
                    loadOnboardingItems(DataSource.LOCAL)
                }
                loadOffersIfNeeded()
            }
            if (!dashboardLoadedEventSent.get()) {
                // Published on the first completed run only.
                rxBus.publish(ActivityUiEvent.DashboardLoaded)
                dashboardLoadedEventSent.set(true)
            }
        }
    }

    private fun renderDashboardSections() {
        // Transactions, then reservations, then the points state derived from the current summary.
        renderTransactions()
        renderReservations()
        renderPointsState(accountSummary?.points)
    }

    private fun showPlaceholders() {
        // Placeholder values with status credits hidden. Real values replace them when a summary
        // arrives.
        view.showPointsAndCredits(
            resources.getString(StringIds.pointsPlaceholder),
            resources.getString(StringIds.statusCreditsPlaceholder),
            false
        )
        view.showGreeting(resources.getString(StringIds.greetingPlaceholder))
        view.showTier(
            resources.getString(StringIds.tierPlaceholder),
            resources.getString(StringIds.tierLabelPlaceholder)
        )
    }

    /**
     * Called only for the first offers emission in loadOffers. It also starts campaign and
     * reminder observation, so those subscriptions are created once per first load.
     */
    private fun renderOffers() {
        val offers = activitySections
        if (offers != null) {
            if (offers.allOffers.isNotEmpty()) {
                view.showOffersSection()
                view.showOffers(offers.allOffers, offers.maxDisplayOffers)
            } else {
                view.showEmptyOffers()
            }
            loadCampaign()
            observeReminder()
        }
    }

    private fun pointsBoosterReset() {
        showPlaceholders()
        // Two skeletons and a single Unavailable reservation stand in until dashboard data
        // arrives.
        view.showSkeletons(2)
        view.showReservations(listOf(ReservationItem.Unavailable), true)
        // Runs after the reset, so a deep-linked screen opens on top of the reset dashboard.
        handleDeepLink()
    }

    /**
     * Empty (the add-trip card) is always the last item and is not counted. For example, 3 trips give 4 items with a
     * count of 3. When trips are null, the count is reset to 0 but the list is left as it is.
     */
    private fun renderReservations() {
        val trips = transactionsState
        var tripCount = 0
        if (trips != null) {
            if (trips.reservations.isNotEmpty()) {
                view.showReservationsSection()
                val items = ArrayList<ReservationItem>()
                items.addAll(trips.reservations)
                tripCount = items.size
                items.add(ReservationItem.Empty)
                view.showReservations(items, false)
            } else {
                view.showReservationsSection()
                view.showReservations(listOf(ReservationItem.Empty), false)
            }
        }
        // Reached in every case, so a null reservations state sets the count to 0.
        view.setReservationCount(tripCount)
    }

    private fun observeReminder() {
        disposables.add(
            dispatcher.dispatch(useCaseFactory.observeReminderEligibility()).subscribe { show ->
                if (show) {
                    view.showReminderPrompt()
                    useCaseFactory.markReminderShown()
                }
            }
        )
    }

    private fun renderTransactions() {
        val transactions = activityState
        if (transactions != null) {
            // The empty flag only picks the section style. showBookings always receives the list,
            // even when it is empty.
            if (transactions.transactions.isEmpty()) {
                view.showEmptyBookings()
            } else {
                view.showBookingsSection()
            }
            view.showBookings(transactions.transactions)
        }
    }

    private fun observeCampaignFallback() {
        // Used only when loadCampaign finds CampaignType.NONE. The fallback appears only for a
        // true result, and errors are ignored.
        disposables.add(
            dispatcher.dispatch(useCaseFactory.fetchExploreCampaign()).subscribe(
                { show ->
                    if (show) {
                        view.showCampaignFallback()
                    }
                },
                { }
            )
        )
    }

    private fun loadNbaCarousels() {
        // Carousels already held by the interactor are kept, and only the loading indicator is
        // cleared.
        if (nbaInteractor.carouselItemsFlow.value.isNotEmpty()) {
            view.setNbaLoading(false)
            return
        }
        view.setNbaLoading(true)
        val carousels = ArrayList<NbaCarousel>()
        val summary = accountSummary
        // A redeem carousel needs at least 20000 points. For example, 19999 points gives only
        // EARN, while 20000 gives REDEEM then EARN.
        if (summary != null && summary.points >= 20000) {
            carousels.add(
                NbaCarousel(
                    resources.getString(StringIds.nbaRedeemTitle),
                    NbaIcons.redeem,
                    resources.getString(StringIds.nbaRedeemKey),
                    emptyList(),
                    false,
                    NbaTaskType.REDEEM
                )
            )
        }
        carousels.add(
            NbaCarousel(
                resources.getString(StringIds.nbaEarnTitle),
                NbaIcons.earn,
                resources.getString(StringIds.nbaEarnKey),
                emptyList(),
                false,
                NbaTaskType.EARN
            )
        )
        // Titles and keys are set first, and each fetch below then fills the items for its key.
        nbaInteractor.setCarouselItems(carousels)
        disposables.add(
            dispatcher.dispatch(useCaseFactory.fetchNbaTarget(resources.getString(StringIds.nbaRedeemKey)))
                .observeOn(rxSchedulerProvider.mainScheduler)
                .subscribe(
                    { items ->
                        nbaInteractor.updateOffersForMBox(resources.getString(StringIds.nbaRedeemKey), items)
                        // Each successful fetch hides the loading, so it clears when the first of
                        // the two returns.
                        view.setNbaLoading(false)
                    },
                    { }
                )
        )
        disposables.add(
            dispatcher.dispatch(useCaseFactory.fetchNbaTarget(resources.getString(StringIds.nbaEarnKey)))
                .observeOn(rxSchedulerProvider.mainScheduler)
                .subscribe(
                    { items ->
                        val tasks = pendingPartnerLinkTasks()
                        // The partner link task IDs still pending come first, followed by the
                        // fetched items.
                        tasks.addAll(items)
                        nbaInteractor.updateOffersForMBox(resources.getString(StringIds.nbaEarnKey), tasks)
                        view.setNbaLoading(false)
                    },
                    { }
                )
        )
    }

    private fun renderPointsState(pointsBalance: Int?) {
        // A null balance changes nothing. A balance above 0 is shown as positive, and 0 or below
        // as the zero state.
        if (pointsBalance != null) {
            if (pointsBalance > 0) {
                view.showPositiveBalance()
            } else {
                view.showZeroBalance()
            }
        }
    }

    private fun sendAnalytics(container: CtaContainer, analyticsData: Map<String, String>) {
        val action = AnalyticsAction(
            "home",
            ActionType.PRIMARY_CTA_TAP,
            listOf("campaignBanner"),
            analyticsData.toMutableMap()
        )
        // Only these three CTA types carry a URL worth linking. The offerid from the banner data
        // goes with it.
        if (container.ctaType == CtaType.INTERNAL_BROWSER || container.ctaType == CtaType.EXTERNAL_BROWSER ||
            container.ctaType == CtaType.BOOK_FLIGHT
        ) {
            action.withLink(container.ctaUrl, analyticsData["offerid"])
        }
        analyticsProviderCore.trackAction(action)
    }

    private fun trackHomeAction(actionType: ActionType, attributes: Map<String, String>) {
        // Copies the attributes into a mutable map, since AnalyticsAction takes one.
        analyticsProviderCore.trackAction(
            AnalyticsAction(
                screenName = "home",
                actionType = actionType,
                attributes = attributes.toMutableMap()
            )
        )
    }

    private fun loadCampaign() {
        disposables.add(
            dispatcher.dispatch(useCaseFactory.fetchStartDestination()).subscribe(
                { pair ->
                    if (pair.first != CampaignType.NONE) {
                        val ctaType = if (pair.second.campaign?.linkCtaToOffer == true) {
                            CampaignCtaType.TYPE_ACTIVATED_OFFER_DETAIL
                        } else {
                            CampaignCtaType.TYPE_ACTIVITY_STATEMENT
                        }
                        view.showCampaign(
                            pair.first,
                            ctaType,
                            pair.second.campaign?.postActivationCheckPromoCode ?: ""
                        )
                    } else {
                        observeCampaignFallback()
                    }
                },
                { }
            )
        )
    }

    private fun analyticsTriggered(action: String) {
        // The task name goes under gamified-onboarding-task, for example "pinTrip".
        trackHomeAction(ActionType.CAROUSEL_ITEM_TAP, mapOf("gamified-onboarding-task" to action))
    }

    private fun trackBookFlightTap(url: String) {
        val action = AnalyticsAction("home", ActionType.PRIMARY_CTA_TAP, listOf("bookFlight")).withLink(url)
        analyticsProviderCore.trackAction(action)
    }

    private fun trackQuickActivateSuccess(analytics: OfferActivationAnalytics) {
        // Uses the shared offer attribute set, plus offer link details for the offer's promo code,
        // partner, id and CTA URL.
        val action = AnalyticsAction(
            "home-offer",
            ActionType.SUCCESS,
            listOf("quickActivateSuccess"),
            AnalyticsAttributes.offerAttributes(analytics)
        ).withOffer(analytics.promoCode, analytics.partnerName, analytics.offerId, analytics.ctaUrl, true)
        analyticsProviderCore.trackAction(action)
    }

    private fun buildActivationAnalytics(offerItem: DashboardItem.OfferItem): OfferActivationAnalytics {
        // Positions come from the activated offers and position is always 0. Unlike onOfferClicked
        // it also includes offerType.
        val positions = activitySections?.activatedOffers?.let { offerPositions(it) }
        val offer = offerItem.offer
        val content = offer.aemContent
        return OfferActivationAnalytics(
            promoCode = content.promoCode,
            promoLabel = content.promoLabelTitle,
            partnerName = content.partner.name,
            partnerCategory = content.partner.category,
            analyticsMetadataMap = content.analyticsMetadataMap,
            allOffersPromoCodes = positions ?: emptyMap<String, String>(),
            position = 0,
            isActivationOffer = offer.loyaltyPromotion != null,
            offerActivated = offer.loyaltyPromotion?.isOfferAlreadyActivated,
            activationEndDate = offer.loyaltyPromotion?.activationEndDate ?: "",
            activationCapAvail = offer.loyaltyPromotion?.activationCapAvail?.toString() ?: "",
            offerType = content.offerType.name,
            offerId = content.analyticsMetadataMap?.get("offerid"),
            ctaUrl = offer.ctaContainer?.ctaUrl
        )
    }

    private fun trackDeepLink(screen: String, payload: DeepLinkPayload) {
        analyticsProvider.trackPreferenceAction(payload.toAnalyticsEvent(screen))
    }

    private fun cardOptInPromotion(): SingleFeaturePromotion {
        // The dismiss CTA has no URL. The action CTA opens config.cardOptInUrl in the internal
        // browser.
        return SingleFeaturePromotion(
            SingleFeaturePromotionTitle.DefaultTitle(resources.getString(StringIds.cardOptInTitle)),
            resources.getString(StringIds.cardOptInDescription),
            SingleFeaturePromotionImage.LocalImage(DrawableIds.cardOptIn),
            "7.1.1",
            com.mivazo.frequentflyer.common.model.CtaContainer(
                resources.getString(StringIds.cardOptInDismiss),
                null,
                com.mivazo.frequentflyer.common.model.CtaType.UNKNOWN,
                CtaStyle.PRIMARY,
                false
            ),
            com.mivazo.frequentflyer.common.model.CtaContainer(
                resources.getString(StringIds.cardOptInAction),
                config.cardOptInUrl,
                com.mivazo.frequentflyer.common.model.CtaType.INTERNAL_BROWSER,
                CtaStyle.SECONDARY,
                true
            )
        )
    }

    private fun trackOffersImpression() {
        // Impressions cover the featured offers. Before any offers load the map is empty.
        val positions = activitySections?.featuredOffers?.let { offerPositions(it) }
        analyticsProvider.trackHomeOffers(OffersImpressionAnalytics(positions ?: emptyMap()))
    }

    private fun toAddToWalletForm(reservation: Reservation) {
        disposables.add(
            useCaseFactory.fetchAccountSummary(false).subscribe({ summary ->
                reservation.passengers.firstOrNull()?.let { passenger ->
                    openLinkBooking(reservation, passenger, summary?.membershipId)
                }
            }, { throwable -> errorsProvider.handleError(throwable) })
        )
    }

    private fun trackOnboardingCarouselLoad() {
        trackHomeAction(
            ActionType.IMPRESSION,
            mapOf("gamified-onboarding-task" to "gamified-onboarding-carousel-load")
        )
    }

    private fun trackPointsBoosterTap(experience: String?) {
        // Attributes keep insertion order. The link attached to the tap is fixed.
        val attributes = LinkedHashMap<String, String>()
        if (experience != null) {
            attributes["a_b_test_experience"] = experience
        }
        val action = AnalyticsAction("home", ActionType.PRIMARY_CTA_TAP, listOf("pointsBooster"), attributes)
            .withLink("https://storefront.example/rewards")
        analyticsProviderCore.trackAction(action)
    }

    private fun pendingPartnerLinkTasks(): MutableList<String> {
        // A fresh mutable list on each call, so the caller can append to it. Each ID is removed
        // when any partner relationship passes its matching check. With no summary both IDs
        // remain, and a summary with relationships passing both checks gives an empty list.
        val tasks = mutableListOf("flybuys-link-app-jul-24", "7-eleven-link-app-jul-24")
        val relationships = accountSummary?.partnerRelationships ?: emptyList()
        if (relationships.firstOrNull { it.isActiveFlybuys() } != null) {
            tasks.remove("flybuys-link-app-jul-24")
        }
        if (relationships.firstOrNull { it.isActiveSe() } != null) {
            tasks.remove("7-eleven-link-app-jul-24")
        }
        return tasks
    }

    private fun updateProfileHeader(summary: AccountSummary?) {
        // Does nothing unless the header flag is on. The Easter theme wins over Xmas, which wins
        // over default.
        launch(dispatcherProvider.main()) {
            if (featureFlagManager.isFeatureEnabled("rejigAppHeader")) {
                val theme = if (featureFlagManager.isFeatureEnabled("showEasterBunnyAccountIcon")) {
                    HeaderTheme.EASTER
                } else if (featureFlagManager.isFeatureEnabled("showXmasStatusIcon")) {
                    HeaderTheme.XMAS
                } else {
                    HeaderTheme.DEFAULT
                }
                // The header gets the flow before LoggedIn is set, so it may briefly show the
                // previous state.
                view.showProfileHeader(profileStateFlow, summary != null && summary.showStatusCredits, theme)
                // A null summary still gives LoggedIn, with a default name, null fields and an
                // empty status credit string.
                val profile = LoggedInProfile(
                    summary?.firstName ?: resources.getString(StringIds.defaultMemberName),
                    summary?.tier,
                    summary?.points?.toLong(),
                    summary?.let { formatPoints(it.statusCredit) } ?: "",
                    summary?.membershipId,
                    summary?.initials
                )
                mutableProfileState.value = ProfileState.LoggedIn(profile)
            }
        }
    }

    private fun pointsBoosterSync(onReady: (String) -> Unit) {
        // A cached URL runs onReady at once. Otherwise the URL is fetched and cached. On error
        // onReady is never called and the action is dropped.
        if (hasValue(referralCode)) {
            onReady(referralCode)
        } else {
            disposables.add(
                dispatcher.dispatch(
                    useCaseFactory.fetchBookingUrl(null, RbeAnchorTag.ORIGIN, ScreenSource.DASHBOARD)
                ).subscribe({ url ->
                    referralCode = url
                    onReady(url)
                }, { throwable -> errorsProvider.handleError(throwable) })
            )
        }
    }

    private fun goToPointsBooster(isLoginError: Boolean) {
        // Credentials are fetched first. Only on success does the navigator receive them, together
        // with the HOME source and the login flag.
        disposables.add(
            dispatcher.dispatch(useCaseFactory.fetchCredentials()).subscribe(
                { data -> pointsBoosterNavigator.navigate(data, PointsBoosterSource.HOME, isLoginError) },
                { throwable -> errorsProvider.handleError(throwable) }
            )
        )
    }

    private fun addActivatedOffer(offerItem: DashboardItem.OfferItem, delayMillis: Long) {
        val sections = activitySections
        // With no activated offers yet, the list becomes just this offer, and after delayMillis
        // the all-offers list is reloaded in refresh mode instead of animated.
        if (sections != null && sections.activatedOffers.size == 0) {
            activitySections?.activatedOffers = listOf(offerItem.offer)
            Handler(Looper.getMainLooper()).postDelayed({ loadAllOffers(true) }, delayMillis)
            return
        }
        // Otherwise the offer is appended and the list re-sorted, and the new position is found by
        // promo code. For example, [A, B] plus C sorted to [A, C, B] animates at index 1 with a
        // count of 3.
        activitySections?.let {
            val activatedOffers = it.activatedOffers.toMutableList()
            activatedOffers.add(offerItem.offer)
            it.activatedOffers = useCaseFactory.sortOffers(activatedOffers)
        }
        val index = activitySections?.activatedOffers?.indexOfFirst {
            it.aemContent.promoCode == offerItem.offer.aemContent.promoCode
        } ?: 0
        view.animateActivatedOffer(offerItem, index, delayMillis)
        view.setOffersCount(activitySections?.activatedOffers?.size ?: 0, true)
    }

    private fun activateOffer(position: Int, offerItem: DashboardItem.OfferItem, isFirstOffer: Boolean) {
        disposables.add(
            dispatcher.dispatch(useCaseFactory.activateOffer(offerItem.offer)).subscribe(
                {
                    trackQuickActivateSuccess(buildActivationAnalytics(offerItem))
                    addActivatedOffer(offerItem, 0L)
                },
                { throwable ->
                    view.onActivationFailed(position, activitySections?.allOffers ?: emptyList())
                    // The error code comes from a direct ActivationError, or from the first
                    // element of throwable.exceptions when that element is an ActivationError. Otherwise
                    // the default code string from resources is used.
                    val errorCode = if (throwable is ActivationError) {
                        throwable.error.fault.detail.errorCode
                    } else if (throwable is io.reactivex.exceptions.CompositeException &&
                        throwable.exceptions.size > 0 && throwable.exceptions[0] is ActivationError
                    ) {
                        (throwable.exceptions[0] as ActivationError).error.fault.detail.errorCode
                    } else {
                        resources.getString(StringIds.defaultActivationErrorCode)
                    }
                    // A first-offer failure shows a fixed dialog. Any other failure goes to
                    // errorsProvider, which gets a lambda that repeats the activation as a normal
                    // one.
                    if (isFirstOffer) {
                        view.showActivationErrorDialog(
                            resources.getString(StringIds.firstOfferErrorTitle),
                            resources.getString(StringIds.firstOfferErrorMessage),
                            resources.getString(StringIds.dialogOk)
                        )
                    } else {
                        errorsProvider.handleError(throwable, null, null) {
                            activateOffer(position, offerItem, false)
                        }
                    }
                    // The failure is tracked with the extracted error code in either case.
                    val analytics = buildActivationAnalytics(offerItem)
                    analytics.activationFailureResponse = errorCode
                    analyticsProvider.trackUpsell(analytics)
                }
            )
        )
    }

    private fun isJoinedAfterStart(featureStartDate: String?, joinDate: String): Boolean {
        // Any parse failure counts as not eligible. A start date equal to or before the join date
        // returns true, and a join date one day before the start returns false.
        return try {
            val pattern = DatePattern.VAIT_API
            val startDate = parseDate(featureStartDate, pattern)
            val joined = parseDate(joinDate, pattern)
            startDate.isBefore(joined) || startDate == joined
        } catch (e: Exception) {
            false
        }
    }

    private fun openLinkBooking(reservation: Reservation, passenger: Passenger, membershipNumber: String?) {
        // The fare brand code comes from the first itinerary, or stays empty. Two analytics events
        // record the same locator and code before the screen opens.
        var fareBrandCode = ""
        val data = LinkBookingData(reservation, passenger, membershipNumber ?: "")
        reservation.itineraries.firstOrNull()?.fareBrand?.code?.let { fareBrandCode = it }
        analyticsProvider.trackTripSelected(reservation.recordLocator, fareBrandCode)
        analyticsProvider.trackLinkBooking(reservation.recordLocator, fareBrandCode)
        view.openLinkBooking(data)
    }

    private fun updateSections(data: DashboardData) {
        // Starts again from all three sections each time. NO_TRANSACTIONS removes TRANSACTIONS,
        // which leaves [BOOKINGS, RESERVATIONS].
        visibleSections =
            linkedSetOf(DashboardSection.TRANSACTIONS, DashboardSection.BOOKINGS, DashboardSection.RESERVATIONS)
        if (data.dashboardTransactions.status == TransactionsStatus.NO_TRANSACTIONS) {
            visibleSections.remove(DashboardSection.TRANSACTIONS)
        }
        view.showSections(visibleSections)
    }

    private fun award100BonusOptionsSelected(isFromPrimaryCta: Boolean) {
        // The balance is read before the award call, so every event here reports the balance as it
        // was before the award.
        val pointsBalance = accountSummary?.let { formatPoints(it.points) } ?: ""
        launch(dispatcherProvider.main()) {
            when (val outcome = gamifiedOnboardingInteractor.awardBonusPoints()) {
                is Outcome.Success<*> -> {
                    // Success and already-awarded both record the success impression. Only other
                    // failures show the retry error with the caller's flag.
                    view.showBonusPointsSuccess()
                    analyticsProviderCore.trackAction(
                        AnalyticsAction(
                            screenName = "gamified-onboarding-celebration-success",
                            actionType = ActionType.IMPRESSION,
                            attributes = mutableMapOf(
                                "gamified-onboarding-task" to "100-bonus-points",
                                "user.pointsBalance" to pointsBalance
                            )
                        )
                    )
                }

                is Outcome.Failure -> {
                    timber.log.Timber.d(
                        "Check is eligible for 100 bonus points failed",
                        outcome.exception
                    )
                    if (outcome.exception is BonusAlreadyAwardedException) {
                        timber.log.Timber.d("AlreadyEarnedBonusPointsForAccCode")
                        view.showBonusAlreadyEarned()
                        analyticsProviderCore.trackAction(
                            AnalyticsAction(
                                screenName = "gamified-onboarding-celebration-success",
                                actionType = ActionType.IMPRESSION,
                                attributes = mutableMapOf(
                                    "gamified-onboarding-task" to "100-bonus-points",
                                    "user.pointsBalance" to pointsBalance
                                )
                            )
                        )
                    } else {
                        timber.log.Timber.d("WelcomeToAppBonusPointsTryAgain")
                        view.showBonusPointsError(isFromPrimaryCta)
                        analyticsProviderCore.trackAction(
                            AnalyticsAction(
                                screenName = "gamified-onboarding-celebration-error",
                                actionType = ActionType.IMPRESSION,
                                attributes = mutableMapOf(
                                    "gamified-onboarding-task" to "100-bonus-points",
                                    "user.pointsBalance" to pointsBalance
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    private fun getAuthentication() {
        // Loading is shown until one of the authentication callbacks hides it. The stored
        // biometric preference chooses the kind of prompt.
        rxBus.publish(ActivityUiEvent.ShowLoading)
        view.authenticate(sharedPreferencesStore.isBiometricAuthentication())
    }

    private fun showOffersTab(tab: OffersTab) {
        // Another screen acts on this bus event. It opens the online shopping category on the
        // given tab.
        rxBus.publish(
            ActivityUiEvent.SelectOffersCategory(
                PartnerCategory.onlineShopping(resources.getString(StringIds.onlineShoppingCategory)),
                tab
            )
        )
    }

    private fun trackActivityAction() {
        launch(dispatcherProvider.main()) {
            // Only the first flag value is read. A missing or non-configurable flag just logs,
            // while a missing or disabled flag ends the check.
            val feature = featureFlagManager.observeFlag("appDownloadBonusPoints").first()
            if (feature == null || !feature.isConfigurable()) {
                timber.log.Timber.d(
                    "Feature appDownloadBonusPoints can be enabled/disabled from app Settings -> Developer Options"
                )
            }
            if (feature == null || !feature.isEnabled()) {
                timber.log.Timber.d("Feature appDownloadBonusPoints is not enabled")
                return@launch
            }
            when (val outcome = gamifiedOnboardingInteractor.checkAppDownloadEligibility()) {
                is Outcome.Success<*> -> {
                    // A result that is not exactly true, null included, shows nothing.
                    if (outcome.value != true) {
                        timber.log.Timber.d("User is not eligible for 100 bonus points")
                        return@launch
                    }
                    // The first name is empty when no summary has loaded by the time the check
                    // finishes.
                    view.showBonusPointsOffer(accountSummary?.firstName ?: "")
                    val pointsBalance = accountSummary?.let { formatPoints(it.points) } ?: ""
                    analyticsProviderCore.trackAction(
                        AnalyticsAction(
                            screenName = "100-bonus-points",
                            actionType = ActionType.IMPRESSION,
                            attributes = mutableMapOf("user.pointsBalance" to pointsBalance)
                        )
                    )
                }

                is Outcome.Failure -> {
                    timber.log.Timber.d(
                        "Check is eligible for 100 bonus points failed",
                        outcome.exception
                    )
                }
            }
        }
    }

    private fun getDashboardData() {
        // Subscribes with this presenter as key, matching unsubscribe in onDestroy. Only the
        // gamified task award event reloads onboarding.
        velocityEventHandler.subscribe(this) { event ->
            when (event) {
                VelocityEvent.POINTS_AWARDED_FOR_A_GAMIFIED_TASK -> reloadGamifiedOnboarding()
                else -> {}
            }
        }
    }

    private fun handleDeepLink() {
        val payload = velocityDeepLinkPayload
        if (payload != null) {
            // Each route opens its screen and tracks with its own screen name. An unmatched route
            // opens nothing.
            when (payload.route) {
                DeepLinkProcessor.DeepLinkRoute.ACTIVITY_STATEMENT -> {
                    view.openActivityStatement()
                    trackDeepLink("activity_statement", payload)
                }

                DeepLinkProcessor.DeepLinkRoute.STATUS_CREDIT -> {
                    view.openStatusCredits()
                    trackDeepLink("status_credit", payload)
                }

                DeepLinkProcessor.DeepLinkRoute.DIGITAL_CARD -> {
                    view.openDigitalCard()
                    trackDeepLink("digitalCard", payload)
                }

                DeepLinkProcessor.DeepLinkRoute.UPCOMING_TRIPS -> {
                    view.scrollToUpcomingTrips()
                    trackDeepLink("home", payload)
                }

                DeepLinkProcessor.DeepLinkRoute.CARD_OPT_IN -> {
                    view.showSingleFeaturePromotion(cardOptInPromotion())
                    trackDeepLink("card-opt-in", payload)
                }

                else -> {}
            }
            // Any payload, matched or not, is cleared and reported handled, so it is never routed
            // twice.
            velocityDeepLinkPayload = null
            rxBus.publish(ActivityUiEvent.DeepLinkHandled)
        }
    }

    private fun offerPositions(offers: List<Offer>): Map<String, String> {
        // Keys are zero-based index strings, for example [A, B] gives {"0" to A, "1" to B}. Click
        // analytics report positions one-based.
        val positions = LinkedHashMap<String, String>()
        offers.forEachIndexed { index, offerItem ->
            positions[index.toString()] = offerItem.aemContent.promoCode
        }
        return positions
    }

    private fun loadNextBestAction() {
        // Carousels load only when the remote flag is on. Otherwise, and on error, the loading
        // indicator is cleared.
        disposables.add(
            useCaseFactory.fetchRemoteConfig().observeOn(rxSchedulerProvider.mainScheduler).subscribe(
                { remoteConfig ->
                    if (remoteConfig.nextBestAction.isFeatureEnabled) {
                        loadNbaCarousels()
                    } else {
                        view.setNbaLoading(false)
                    }
                },
                { view.setNbaLoading(false) }
            )
        )
    }

    private fun callBrandsEDR() {
        val ctaUrl = campaignBannerCtaContainer.ctaUrl
        // Opens the stored banner URL with its label, and a missing secureLogin counts as false.
        if (ctaUrl != null) {
            view.openInternalBrowser(
                ctaUrl,
                campaignBannerCtaContainer.ctaLabel,
                true,
                campaignBannerCtaContainer.secureLogin ?: false
            )
        }
    }

    private fun updatePointsBalance() {
        launch(dispatcherProvider.main()) {
            // The flag is read before the one second delay. Cancelling the scope during the delay
            // leaves the selection unchanged.
            val optedIn = featureFlagManager.isFeatureEnabled("PwpOptedIn")
            delay(1000L)
            pwpSelectionFlow.value = PwpSelection.PartialPointsSelection(optedIn)
        }
    }

    private fun checkDeepLinkPayload() {
        disposables.add(
            dispatcher.dispatch(useCaseFactory.syncAemContent()).subscribe(
                { },
                { }
            )
        )
    }

    private fun checkAudience() {
        disposables.add(
            useCaseFactory.fetchByIndex(android.os.Build.VERSION.SDK_INT)
                .observeOn(rxSchedulerProvider.mainScheduler)
                .subscribe(
                    { sunsetConfig -> view.applySunsetConfig(sunsetConfig) },
                    { view.applySunsetConfig(RemoteSunsetConfig.None) }
                )
        )
    }

    private fun loadOffersIfNeeded() {
        // The flag is shared across instances, so once any presenter has started loadOffers, no
        // other one starts it here.
        if (!offersLoadStarted.get()) {
            loadOffers()
        }
    }

    private fun renderTier(summary: AccountSummary?) {
        if (summary != null) {
            val tier = summary.tier
            // Nothing changes without a tier. With one, the tier name and membership ID are shown
            // together.
            if (tier != null) {
                view.showTier(tier.name, summary.membershipId)
            }
        }
    }

    private fun reloadGamifiedOnboarding() {
        // Runs on the default dispatcher. It reloads only when loadGamifiedOnboarding last stored
        // eligibility, and always from LOCAL.
        launch(dispatcherProvider.default()) {
            if (sharedPreferencesStore.isGamifiedOnboardingFeatureEligible()) {
                loadOnboardingItems(DataSource.LOCAL)
            }
        }
    }

    private suspend fun loadOnboardingItems(source: DataSource) {
        coroutineScope {
            // The loading indicator is shown only for API loads.
            view.showOnboardingLoading(source == DataSource.API)
            // The card request gets the number of offers left to activate, which is 0 before
            // offers load.
            val offerCount = getOffersToActivate()?.size ?: 0
            val items = async { velocityInteractor.fetchCards(source, offerCount) }
            view.showOnboardingItems(items.await())
            view.showOnboardingLoading(false)
            // The load is tracked on every call until an API load has finished, and that API load
            // itself is included because the flag is set after this check.
            if (!onboardingLoadedFromApi.get()) {
                trackOnboardingCarouselLoad()
            }
            if (source == DataSource.API) {
                onboardingLoadedFromApi.set(true)
            }
        }
    }

    private fun renderPoints(summary: AccountSummary?) {
        // A null summary gives empty points and credits and hides status credits.
        view.showPointsAndCredits(
            summary?.let { formatPoints(it.points) } ?: "",
            summary?.let { formatPoints(it.statusCredit) } ?: "",
            summary?.showStatusCredits ?: false
        )
    }

    private fun renderGreeting(summary: AccountSummary?) {
        view.showGreeting(summary?.firstName ?: "")
    }

    private fun updateProfileData(onUpdated: () -> Unit) {
        disposables.add(
            dispatcher.dispatch(useCaseFactory.fetchAccountSummary(true)).subscribe { summary ->
                if (summary != null) {
                    accountSummary = summary
                    renderPoints(accountSummary)
                    onUpdated()
                }
            }
        )
    }

    private fun loadAllOffers(isRefresh: Boolean) {
        disposables.add(
            useCaseFactory.loadMergedOffers(false).map { it.first }.observeOn(rxSchedulerProvider.mainScheduler).subscribe(
                { containers ->
                    val offers = containers.mapNotNull { container ->
                        container.getContainedOffer()?.let { DashboardItem.OfferItem(it) }
                    }
                    if (offers.isEmpty()) {
                        view.hideAllOffers()
                    } else {
                        // isRefresh picks refreshAllOffers over showAllOffers. The section and
                        // count are then updated either way.
                        if (isRefresh) {
                            view.refreshAllOffers(offers)
                        } else {
                            view.showAllOffers(offers)
                        }
                        view.showAllOffersSection()
                        view.setOffersCount(offers.size, true)
                    }
                },
                { view.hideAllOffers() }
            )
        )
    }

    private fun loadCampaignBanner() {
        disposables.add(
            dispatcher.dispatch(useCaseFactory.fetchTargetContent())
                .observeOn(rxSchedulerProvider.mainScheduler)
                .subscribe(
                    { banners ->
                        if (banners.isEmpty()) {
                            view.hideCampaignBanner()
                        } else {
                            view.showCampaignBanner(banners.first())
                        }
                    },
                    { view.hideCampaignBanner() }
                )
        )
    }

    companion object {
        /**
         * One AtomicBoolean for every instance in the process. private set stops it being replaced
         * from outside, and within this class it is only ever set to true.
         */
        var offersLoadStarted = AtomicBoolean(false)
            private set
    }

    /**
     * Sections the dashboard can show. The display order comes from visibleSections, not from this
     * declaration order.
     */
    enum class DashboardSection {
        TRANSACTIONS,
        RESERVATIONS,
        BOOKINGS
    }

    enum class TripAction {
        VIEW_BOOKING,
        LINK_BOOKING,
        ADD_TRIP
    }

    /**
     * Header decoration that updateProfileHeader chooses from feature flags.
     */
    enum class HeaderTheme {
        EASTER,
        XMAS,
        DEFAULT
    }


    private object NoOpErrorHandler : (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            // Do nothing
        }
    }

    private object IgnoreErrors : (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            // Don't even log them
        }
    }

    private object ErrorReporter : (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            AppLogger.logError(error)
        }
    }

    private object SilentThrowableHandler : (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            // Nothing, thank you
        }
    }

    private object SilentErrorHandler : (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            // Nothing, thank you
        }
    }

    /**
     * Opens link booking for the passenger whose given name and surname match the member's names,
     * ignoring case.
     */
    class PassengerMatcher(
        private val reservation: Reservation,
        private val presenter: HomePresenter
    ) : (AccountSummary?) -> Unit {
        override fun invoke(summary: AccountSummary?) {
            // A null summary ends the call without opening anything.
            summary ?: return
            // Index of the passenger whose name matches the member's name, or -1
            val index = reservation.passengers.indexOfFirst { passenger ->
                with(summary) {
                    passenger.givenName.equals(firstName, true) &&
                            passenger.surname.equals(lastName, true)
                }
            }
            // With no match the index is -1, so getOrNull returns null and nothing opens. For
            // example, a match at the second passenger uses index 1.
            reservation.passengers.getOrNull(index)?.let { passenger ->
                presenter.openLinkBooking(reservation, passenger, summary.membershipId)
            }
        }
    }

    private suspend fun fetchCoroutine() = useCaseFactory.fetchDashboardOffers(false).awaitFirst()

    private suspend fun fetchAlternateCoroutine() = useCaseFactory.fetchAemConfig().awaitFirst()

    private suspend fun activationCoroutine(accessMode: AccessMode, position: Int) =
        velocityInteractor.fetchCards(accessMode, position)

    private suspend fun passengerListCoroutine(position: Int) {
        view.showSection(position, activitySections?.allOffers ?: emptyList())
        view.showCodeDialog(
            resources.getString(StringIds.emptyStateTitleId),
            resources.getString(StringIds.emptyStateMessageId),
            resources.getString(StringIds.emptyStateButtonId)
        )
    }

    private suspend fun disableLoadingCoroutine() {
        view.setButtonEnabled(false)
    }

    private suspend fun hideLoadingCoroutine() {
        view.setButtonEnabled(false)
    }

    private object BooleanResultIgnorer: (Boolean?) -> Unit {
        fun onResult(success: Boolean?) {
            // Whether the call success, we do nothing
        }
        override fun invoke(success: Boolean?) {
            onResult(success)
        }
    }

    private inner class ActivationResultHandler(
        private val launchCelebration: Boolean,
        private val position: Int,
        private val item: DashboardItem.OfferItem
    ) : (Pair<ActivationResult, RemoteConfig>) -> Unit {
        override fun invoke(result: Pair<ActivationResult, RemoteConfig>) {
            onActivationResult(result)
        }

        private fun refresh() {
            this@HomePresenter.refreshOffers()
        }

        fun onActivationResult(result: Pair<ActivationResult, RemoteConfig>) {
            val (reffer, remoteConfig) = result
            if (launchCelebration) {
                launch(dispatcherProvider.main()) {
                    with(view) {
                        showCelebration(
                            CelebrationStates.SUCCESS, Celebration(
                                title = resources.getString(
                                    StringIds.celebrationTitleId,
                                    accountSummary?.firstName ?: ""
                                ),
                                description = resources.getString(StringIds.celebrationDescriptionId),
                                taskCodeString = "FIRSTOFFER")
                        )
                    }
                    velocityEventHandler.awardPoints(
                        GamificationEvent.POINTS_AWARDED_FOR_A_GAMIFIED_TASK
                    )
                }
            }
            reffer.updatedOffer
                .let { DashboardItem.OfferItem(it) }
                .also { updatedOffer ->
                    with(view) {
                        updateTab(position, updatedOffer)
                        // With no campaign in the remote config, no campaign banner is shown. The
                        // promotion code may be null and is then passed as empty, which matches no campaign.
                        remoteConfig.campaign?.run {
                            if (isCampaignActivationOffer(reffer.updatedOffer.loyaltyPromotion?.promotionCode.orEmpty())) {
                                view.showCampaign(CampaignType.TYPE_ACTIVATED)
                            }
                        }
                    }
                    addActivatedOffer(updatedOffer, 500L)
                    // Posted to the main looper, so refresh runs on the main thread after 1001 ms,
                    // later than the 500 ms given to addActivatedOffer.
                    Handler(Looper.getMainLooper()).postDelayed({ refresh() }, 1001L)
                    if (reffer.silentError == null) {
                        trackQuickActivateSuccess(buildActivationAnalytics(item))
                    } else {
                        val errorCode = reffer.silentError.error.fault.detail.errorCode
                        analyticsProvider.trackUpsell(
                            buildActivationAnalytics(item).apply {
                                activationFailureResponse = errorCode
                            }
                        )
                    }
                    rxBus.publish(UiEvent.OpenOffers)
                }
        }
    }

    private inner class ActivationErrorHandler(
        private val position: Int,
        private val item: DashboardItem.OfferItem,
        private val errorCode: String
    ) : (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            with(view) {
                showOfferAction(
                    position,
                    item,
                    errorCode,
                    item.offer.getErrorMessage(errorCode)
                        ?: resources.getString(StringIds.errorMessageId)
                )
            }
        }
    }

    private object NoOpThrowableHandler: (Throwable) -> Unit {
        override fun invoke(p1: Throwable) {}
    }

    private object ErrorReporter5: (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
            AppLogger.log("NBA - " + throwable)
        }
    }

    private object ErrorReporter10: (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
            AppLogger.log("NBA - " + throwable)
        }
    }


    /**
     * Exposes the view to the flag actions below.
     */
    fun getView(): PromotionsScreenView = view

    class EnableFlagAction(
        private val presenter: HomePresenter
    ) {
        /**
         * Enables the view's button when invoked.
         */
        suspend operator fun invoke() {
            presenter.getView().setButtonEnabled(true)
        }
    }

    class DisableFlagAction(
        private val presenter: HomePresenter
    ) {
        /**
         * Disables the view's button when invoked.
         */
        suspend operator fun invoke() {
            presenter.getView().setButtonEnabled(false)
        }
    }
}
