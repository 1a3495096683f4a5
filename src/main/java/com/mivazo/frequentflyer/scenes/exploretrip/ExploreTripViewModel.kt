/*
 * Drives the trip detail screen for one destination. The view feeds it trip data, size
 * measurements and user actions, and it answers only through ExploreTripEffect values sent on a
 * buffered channel that the view reads as eventFlow. setTripData fills the nullable destination,
 * globe, flight and metadata fields that the later builders read; when a value is missing, a
 * builder falls back to zero or empty text, or skips its send. Repository calls are RxJava streams
 * observed on the main scheduler and kept in one CompositeDisposable, and their results become
 * effects inside viewModelScope coroutines, with most errors shown as a generic message dialog.
 * Booking and points-booster taps set authenticationFor and show a PIN prompt, so onLoginSucceeded
 * needs one of those taps first, while pinning toggles on destination.pinnedId.
 */
package com.mivazo.frequentflyer.scenes.exploretrip

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.raltevo.android.vhbuildertools.analytics7.AnalyticsTracker2
import com.raltevo.android.vhbuildertools.analytics7.TripAnalyticsMapper
import com.raltevo.android.vhbuildertools.errors3.AuthException
import com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider
import com.raltevo.android.vhbuildertools.nn.FareSearchParams
import com.raltevo.android.vhbuildertools.mq.ExploreLink
import com.raltevo.android.vhbuildertools.eligibility.EligibilityService
import com.raltevo.android.vhbuildertools.destination.PromoData
import com.raltevo.android.vhbuildertools.preferences2.AppPreferences
import com.raltevo.android.vhbuildertools.prefetch.AppSource
import com.raltevo.android.vhbuildertools.appwiring.CelebrationType
import com.raltevo.android.vhbuildertools.appwiring.DrawableIds
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.resources2.ResourceProvider
import com.raltevo.android.vhbuildertools.onboarding3.Result2
import com.raltevo.android.vhbuildertools.schedulers2.SchedulerSource
import com.raltevo.android.vhbuildertools.xn.Selection
import com.raltevo.android.vhbuildertools.analytics42.ActionType
import com.raltevo.android.vhbuildertools.analytics42.AnalyticEvent
import com.raltevo.android.vhbuildertools.analytics42.AnalyticsTracker
import com.raltevo.android.vhbuildertools.tracking.withLink
import com.mivazo.frequentflyer.ui.celebrationscreen.model.Celebration
import com.mivazo.frequentflyer.ui.celebrationscreen.model.CelebrationStates
import com.raltevo.android.vhbuildertools.repository.DashboardRepository
import com.raltevo.android.vhbuildertools.utils.isRetryableError
import com.raltevo.android.vhbuildertools.datetime.buildUrlWithCctp
import com.raltevo.android.vhbuildertools.pointsbooster2.OnboardingPage
import com.raltevo.android.vhbuildertools.pointsbooster2.PointsBoosterScreen
import com.mivazo.frequentflyer.common.model.AuthenticationFor
import com.mivazo.frequentflyer.common.model.Destination
import com.mivazo.frequentflyer.common.model.FlightProperties
import com.mivazo.frequentflyer.common.model.RbeAnchorTag
import com.mivazo.frequentflyer.common.model.RbeParameterData
import com.mivazo.frequentflyer.data.ipaas.api.model.PinTripRequest
import com.mivazo.frequentflyer.data.ipaas.api.model.PinTripRequestData
import com.mivazo.frequentflyer.scenes.deeplinking.LocalMetaData
import com.mivazo.frequentflyer.scenes.globe.model.GlobeData
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import java.util.Locale
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Every Rx result is observed on rxSchedulerProvider.mainThread() and then re-posted into a
 * viewModelScope coroutine on dispatcherProvider.main(), because Channel.send suspends and cannot
 * be called from a plain Rx callback.
 */
