/*
 * Starts the app's services at launch and keeps a gate that sends users to the maintenance screen.
 * onCreate initialises the SDKs and starts a collector that copies the stored maintenance flag
 * into a field. It also registers process and activity lifecycle observers. Each time the process
 * comes to the foreground, onAppStart fetches feature flags, and handleFeatureFlags writes the
 * maintenance state to secure preferences. The collector then mirrors that state, and the activity
 * callback sends any resumed screen to MaintenanceActivity while the mirror reads true. Coroutine
 * work runs in appScope on the main dispatcher, and Rx subscriptions are collected in
 * compositeDisposable.
 */
package com.mivazo.frequentflyer

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ProcessLifecycleOwner
import com.raltevo.android.vhbuildertools.ai.RemoteMessager
import com.raltevo.android.vhbuildertools.dr.NotificationCampaignProvider
import com.raltevo.android.vhbuildertools.em.DeepLinkRouter
import com.raltevo.android.vhbuildertools.eventdispatch.AnalyticsEventDispatcher
import com.raltevo.android.vhbuildertools.events2.EventRelay
import com.raltevo.android.vhbuildertools.events2.UiEvent
import com.raltevo.android.vhbuildertools.config.AnalyticConfiguration
import com.raltevo.android.vhbuildertools.app.LogTree
import com.raltevo.android.vhbuildertools.preferences.SecurePreferences
import com.raltevo.android.vhbuildertools.ir.AnalyticsConfig
import com.raltevo.android.vhbuildertools.mm.NewRelicAnalytics
import com.raltevo.android.vhbuildertools.nf.SdkInitializer
import com.raltevo.android.vhbuildertools.analytics12.AnalyticManager
import com.raltevo.android.vhbuildertools.preferences2.AppPreferences
import com.raltevo.android.vhbuildertools.qr.AdobeAnalyticsConfiguration
import com.raltevo.android.vhbuildertools.rs.AnalyticsTracker as AnalyticsRegistry
import io.reactivex.disposables.CompositeDisposable
import com.raltevo.android.vhbuildertools.repository.DashboardRepository
import com.raltevo.android.vhbuildertools.util.AnalyticsLogger
import com.raltevo.android.vhbuildertools.appenvironment.AppEnvironment
import com.raltevo.android.vhbuildertools.analytics7.AnalyticsTracker as AdobeTracker
import com.raltevo.android.vhbuildertools.analytics7.AnalyticsTracker
import com.raltevo.android.vhbuildertools.tealium3.TealiumConfiguration
import com.raltevo.android.vhbuildertools.featureflags.FeatureFlagSource
import com.raltevo.android.vhbuildertools.analytics42.AnalyticsTracker as CoreAnalyticsTracker
import com.raltevo.android.vhbuildertools.network.AppConfig
import com.raltevo.android.vhbuildertools.markers2.MarkerBase
import com.mivazo.frequentflyer.common.model.FeatureFlags
import com.mivazo.frequentflyer.common.model.PointsBoosterLabel
import com.mivazo.frequentflyer.navigation.RouteActivity
import com.mivazo.frequentflyer.scenes.digitalcard.DigitalCardActivity
import com.mivazo.frequentflyer.scenes.maintenance.MaintenanceActivity
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Implements AnalyticConfiguration by deriving the environment and the Tealium and Adobe settings
 * from the injected AppConfig.
 */