class ExploreTripViewModel(
    private val useCaseFactory: DashboardRepository,
    private val analyticsProvider: AnalyticsTracker2,
    private val analyticsProviderCore: AnalyticsTracker,
    internal val resources: ResourceProvider,
    private val sharedPreferencesStore: AppPreferences,
    private val rxSchedulerProvider: SchedulerSource,
    private val dispatcherProvider: DispatcherProvider,
    private val gamifiedOnboardingInteractor: EligibilityService,
) :
    ViewModel() {

    /**
     * Stays null until setTripData runs. Until then the builders below use 0 points or an empty
     * code, or send nothing.
     */
    internal var destination: Destination? = null
    private var globeData: GlobeData? = null
    private var flightProperties: FlightProperties? = null
    /**
     * Read only by buildFareSearchParams, where null becomes an empty metadata map.
     */
    private var localMetaData: LocalMetaData? = null
    /**
     * Holds the booking URL cached by loadRbeUrl, written through setSelectedOrigin. A null or
     * empty value makes the next loadRbeUrl fetch again.
     */
    private var selectedOrigin: String? = null
    /**
     * Set only by handleBookFlight and handlePointsBooster. onLoginSucceeded and onLoginCancelled
     * read it, and reading it before either tap throws UninitializedPropertyAccessException.
     */
    private lateinit var authenticationFor: AuthenticationFor
    /**
     * Collects every repository subscription so that onCleared can dispose them together.
     * Subscriptions are added here but never removed one by one.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * BUFFERED lets effects queue before the view starts collecting, such as the ShowCtaLoading
     * sent from init. Once the buffer is full, send suspends its coroutine until the view reads.
     */
    val eventChannel = Channel<ExploreTripEffect>(Channel.BUFFERED)
    /**
     * receiveAsFlow hands each effect to one collector only, so a second collector would split the
     * effects rather than see them all. The flow completes when onCleared closes the channel.
     */
    val eventFlow = eventChannel.receiveAsFlow()

    init {
        // Queues the CTA loading state at construction, before any trip data is set.
        requestStartupEvent()
    }

    fun handleAction(event: ExploreTripAction) {
        // Runs on the main dispatcher. ExploreEventHandler gets the action and this view model and
        // is invoked at once.
        viewModelScope.launch(dispatcherProvider.main()) {
            ExploreEventHandler(event, this@ExploreTripViewModel)()
        }
    }

    /**
     * Called with true after a successful login and with false after a cancelled one; that flag
     * goes into OpenPointsBooster.
     */
    private fun observeAccountStatus(rewardsPointEstablished: Boolean) {
        disposables.add(
            useCaseFactory.fetchAccountStatus()
                .observeOn(rxSchedulerProvider.mainThread())
                .subscribe({
                    // The emitted account status is not read. Only a successful fetch opens the
                    // points booster, at the onboarding page for the trip-details screen.
                    viewModelScope.launch(dispatcherProvider.main()) {
                        eventChannel.send(ExploreTripEffect.OpenPointsBooster(OnboardingPage.ONBOARDING, PointsBoosterScreen.TRIP_DETAILS, rewardsPointEstablished))
                    }
                },
                    {
                        viewModelScope.launch(dispatcherProvider.main()) {
                            // A failed fetch shows the generic message dialog with no title.
                            eventChannel.send(ExploreTripEffect.ShowDialogEvent(null, resources.getString(StringIds.GENERIC_MESSAGE)))
                        }
                    }
                )
        )
    }

    /**
     * Called from onImageSizeMeasured. Each call adds a new subscription instead of replacing an
     * earlier one.
     */
    private fun observeRemoteConfig() {
        disposables.add(
            useCaseFactory.fetchRemoteConfig()
                .observeOn(rxSchedulerProvider.mainThread())
                .subscribe({ remoteConfig ->
                    viewModelScope.launch(dispatcherProvider.main()) {
                        // Hands the fetched remote config and this view model to
                        // ShowTripConfigForDestination, which is invoked immediately.
                        ShowTripConfigForDestination(this@ExploreTripViewModel, remoteConfig)()
                    }
                },
                    {
                        viewModelScope.launch(dispatcherProvider.main()) {
                            eventChannel.send(ExploreTripEffect.ShowDialogEvent(null, resources.getString(StringIds.GENERIC_MESSAGE)))
                        }
                    }
                )
        )
    }

    /**
     * Reads the points cost and the balance at call time, passing 0 for either when destination or
     * globeData is missing.
     */
    internal fun observeTripStatus() {
        disposables.add(
            useCaseFactory.fetchCtaState(destination?.costInfo?.points ?: 0, globeData?.accountSummary?.points ?: 0)
                .observeOn(rxSchedulerProvider.mainThread())
                .subscribe({ status ->
                    viewModelScope.launch(dispatcherProvider.main()) {
                        // The second value of the status pair is passed on as text. Unlike
                        // loadPointsProgress, a failed fetch here shows the generic dialog.
                        DispatchFirstAction(status.first to status.second.toString(), this@ExploreTripViewModel)()
                    }
                },
                    {
                        viewModelScope.launch(dispatcherProvider.main()) {
                            eventChannel.send(ExploreTripEffect.ShowDialogEvent(null, resources.getString(StringIds.GENERIC_MESSAGE)))
                        }
                    })
        )
    }

    private fun requestStartupEvent() {
        viewModelScope.launch(dispatcherProvider.main()) {
            eventChannel.send(ExploreTripEffect.ShowCtaLoading)
        }
    }

    /**
     * Shared by both CTA taps. The prompt carries whether biometric authentication is enabled in
     * preferences, read at send time.
     */
    private fun startPinFlow() {
        viewModelScope.launch(dispatcherProvider.main()) {
            eventChannel.send(ExploreTripEffect.ShowSpinner)
            // Both effects are sent from one coroutine, so the spinner always shows before the
            // prompt.
            eventChannel.send(ExploreTripEffect.PromptEvent(sharedPreferencesStore.isBiometricAuthentication()))
        }
    }

    private fun loadInitialData() {
        viewModelScope.launch(dispatcherProvider.main()) {
            eventChannel.send(ExploreTripEffect.ShowCtaLoading)
        }
        // The shortfall passed here is cost minus balance without the zero floor of
        // pointsShortfall, so it is negative when the balance exceeds the cost.
        disposables.add(
            useCaseFactory.fetchPricingBracket(computePointsShortfall())
                .observeOn(rxSchedulerProvider.mainThread())
                .subscribe({ viewModelScope.launch(dispatcherProvider.main()) { eventChannel.send(ExploreTripEffect.ShowPricingBracket(it)) } },
                    { viewModelScope.launch(dispatcherProvider.main()) { eventChannel.send(ExploreTripEffect.ShowDialogEvent(null, resources.getString(StringIds.GENERIC_MESSAGE))) } })
        )
    }

    /**
     * Entry point once the view knows the image area size. Width and height go only to the image
     * URL template; the other calls send the text and progress effects and start the remote config
     * fetch.
     */
    internal fun onImageSizeMeasured(width: Int, height: Int) {
        // loadDestinationImage also sends the city header, flight summary and account summary
        // after the image URL and starts loadPointsProgress, so the view receives those effects
        // from both paths.
        loadDestinationImage(width, height)
        sendAccountSummary()
        sendCityHeader()
        sendFlightSummary()
        observeRemoteConfig()
        // Sends the pin icon and label so the card reflects the current pinnedId.
        sendPinnedCardText()
    }

    internal fun handleBookFlight() {
        viewModelScope.launch(dispatcherProvider.background()) {
            // May start the booking URL fetch. Its result is cached, so loadRbeUrl after login can
            // reuse it.
            trackDetailedViewOpenedRbe()
            // Set before startPinFlow so the later login callback knows this was a booking tap.
            authenticationFor = AuthenticationFor.BOOK_A_FLIGHT
            startPinFlow()
        }
    }

    internal fun handlePointsBooster() {
        viewModelScope.launch(dispatcherProvider.background()) {
            // Builds and tracks its event synchronously, so the tap is recorded before the prompt
            // is shown.
            trackPointsBoosterTap()
            authenticationFor = AuthenticationFor.POINTS_BOOSTER
            startPinFlow()
        }
    }

    /**
     * Opens the booking URL in the in-app web view, titled with the reward booking string.
     */
    private fun handleBoosterAuth(url: String) {
        viewModelScope.launch(dispatcherProvider.main()) {
            eventChannel.send(
                ExploreTripEffect.OpenWebView(
                    url, resources.getString(StringIds.rewardBookingTitle), true, true
                ))
        }
    }

    /**
     * Must follow handleBookFlight or handlePointsBooster because it reads authenticationFor. The
     * spinner is hidden first, before the web view or booster screen is requested.
     */
    internal fun onLoginSucceeded() {
        viewModelScope.launch(dispatcherProvider.main()) {
            eventChannel.send(ExploreTripEffect.HideSpinner)
            analyticsProvider.trackTabSelected("Detailed View")
            when (authenticationFor) {
                // Reuses the booking URL cached by the tap's analytics when that fetch has
                // finished, and fetches it otherwise. The web view opens only after a URL arrives.
                AuthenticationFor.BOOK_A_FLIGHT -> loadRbeUrl { rbeUrl -> handleBoosterAuth(rbeUrl) }
                // The true flag marks the booster as opened after a successful login.
                AuthenticationFor.POINTS_BOOSTER -> observeAccountStatus(true)
                else -> Unit
            }
        }
    }

    /**
     * Only codes accepted by isRetryableError produce the error dialog; any other failure just
     * hides the spinner.
     */
    internal fun onLoginFailed(code: Int, message: String) {
        viewModelScope.launch(dispatcherProvider.main()) {
            eventChannel.send(ExploreTripEffect.HideSpinner)
            if (isRetryableError(code)) {
                // Appends the suffix after a space. For example, a message "Wrong PIN" becomes
                // "Wrong PIN " followed by the suffix string.
                val errorMessage = message + " " + resources.getString(StringIds.errorMessageSuffix)
                eventChannel.send(
                    ExploreTripEffect.ErrorMessageEvent(
                        resources.getString(StringIds.errorTitle),
                        errorMessage,
                        resources.getString(StringIds.errorNegativeButton),
                        resources.getString(StringIds.errorPositiveButton)
                    ))
            }
        }
    }

    /**
     * A cancelled booking login hides the CTA. A cancelled points-booster login still fetches
     * account status and opens the booster with false.
     */
    private fun onLoginCancelled() {
        viewModelScope.launch(dispatcherProvider.main()) {
            eventChannel.send(ExploreTripEffect.HideSpinner)
            if (authenticationFor == AuthenticationFor.POINTS_BOOSTER) {
                observeAccountStatus(false)
            } else {
                eventChannel.send(ExploreTripEffect.HideCta)
            }
        }
    }

    /**
     * Records only a "Detailed View" screen event on the background dispatcher; no pin state is
     * read or changed.
     */
    internal fun resolveDestinationPin() {
        viewModelScope.launch(dispatcherProvider.background()) {
            analyticsProvider.trackScreen("Detailed View")
        }
    }

    /**
     * Records an authentication-started event for "Detailed View". Like resolveDestinationPin, it
     * sends no effect.
     */
    internal fun trackDetailedViewAnalytics() {
        viewModelScope.launch(dispatcherProvider.background()) {
            analyticsProvider.trackAuthenticationStarted("Detailed View")
        }
    }

    /**
     * Toggles the pin: with no pinnedId the trip is pinned, otherwise that id is deleted.
     */
    internal fun onPinClicked() {
        viewModelScope.launch(dispatcherProvider.main()) {
            // Without flight properties nothing happens, not even the spinner, because they are
            // needed to build the pin request.
            val properties = flightProperties ?: return@launch
            eventChannel.send(ExploreTripEffect.ShowSpinner)
            val pinnedId = destination?.pinnedId
            val selection = if (pinnedId == null) Selection.Empty() else Selection.Selected(pinnedId)
            // The impression is tracked only when both globe data and destination are present.
            if (globeData != null && destination != null) {
                sendPinState(selection, globeData!!, destination!!)
            }
            if (selection is Selection.Empty) {
                globeData?.let { details ->
                    destination?.let { trip ->
                        pinTripWithOnboarding(details, trip, properties)
                    }
                }
            } else if (selection is Selection.Selected) {
                // A selected id means the trip is already pinned, so the click removes it.
                submitPinnedId(selection.id)
            }
        }
    }

    /**
     * An empty selection (trip not yet pinned) records a promo impression and a selected one
     * records a message impression; both use the same PromoData.
     */
    private fun sendPinState(loadingEvent: Selection, detailsEvent: GlobeData, destination: Destination) {
        viewModelScope.launch(dispatcherProvider.background()) {
            val searchEvent = buildSearchEvent(detailsEvent, destination)
            if (loadingEvent is Selection.Empty) {
                analyticsProvider.trackPromoImpression(searchEvent)
            } else if (loadingEvent is Selection.Selected) {
                analyticsProvider.trackMessageImpression(searchEvent)
            }
        }
    }

    /**
     * Packs the origin code, destination code, points delta and progress. The last two come from
     * Destination's own helpers, as text.
     */
    private fun buildSearchEvent(detailsEvent: GlobeData, destination: Destination) = PromoData(
        detailsEvent.origin.code,
        destination.code,
        destination.pointsDeltaWith(detailsEvent.accountSummary).toString(),
        destination.progressWith(detailsEvent.accountSummary).toString()
    )

    // Shows the pin celebration only when the first-pin onboarding step is still open and gets completed.
    private fun pinTripWithOnboarding(globeData: GlobeData, destination: Destination, properties: FlightProperties) {
        viewModelScope.launch(dispatcherProvider.io()) {
            val eligibility = gamifiedOnboardingInteractor.isUserEligible(CelebrationType.FIRSTPIN)
            // An eligibility value of false or null skips the celebration and goes straight to
            // saving.
            if (eligibility.value != true) {
                savePinnedTrip(globeData, destination, properties, false)
                return@launch
            }
            // A Success result saves with the celebration. A failure caused by AuthException still
            // saves, but without it.
            val result = gamifiedOnboardingInteractor.checkEligibility(CelebrationType.FIRSTPIN)
            if (result is Result2.Success<*>) {
                savePinnedTrip(globeData, destination, properties, true)
            } else if (result is Result2.Failure && !eventChannel.isClosedForSend && viewModelScope.isActive) {
                if (result.exception is AuthException) {
                    savePinnedTrip(globeData, destination, properties, false)
                } else {
                    // Any other failure shows the generic dialog without saving the pin, and the
                    // send moves back to the main dispatcher.
                    viewModelScope.launch(dispatcherProvider.main()) {
                        eventChannel.send(ExploreTripEffect.ShowDialogEvent(null, resources.getString(StringIds.GENERIC_MESSAGE)))
                    }
                }
            }
        }
    }

    private fun savePinnedTrip(
        globeData: GlobeData,
        destination: Destination,
        properties: FlightProperties,
        showCelebration: Boolean
    ) {
        // The return flag is the inverse of oneWay, so a one-way trip is sent with false. The
        // flight class comes from mapping the fare type.
        val request = PinTripRequestData(
            PinTripRequest(
                globeData.origin.code,
                destination.code,
                properties.passengers,
                !properties.oneWay,
                properties.fareType.mapToTravelPinResponseFlightClass().flightClass
            )
        )
        disposables.add(
            useCaseFactory.pinTrip(request)
                .observeOn(rxSchedulerProvider.mainThread())
                .subscribe({
                    viewModelScope.launch(dispatcherProvider.main()) {
                        // Storing the new identifier makes the next onPinClicked take the unpin
                        // branch with this id. It is set before sendPinnedCardText is called.
                        destination.pinnedId = it.identifier
                        sendPinnedCardText()
                        // All sends run in one coroutine, so the confirmation dialog always comes
                        // before the spinner is hidden and before any celebration.
                        eventChannel.send(ExploreTripEffect.ShowConfirmationDialog)
                        eventChannel.send(ExploreTripEffect.HideSpinner)
                        if (showCelebration) {
                            // The celebration title includes the destination city, and the task
                            // code is FIRSTPIN.
                            eventChannel.send(ExploreTripEffect.ShowCelebration(CelebrationStates.SUCCESS, Celebration(
                                title = resources.getString(StringIds.firstPinTitle, destination.city),
                                description = resources.getString(StringIds.firstPinMessage),
                                taskCodeString = "FIRSTPIN"
                            )))
                        }
                    }
                },
                    {
                        viewModelScope.launch(dispatcherProvider.main()) {
                            // On failure the spinner is hidden before the generic dialog, and
                            // pinnedId stays unchanged.
                            eventChannel.send(ExploreTripEffect.HideSpinner)
                            eventChannel.send(ExploreTripEffect.ShowDialogEvent(null, resources.getString(StringIds.GENERIC_MESSAGE)))
                        }
                    })
        )
    }

    /**
     * Returns cost minus balance without clamping. Cost 40000 and balance 30000 give 10000, while
     * a balance of 50000 gives -10000; the result is 0 when destination or globeData is null.
     */
    private fun computePointsShortfall(): Int = destination?.let { destination ->
        globeData?.let { globeData ->
            destination.costInfo.points - globeData.accountSummary.points
        }
    } ?: 0

    /**
     * Floored at zero: balance 30000 and need 40000 give 10000, and balance 50000 gives 0.
     */
    private fun pointsShortfall(pointsBalance: Int, pointsNeeded: Int): Int = max(pointsNeeded - pointsBalance, 0)

    // Progress towards the needed points as a percentage clamped to 0..100.
    private fun progressPercent(pointsBalance: Int, pointsNeeded: Int): Int =
        if (pointsBalance == 0 && pointsNeeded == 0) 100
        else (min(max(pointsBalance.toFloat() / pointsNeeded, 0.0F), 1.0F) * 100).roundToInt()

    /**
     * The resource string itself is the URL. Unlike sendRewardSeatPrompt, it is not passed through
     * buildUrlWithCctp.
     */
    internal fun sendPrompt() {
        viewModelScope.launch(dispatcherProvider.main()) {
            eventChannel.send(ExploreTripEffect.OpenChromeTab(resources.getString(StringIds.explorePrompt)))
        }
    }

    /**
     * Tracks synchronously on the caller's thread, while most other trackers here launch on the
     * background dispatcher.
     */
    internal fun trackScreenView() {
        analyticsProvider.trackPinnedTripScreen(buildFareSearchParams())
    }

    /**
     * Only stores the four values; nothing is sent, so the view must trigger the sends, such as
     * onImageSizeMeasured, afterwards. A null argument clears the earlier value.
     */
    internal fun setTripData(
        destination: Destination?,
        globeData: GlobeData?,
        flightProperties: FlightProperties?,
        localMetaData: LocalMetaData?
    ) {
        this.destination = destination
        this.globeData = globeData
        this.flightProperties = flightProperties
        this.localMetaData = localMetaData
    }

    private fun trackPointsBoosterTap() {
        // Copies the fare dimensions into a mutable map for the event and tags it with the
        // pointsBooster label and a fixed link.
        val baseParams = TripAnalyticsMapper.toDimensions(buildFareSearchParams())
        val event = AnalyticEvent(
            "destination-detail",
            ActionType.PRIMARY_CTA_TAP,
            listOf("pointsBooster"),
            baseParams.toMutableMap()
        ).withLink("https://storefront.points.com/velocity-frequent-flyer")
        analyticsProviderCore.trackAnalyticEvent(event)
    }

    /**
     * The event is sent only once a booking URL is available, from the cache or from the fetch. If
     * the fetch fails, the generic dialog shows and no event is tracked.
     */
    private fun trackDetailedViewOpenedRbe() {
        loadRbeUrl { rbeUrl ->
            val baseParams = TripAnalyticsMapper.toDimensions(buildFareSearchParams())
            val event = AnalyticEvent(
                "destination-detail",
                ActionType.PRIMARY_CTA_TAP,
                listOf("rewardSeat"),
                baseParams.toMutableMap()
            ).withLink(rbeUrl)
            analyticsProviderCore.trackAnalyticEvent(event)
        }
    }

    // Uses the cached RBE URL when there is one, otherwise fetches it and caches the result.
    private fun loadRbeUrl(onLoaded: (String) -> Unit) {
        // An empty cached value counts as absent and triggers a new fetch.
        val cachedUrl = selectedOrigin
        if (!cachedUrl.isNullOrEmpty()) {
            onLoaded(cachedUrl)
        } else {
            // Without a destination, null parameters go to fetchBookingUrl. Without globeData, the
            // origin code is an empty string.
            val rbeParameterData = destination?.let { trip ->
                RbeParameterData(
                    globeData?.origin?.code ?: "",
                    trip.code,
                    trip.properties.oneWay,
                    trip.properties.passengers,
                    trip.properties.fareType
                )
            }
            disposables.add(
                useCaseFactory.fetchBookingUrl(rbeParameterData, RbeAnchorTag.CALENDAR, AppSource.PIN_TRIP)
                    .observeOn(rxSchedulerProvider.mainThread())
                    .subscribe({ rbeUrl ->
                        setSelectedOrigin(rbeUrl)
                        // onLoaded runs in the Rx callback after the URL is cached. A second call
                        // made while this fetch is pending starts its own fetch.
                        onLoaded(rbeUrl)
                    },
                        {
                            viewModelScope.launch(dispatcherProvider.main()) {
                                eventChannel.send(ExploreTripEffect.ShowDialogEvent(null, resources.getString(StringIds.GENERIC_MESSAGE)))
                            }
                        })
            )
        }
    }

    private fun loadDestinationImage(width: Int, height: Int) {
        viewModelScope.launch(dispatcherProvider.main()) {
            // The image URL is sent only when globeData and its imageConfig exist and the template
            // yields a URL. The destination code defaults to empty text.
            globeData?.imageConfig
                ?.reconstructImageUrlFromUrlTemplate(width.toFloat(), height.toFloat(), destination?.code ?: "")
                ?.also { eventChannel.send(ExploreTripEffect.ImageUrlEvent(it))
                }

            // These calls follow the image URL inside the same coroutine, so the image effect is
            // queued first.
            sendCityHeader()
            sendFlightSummary()
            sendAccountSummary()
            loadPointsProgress()
        }
    }

    /**
     * Same CTA state fetch as observeTripStatus, but a failed fetch is dropped without any effect.
     */
    private fun loadPointsProgress() {
        disposables.add(
            useCaseFactory.fetchCtaState(
                destination?.costInfo?.points ?: 0,
                globeData?.accountSummary?.points ?: 0
            )
                .observeOn(rxSchedulerProvider.mainThread())
                .subscribe({
                    viewModelScope.launch(dispatcherProvider.main()) {
                        DispatchFirstAction(it.first to it.second.toString(), this@ExploreTripViewModel)()
                    }
                },
                    {}
                )
        )
    }

    /**
     * Sends nothing unless both destination and globeData are set. Inside apply, properties,
     * costInfo, airportName and code all belong to the destination.
     */
    private fun sendFlightSummary() {
        viewModelScope.launch(dispatcherProvider.main()) {
            destination?.apply {
                globeData?.also { details ->
                    val oneWay = if (properties.oneWay) {
                        resources.getString(StringIds.oneWay)
                    } else {
                        resources.getString(StringIds.returnTrip)
                    }
                    // The fare-class label comes from the fare type's own string id. The price
                    // text wraps getCeilCharges in a dollar sign and a trailing asterisk, so 124
                    // becomes "$124*". The last flag is true only for business fares.
                    resources.getString(properties.fareType.getFlightClassDisplayStringId()).also {
                        "$${costInfo.getCeilCharges()}*".also { dollarSign ->
                            eventChannel.send(
                                ExploreTripEffect.FlightSummaryEvent(
                                    properties.passengers.toString(),
                                    oneWay, dollarSign, it,
                                    details.origin.airportName,
                                    airportName,
                                    details.origin.code,
                                    code,
                                    properties.fareType == FlightProperties.FareType.BUS))
                        }
                    }
                }
            }
        }
    }

    /**
     * Covers all three fare types without else, so a new FareType value will not compile until it
     * gets a label here.
     */
    private fun getFareTypeLabel(fareType: FlightProperties.FareType) = when (fareType) {
        FlightProperties.FareType.ECO -> resources.getString(StringIds.fareEconomy)
        FlightProperties.FareType.BUS -> resources.getString(StringIds.fareBusiness)
        FlightProperties.FareType.PRE -> resources.getString(StringIds.farePremium)
    }

    /**
     * The icon and the label both come from isPinned(), so they always match. Nothing is sent
     * without a destination.
     */
    internal fun sendPinnedCardText() {
        viewModelScope.launch(dispatcherProvider.main()) {
            destination?.also { trip ->
                val destinationId = if (trip.isPinned()) DrawableIds.icPinned else DrawableIds.icUnpinned
                (if (trip.isPinned()) resources.getString(StringIds.pinnedLabel) else resources.getString(StringIds.unpinnedLabel)).also {
                    eventChannel.send(ExploreTripEffect.PinStatusEvent(destinationId, it))
                }
            }
        }
    }

    /**
     * Maps oneWay to the trip-type label used in the fare search parameters.
     */
    private fun getTripTypeLabel(oneWay: Boolean) = if (oneWay) resources.getString(StringIds.tripOneWay) else resources.getString(StringIds.tripReturn)

    /**
     * Needs both destination and globeData. The first text is the origin city inside the from-city
     * string, and the destination city is sent upper-cased in the default locale.
     */
    private fun sendCityHeader() {
        viewModelScope.launch(dispatcherProvider.main()) {
            destination?.also { destination ->
                globeData?.also { details ->
                    val country = resources.getString(StringIds.fromCity, details.origin.city)
                    val city = destination.city
                    // Stops with a null or empty city are dropped before counting.
                    val route = destination.stops.filter { !it?.city.isNullOrEmpty() }.let {
                        // No stops leave the route empty, and one stop gives the via-stop text.
                        // Stops A, B and C give the via-stops text with "A, B" and "C".
                        when (it.size) {
                            0 -> ""
                            1 -> it[0]?.let { stop -> resources.getString(StringIds.viaStop, stop.city) }
                            else -> resources.getString(StringIds.viaStops, it.dropLast(1).joinToString(", ") { stop -> stop?.city.orEmpty() }, it.last()?.city)
                        }
                    }

                    route?.also { eventChannel.send(ExploreTripEffect.CityHeaderEvent(country, city.uppercase(Locale.getDefault()), it)) }
                }
            }
        }
    }

    /**
     * When data is missing, the balance and need are 0 and the trip counts as domestic.
     */
    private fun sendAccountSummary() {
        viewModelScope.launch(dispatcherProvider.main()) {
            val pointsBalance: Int = globeData?.accountSummary?.points ?: 0
            val pointsNeeded: Int = destination?.costInfo?.points ?: 0
            val isDomestic: Boolean = destination?.isDomesticFlight ?: true
            eventChannel.send(ExploreTripEffect.ProgressEvent(pointsBalance, pointsNeeded, isDomestic))
        }
    }

    internal fun sendRewardSeatPrompt() {
        viewModelScope.launch(dispatcherProvider.main()) {
            // The prompt string is turned into the final URL by buildUrlWithCctp with the
            // FindRewardSeat link before the tab opens.
            resources.getString(StringIds.findRewardSeatPrompt).also { rewardSeatPrompt ->
                eventChannel.send(ExploreTripEffect.OpenChromeTab(rewardSeatPrompt.buildUrlWithCctp(ExploreLink.FindRewardSeat)))
            }
        }
    }

    /** Opens the link in a browser tab. */
    internal fun openChromeTab(url: String) {
        viewModelScope.launch(dispatcherProvider.main()) {
            eventChannel.send(ExploreTripEffect.OpenChromeTab(url))
        }
    }

    /**
     * loadRbeUrl also writes every fetched URL here. Setting null or "" forces the next loadRbeUrl
     * to fetch.
     */
    fun setSelectedOrigin(origin: String?) {
        selectedOrigin = origin
    }

    private fun submitPinnedId(id: String) {
        // Deletes the pinned trip by id. On success, ClearPinnedDestination receives this view
        // model.
        disposables.add(
            useCaseFactory.deletePinnedTrip(id)
                .observeOn(rxSchedulerProvider.mainThread())
                .subscribe({
                    viewModelScope.launch(dispatcherProvider.main()) {
                        ClearPinnedDestination(this@ExploreTripViewModel)()
                    }
                },
                    {
                        viewModelScope.launch(dispatcherProvider.main()) {
                            eventChannel.send(ExploreTripEffect.ShowDialogEvent(null, resources.getString(StringIds.GENERIC_MESSAGE)))
                        }
                    })
        )
    }

    /** The label above the points progress: a domestic or an international reward seat. */
    fun selectTripTypeStringId(isDomesticFlight: Boolean): Int =
        if (isDomesticFlight) StringIds.tripOneWay else StringIds.tripReturn

    /** Opens contact us with the member's tier and number and the configured contact details. */
    internal fun openContactUs() {
        // Fetches account and config in one call. On success, ShowAccountSummary receives this
        // view model and the result.
        disposables.add(
            useCaseFactory.fetchAccountAndConfig()
                .observeOn(rxSchedulerProvider.mainThread())
                .subscribe({ accountAndConfig ->
                    viewModelScope.launch(dispatcherProvider.main()) {
                        ShowAccountSummary(this@ExploreTripViewModel, accountAndConfig)()
                    }
                }, {
                    viewModelScope.launch(dispatcherProvider.main()) {
                        eventChannel.send(ExploreTripEffect.ShowDialogEvent(null, resources.getString(StringIds.GENERIC_MESSAGE)))
                    }
                })
        )
    }

    fun getLabelId(selected: Boolean): Int = if (selected) StringIds.labelSelected else StringIds.labelUnselected

    /**
     * Builds every field from the current trip data, with defaults of 0, false or empty text, so
     * it can be called before setTripData.
     */
    fun buildFareSearchParams(): FareSearchParams {
        val pointsBalance = globeData?.accountSummary?.points ?: 0
        val pointsNeeded = destination?.costInfo?.points ?: 0
        val origin = globeData?.origin?.code ?: ""
        val destinationCode = destination?.code ?: ""
        // Balance 30000 and need 40000 give a shortfall of 10000 and a progress of 75.
        val shortfall = pointsShortfall(pointsBalance, pointsNeeded)
        // Balance 0 with need 0 is caught first because 0/0 would give NaN and roundToInt throws
        // on NaN. A positive balance with need 0 divides to infinity, which the clamp turns into
        // 100.
        val progress = progressPercent(pointsBalance, pointsNeeded)
        val oneWay = destination?.properties?.oneWay ?: false
        val tripType = getTripTypeLabel(oneWay)
        val fareType = destination?.properties?.fareType?.let { getFareTypeLabel(it) } ?: ""
        val passengers = destination?.properties?.passengers ?: 0
        // Charges round up, so 123.4 becomes 124.0, and a missing cost gives 0.
        val charges = ceil(destination?.costInfo?.charges ?: 0.0F)
        // childCount is filled with the destination's points cost, and the metadata map defaults
        // to empty.
        return FareSearchParams(
            origin,
            destinationCode,
            shortfall,
            progress,
            tripType,
            fareType,
            passengers,
            charges,
            childCount = destination?.costInfo?.points ?: 0,
            nbaAdditionalMetaData = localMetaData?.metaData ?: emptyMap()
        )
    }

    /**
     * Disposing stops pending Rx callbacks from launching new sends, and closing the channel
     * completes eventFlow for its collector.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
        eventChannel.close()
    }
}