@HiltAndroidApp
open class VelocityApp : Hilt_VelocityApp(),
    AnalyticConfiguration {

    @Inject
    lateinit var logger: NewRelicAnalytics

    @Inject
    lateinit var config: AppConfig

    @Inject
    lateinit var analyticsProvider: AnalyticsTracker

    @Inject
    lateinit var eventLogger: DeepLinkRouter

    @Inject
    lateinit var featureFlagManager: FeatureFlagSource

    @Inject
    lateinit var useCaseFactory: DashboardRepository

    @Inject
    lateinit var notificationCampaignProvider: NotificationCampaignProvider

    @Inject
    lateinit var appStateProvider: AppPreferences

    @Inject
    lateinit var dataStoreSharedPreferences: SecurePreferences

    @Inject
    lateinit var analyticsProviderCore: CoreAnalyticsTracker

    @Inject
    lateinit var rxBus: EventRelay

    @Inject
    lateinit var dfkAnalytics: AnalyticManager

    @Inject
    lateinit var adobeTracker: AdobeTracker

    @Inject
    lateinit var newRelicAnalytic: AnalyticsEventDispatcher

    // ── Coroutine scope ──────────────────────────────────────────────────────────
    // SupervisorJob: one failing child does not cancel siblings.
    // Its children are cancelled in onLowMemory(); the scope itself stays active.
    private val appScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    // Holds the Rx subscriptions.
    private val compositeDisposable = CompositeDisposable()

    // Mirrors the stored maintenance flag.
    private var maintenanceModeActive = false

    // ── Registration helpers ─────────────────────────────────────────────────────
    open fun registerLifecycleCallbacks() {
        // App-wide foreground/background events.
        ProcessLifecycleOwner.get().lifecycle.addObserver(
            LifecycleEventObserver { _, event ->
                when (event) {
                    // The process-level ON_RESUME is dispatched once when the app comes to the
                    // foreground, not once per activity, so onAppStart runs again on every return
                    // from background.
                    Lifecycle.Event.ON_RESUME -> onAppStart()
                    Lifecycle.Event.ON_STOP   -> onAppStop()
                    else -> {}
                }
            }
        )

        // Maintenance gate
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {
                // RouteActivity, DigitalCardActivity and MaintenanceActivity pass through the
                // gate. Excluding MaintenanceActivity keeps its own resume from starting it again
                // in a loop.
                if (
                    maintenanceModeActive &&
                    activity !is RouteActivity &&
                    activity !is MaintenanceActivity &&
                    activity !is DigitalCardActivity) {
                    MaintenanceActivity.start(applicationContext)
                }
            }
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    override fun onCreate() {
        initThirdPartySdk()
        RemoteMessager.init(this)
        // Hilt injects the lateinit fields inside this call, so the two calls above must not use
        // them, while every step below can.
        super.onCreate()

        adobeTracker.noOp()

        // Launched before the callbacks are registered. Until the preference flow emits,
        // maintenanceModeActive stays false and the gate lets every activity through.
        observeMaintenanceMirror()

        registerLifecycleCallbacks()
        // Sets RxJava's global error handler to one that ignores its input. Errors that reach the
        // plugin, including those from subscribe() calls below with no error callback, are dropped
        // instead of rethrown.
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(io.reactivex.internal.functions.Functions.emptyConsumer())
        configureNotificationCampaign()

        timber.log.Timber.plant(LogTree())

        recordCrashlyticsSetup()
        logAppLaunch()
        observeRxBus()
        observePointsBoosterLabel()
        startTealiumTraceTracking()
        initAnalyticsTrackers()
    }

    /**
     * Cancels the app-wide coroutines when the system is low on memory.
     */
    override fun onLowMemory() {
        super.onLowMemory()
        // Cancels every coroutine running in appScope, then starts the maintenance-flag collector
        // again so the mirror keeps working.
        appScope.coroutineContext.cancelChildren()
        // Only the mirror is relaunched. Any other job still pending in appScope stays cancelled,
        // such as a preference write from forwardFeatureFlags or onAppStop.
        observeMaintenanceMirror()
    }

    private fun observeMaintenanceMirror() {
        appScope.launch {
            // With emissions true, true, null, false, the second true is dropped by
            // distinctUntilChanged, null is skipped by let, and the field ends false.
            dataStoreSharedPreferences.observeMaintenanceActive().distinctUntilChanged().collect { isMaintenance ->
                isMaintenance?.let { maintenanceModeActive = it }
            }
        }
    }

    private fun initAnalyticsTrackers() {
        // Hands the injected instances to static holders, so this must run after super.onCreate
        // has injected them.
        AnalyticsRegistry.setAnalyticManager(dfkAnalytics)
        AnalyticsLogger.updateNewRelicAnalytic(newRelicAnalytic)
    }

    private fun startTealiumTraceTracking() {
        appScope.launch {
            // Checked once per launch. When the flag is on, first() suspends until the stored
            // trace id emits, then passes it to setScreenName; when off, nothing is sent.
            if (featureFlagManager.isFeatureEnabled("tealiumTraceEnabled")) {
                val traceId = dataStoreSharedPreferences.observeTealiumTraceId().first()
                adobeTracker.setScreenName(traceId)
            }
        }
    }

    private fun observePointsBoosterLabel() {
        // Each emission is cast to PointsBoosterLabel, and a value of another type fails the cast
        // and reaches forwardPointsBoosterError. Both subscription and delivery use the io
        // scheduler, and the handler then moves the writes onto appScope.
        compositeDisposable.add(useCaseFactory.fetchTargetRecommendations().cast(PointsBoosterLabel::class.java)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe(
                ::forwardPointsBoosterLabel,
                ::forwardPointsBoosterError
            ))
    }

    private fun forwardPointsBoosterLabel(pointsBoosterLabel: PointsBoosterLabel) {
        appScope.launch {
            // Each non-null field is written to preferences, and a null field leaves its stored
            // value as it was.
            pointsBoosterLabel.label
                ?.let { dataStoreSharedPreferences.setFirebaseFeatureFlag(it) }
            pointsBoosterLabel.analyticsMetadata
                ?.let { dataStoreSharedPreferences.setDigitalCard(it) }
        }
    }

    private fun forwardPointsBoosterError(t: Throwable) {}

    private fun observeFeatureFlags() {
        compositeDisposable.add(
            useCaseFactory.fetchTargetOffers().map { (it as List<*>).filterIsInstance<FeatureFlags.FeatureFlag>() }
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(
                    ::forwardFeatureFlags,
                    ::forwardFeatureFlagError
                )
        )
    }

    private fun forwardFeatureFlags(flags: List<FeatureFlags.FeatureFlag>) {
        appScope.launch { handleFeatureFlags(flags) }
    }

    /**
     * A failed flag fetch writes false, which the mirror then copies, so the gate opens after an
     * error.
     */
    private fun forwardFeatureFlagError(t: Throwable) {
        appScope.launch { dataStoreSharedPreferences.setMaintenanceActive(false) }
    }

    /**
     * Only the maintenanceMode key is acted on. If several such flags arrive, each is saved in
     * list order and the last one's value is the one left stored.
     */
    private suspend fun handleFeatureFlags(flags: List<FeatureFlags.FeatureFlag>) {
        var isInMaintenance = false
        flags.forEach { featureFlag ->
            when (featureFlag.featureFlagKey) {
                FeatureFlags.FeatureFlagKey.maintenanceMode -> {
                    dataStoreSharedPreferences.saveFeatureFlag(featureFlag)
                    isInMaintenance = featureFlag.featureFlagKeyValues.isActiveAndWithinTimeframe()
                    dataStoreSharedPreferences.setMaintenanceActive(isInMaintenance)
                    // Starts the maintenance screen while maintenance is on, and also when it has
                    // just turned off while the mirrored flag still reads on. For example, mirror
                    // true and fresh value false: the condition is true, so the screen is started once more.
                    if (isInMaintenance || isInMaintenance != maintenanceModeActive)
                        MaintenanceActivity.start(applicationContext)
                }

                else -> {}
            }
        }
        // An empty list writes false, the initial value. A non-empty list with no maintenanceMode
        // flag writes nothing and leaves the stored state unchanged.
        if (flags.isEmpty())
            dataStoreSharedPreferences.setMaintenanceActive(isInMaintenance)
    }

    private fun fetchSettingsOnStart() {
        // The config result is discarded. An error with no callback reaches the global handler set
        // in onCreate.
        compositeDisposable.add(
            useCaseFactory.fetchIpaasConfig()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe()
        )
    }

    private fun logAppLaunch() {
        // Starts monitoring with the token from AppConfig and this application as context.
        logger.startNewRelic(config.newRelicToken, this)
    }

    private fun initThirdPartySdk() {
        SdkInitializer.initialize(this)
    }

    private fun configureNotificationCampaign() {
        notificationCampaignProvider.configure(
            marketingHost = "https://acm.campaign.example",
            trackingHost = "t.e.campaign.example",
            integrationKey = "YOUR_CHANNEL_ID"
        )
    }

    private fun recordCrashlyticsSetup() {
        // Runs on the IO dispatcher, keeping the report upload off the main thread during
        // onCreate.
        appScope.launch(Dispatchers.IO) {
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().sendUnsentReports()
        }
    }

    private fun observeRxBus() {
        // Events arrive on the io scheduler. Every ShowOffersTab event subscribes a fresh
        // feature-flag fetch, adding one more disposable each time.
        compositeDisposable.add(rxBus.getEvents()
            .observeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe {
                when (it) {
                    is UiEvent.ShowOffersTab -> observeFeatureFlags()
                    else -> {}
                }
            }
        )
    }

    // SDK CALLS ─────────────────────────────────────────────────────────────────
    fun onAppStop() {
        // The reset is launched on appScope, so it can finish after the tracker calls below, which
        // run at once.
        appScope.launch { dataStoreSharedPreferences.resetMaintenance() }
        analyticsProvider.trackLogout()
        analyticsProviderCore.stop()
        // Called directly on the thread delivering ON_STOP, unlike the IO-dispatched call in
        // recordCrashlyticsSetup.
        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().sendUnsentReports()
    }

    fun onAppStart() {
        // Order on each foreground entry: fetch flags, start the core tracker, fetch config, then
        // start the record chain below. Each resume adds these subscriptions again.
        observeFeatureFlags()
        analyticsProviderCore.init()
        fetchSettingsOnStart()

        // Starts a chain of fetches. A successful emission here subscribes publishAccountStatus,
        // and each value from that subscribes fetchTripDestinations. Every value in the chain is
        // ignored and every error is swallowed.
        compositeDisposable.add(
            useCaseFactory.fetchIpaasRecords()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ observeMaintenanceFlag() }, {})
        )
    }

    /**
     * PROD only when config.isStore() is true, and STAGING for every other build.
     */
    override fun environment(): AppEnvironment =
        if (config.isStore()) AppEnvironment.PROD
        else AppEnvironment.STAGING

    override fun marker(): MarkerBase? = null
    override fun tealiumConfiguration(): TealiumConfiguration =
        TealiumConfiguration(
            dataSourceId = config.tealiumDataSourceId
        )

    /**
     * isDebug and isProd come from separate AppConfig checks, so both can be false, for example in
     * a build that is neither a test nor a store build.
     */
    override fun adobeConfiguration(): AdobeAnalyticsConfiguration =
        AdobeAnalyticsConfiguration(
            adobeAppId = config.adobeCloudPlatformAppId,
            isDebug = config.isTestMode(),
            isProd = config.isStore(),
            analyticsId = AnalyticsConfig.VFF
        )

    /**
     * Reached only through observeMaintenanceFlag; its values and errors both go to empty
     * callbacks.
     */
    private fun observeAppStatus() {
        compositeDisposable.add(useCaseFactory.fetchTripDestinations().subscribe({  }, {}))
    }

    /**
     * Subscribes publishAccountStatus and, for each value it emits, adds one more
     * fetchTripDestinations subscription through observeAppStatus.
     */
    private fun observeMaintenanceFlag() {
        compositeDisposable.add(
            useCaseFactory.publishAccountStatus().subscribe(
            {
                observeAppStatus()
            }, {}))
    }
}
