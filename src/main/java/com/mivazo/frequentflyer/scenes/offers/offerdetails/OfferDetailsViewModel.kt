/*
 * Drives an offer details screen. On creation it fetches the offer by the saved promo code and
 * loads the member's first name. It answers fragment events in two ways: by sending
 * OfferDetailsUiState values through a buffered channel, or by publishing UiEvents on the relay
 * and then closing the screen. Rx subscriptions are held in one CompositeDisposable, and their
 * results are passed to viewModelScope coroutines on the main dispatcher. offer, offerDetails,
 * deepLinkPayload and postAuthenticationAction are mutable state shared by the tracking,
 * activation and PIN flows; onCleared disposes the subscriptions and closes the channel.
 */
package com.mivazo.frequentflyer.scenes.offers.offerdetails

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.raltevo.android.vhbuildertools.analytics42.ActionType
import com.raltevo.android.vhbuildertools.analytics42.AnalyticEvent
import com.raltevo.android.vhbuildertools.analytics42.AnalyticsTracker
import com.raltevo.android.vhbuildertools.events2.EventRelay
import com.raltevo.android.vhbuildertools.events2.UiEvent
import com.raltevo.android.vhbuildertools.repository.DashboardRepository
import com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider
import com.raltevo.android.vhbuildertools.eligibility.EligibilityService
import com.raltevo.android.vhbuildertools.offers3.OfferDetailsAnalyticsData
import com.raltevo.android.vhbuildertools.offeractivation.OfferActionViewModel
import com.raltevo.android.vhbuildertools.dashboard.OnboardingItemLoader
import com.raltevo.android.vhbuildertools.preferences2.AppPreferences
import com.raltevo.android.vhbuildertools.resources2.ResourceProvider
import com.raltevo.android.vhbuildertools.schedulers2.SchedulerSource
import com.raltevo.android.vhbuildertools.prefetch.AppSource
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.gk.LinkChecker
import com.raltevo.android.vhbuildertools.analytics7.AnalyticsTracker2
import com.raltevo.android.vhbuildertools.user.GetFirstNameUseCase
import com.mivazo.frequentflyer.common.model.CtaContainer
import com.mivazo.frequentflyer.common.model.LoyaltyPromotion
import com.mivazo.frequentflyer.common.model.Offer
import com.mivazo.frequentflyer.common.model.OffersTab
import com.mivazo.frequentflyer.common.model.PartnerCategory
import com.mivazo.frequentflyer.common.model.RbeAnchorTag
import com.mivazo.frequentflyer.common.model.RemoteConfig
import com.mivazo.frequentflyer.data.vff.api.model.ActivationResult
import com.mivazo.frequentflyer.scenes.deeplinking.DeepLinkPayload
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Loads the offer named by the fragment's "promoCode" argument when it is created, and reports the
 * screen through OfferDetailsUiState; the fragment answers with OfferDetailsNavigation events.
 */
class OfferDetailsViewModel(
    internal val useCaseFactory: DashboardRepository,
    internal val velocityInteractor: OnboardingItemLoader,
    internal val gamifiedOnboardingInteractor: EligibilityService,
    private val getFirstNameUseCase: GetFirstNameUseCase,
    internal val analyticsProvider: AnalyticsTracker2,
    private val analyticsProviderCore: AnalyticsTracker,
    internal val resourcesProvider: ResourceProvider,
    internal val systemServicesProvider: LinkChecker,
    internal val rxBus: EventRelay,
    private val sharedPreferencesStore: AppPreferences,
    private val rxSchedulerProvider: SchedulerSource,
    internal val dispatcherProvider: DispatcherProvider,
    savedStateHandle: SavedStateHandle,
) : OfferActionViewModel(
    resourcesProvider = resourcesProvider,
    useCaseFactory = useCaseFactory,
    analyticsProvider = analyticsProvider,
    analyticsProviderCore = analyticsProviderCore,
    rxSchedulerProvider = rxSchedulerProvider,
    dispatcherProvider = dispatcherProvider,
    velocityInteractor = velocityInteractor,
    gamifiedOnboardingInteractor = gamifiedOnboardingInteractor,
    getFirstNameUseCase = getFirstNameUseCase
) {
    /**
     * A public mutable field read by the tracking helpers and by checkIfOfferToBeOpenedOrNot. Each
     * tracking call that reads it sends no event while it is null.
     */
    @JvmField
    var offerDetails: OfferDetailsAnalyticsData? = null

    /**
     * Null until setOffer runs. callActivateOffer does nothing while it is null, and
     * checkIfOfferToBeOpenedOrNot treats null as the first load.
     */
    @JvmField
    var offer: Offer? = null
    /**
     * orEmpty turns a missing argument into a non-null String, so the fetch in init and the
     * comparison in checkIfOfferToBeOpenedOrNot never receive null.
     */
    private val promoCode: String = savedStateHandle.get<String>("promoCode").orEmpty()
    /**
     * Non-null means the screen was opened from a deep link. init reads it once to allow a retry
     * on a failed fetch, and callApplyDeepLink can replace it later.
     */
    private var deepLinkPayload: DeepLinkPayload? = savedStateHandle.get<DeepLinkPayload>("DeepLinkPayload")
    /**
     * Written by loadFirstName on the IO dispatcher. It stays null until that coroutine finishes,
     * and a null result from the use case is stored as "".
     */
    var firstName: String? = null

    // Action to resume once the user has passed the PIN
    private var postAuthenticationAction: OfferDetailsState? = null

    /**
     * Owns every Rx subscription started here, so onCleared can stop them all in one call.
     */
    private val disposables = CompositeDisposable()

    /**
     * Sends suspend only when the buffer is full. Through receiveAsFlow, each state goes to a
     * single collector, once.
     */
    @JvmField
    val eventChannel = Channel<OfferDetailsUiState>(Channel.BUFFERED)

    /**
     * This flow completes once onCleared closes the channel and the collector has drained the
     * buffered states.
     */
    val eventFlow = eventChannel.receiveAsFlow()

    init {
        // The second argument is true only when a deep link payload came in the saved state. It
        // decides whether a failed fetch retries through refreshOffers.
        loadOfferDetails(promoCode, deepLinkPayload != null)
        loadFirstName()
    }

    /**
     * Returns the same channel instance as the eventChannel field.
     */
    fun getEventChannel(): Channel<OfferDetailsUiState> = eventChannel

    fun setOfferDetails(details: OfferDetailsAnalyticsData) {
        offerDetails = details
    }

    fun setOffer(loadedOffer: Offer) {
        offer = loadedOffer
    }

    override fun onCleared() {
        super.onCleared()

        // Disposing first stops pending Rx results from launching new sends before the channel
        // closes. A send on a closed channel throws.
        disposables.dispose()

        eventChannel.close()
    }

    fun onEvent(event: OfferDetailsNavigation) {
        // Each event is handled in its own coroutine on viewModelScope.
        viewModelScope.launch {
            handleOfferEvent(event)
        }
    }

    private fun loadFirstName() {
        viewModelScope.launch(dispatcherProvider.io()) {
            firstName = getFirstNameUseCase.execute() ?: ""
        }
    }

    /**
     * Activates the loaded offer; the result handlers send the UI states.
     */
    fun callActivateOffer(celebrate: Boolean = false) {
        // This local copy pins the offer that both callbacks capture, so a later setOffer does not
        // change which offer the result handlers receive.
        val offer = offer
        if (offer != null) {
            // Results are observed on the Rx main scheduler and then relaunched into
            // viewModelScope, so the handlers run as coroutines tied to the view model's lifetime.
            disposables.add(
                useCaseFactory.activateOffer(offer)
                    .observeOn(rxSchedulerProvider.mainScheduler)
                    .subscribe({ (result: ActivationResult, config: RemoteConfig) ->
                        viewModelScope.launch(dispatcherProvider.main()) {
                            // celebrate is passed through unchanged. callSaveOffer always uses the
                            // default, false.
                            activationResultHandler(celebrate, offer, config, result)
                        }
                    }, { error: Throwable ->
                        viewModelScope.launch(dispatcherProvider.main()) {
                            activationErrorHandler(error, false, offer)
                        }
                    })
            )
        }
    }

    // The deep link's promo code stands for the member's consent to activate straight away.
    fun retrieveAuthCodeForDeepLink(): String? = deepLinkPayload?.offerPromoCode

    suspend fun handleLoyaltyPromotion(loyaltyPromotion: LoyaltyPromotion) = activationStatusCoroutine(loyaltyPromotion)

    suspend fun handleCtaAndPromotion(container: CtaContainer, promotion: LoyaltyPromotion?) = activatePromotion(promotion, container)

    suspend fun processOffer(offer: Offer) = analyticsTrackingCoroutine(offer)

    // An offer opened from a deep link whose promo code it carries is activated at once. The load
    // stores the offer only after this runs, so it reads the details that processOffer has just set.
    suspend fun checkIfOfferToBeOpenedOrNot() {
        // The offer is still unset on the first load, so the deep link is tracked once.
        if (offer == null) trackDeepLink()
        // All three conditions must hold. For example, with payload code "X", promoCode "X",
        // isActivationOffer true and offerActivated false, ShowProgress(false) is sent. If
        // offerActivated is null it fails the == false test and nothing is sent. A null payload
        // never matches, because promoCode is non-null.
        if (deepLinkPayload?.offerPromoCode == promoCode && offerDetails?.isActivationOffer == true && offerDetails?.offerActivated == false) {
            eventChannel.send(OfferDetailsUiState.ShowProgress(false))
        }
    }

    /**
     * A PIN-protected action waits for the PIN screen; the others run at once.
     */
    suspend fun handlePostAuthAction(state: OfferDetailsState) {
        // The action is stored before PinRequired is sent, so callPerformPostAuthAction finds it
        // after the PIN screen. A second call replaces any action still waiting.
        postAuthenticationAction = state
        eventChannel.send(OfferDetailsUiState.PinRequired)
    }

    /**
     * Publishes the online shopping category with the chosen tab, then sends Idle through
     * closeScreen.
     */
    fun openOffersTab(tab: OffersTab) {
        rxBus.publish(
            UiEvent.SelectOffersCategory(
                PartnerCategory.onlineShopping(resourcesProvider.getString(StringIds.onlineShopping)),
                tab
            )
        )
        closeScreen()
    }

    fun dispatchSignInEvent() {
        rxBus.publish(UiEvent.OpenExploreTabs)
        closeScreen()
    }

    fun dispatchEndEvent() {
        rxBus.publish(UiEvent.NavigateHome)
        closeScreen()
    }

    fun dispatchRefreshEvent() {
        rxBus.publish(UiEvent.ShowRewards)
        closeScreen()
    }

    fun dispatchCloseEvent() {
        // This send is launched before the Idle send in closeScreen.
        viewModelScope.launch(dispatcherProvider.main()) { eventChannel.send(OfferDetailsUiState.OpenActivityStatement) }
        closeScreen()
    }

    /**
     * openOffersTab and every dispatch* method call this last, after their relay publish or
     * launch.
     */
    private fun closeScreen() {
        viewModelScope.launch(dispatcherProvider.main()) {
            eventChannel.send(OfferDetailsUiState.Idle)
        }
    }

    /**
     * Reuses the promo code fetch with a partner id and with the deep link retry off, so a failure
     * goes straight to ErrorHandler.
     */
    fun callLoadPartnerOffers(partnerId: String) {
        loadOfferDetails(partnerId, false)
    }

    /**
     * Only the payload is stored. The promoCode parameter shadows the property and is sent in the
     * effect, so checkIfOfferToBeOpenedOrNot still compares against the original promo code.
     */
    fun callApplyDeepLink(payload: DeepLinkPayload?, promoCode: String) {
        deepLinkPayload = payload
        viewModelScope.launch(dispatcherProvider.main()) {
            actionChannel.send(com.raltevo.android.vhbuildertools.fragments.ScreenEffect.PromoPayload(promoCode, payload))
        }
    }

    fun callHandleCtaContainer(container: CtaContainer) {
        viewModelScope.launch(dispatcherProvider.main()) {
            ctaClickCoroutine(container)
        }
    }

    fun callShowErrorDialog(code: Int, message: String) {
        viewModelScope.launch(dispatcherProvider.main()) {
            // Empty is sent first, then the dialog. For example, message "Timeout" with code 504
            // gives the body "Timeout (504)".
            eventChannel.send(OfferDetailsUiState.Empty)
            eventChannel.send(
                OfferDetailsUiState.InfoDialog(
                    resourcesProvider.getString(StringIds.errorTitle),
                    "$message ($code)"
                )
            )
        }
    }

    fun callShowOfferError(partnerName: String) {
        // Only tracks the partner name on the default dispatcher; no UI state is sent.
        viewModelScope.launch(dispatcherProvider.default()) {
            analyticsProvider.trackCarSelect(partnerName)
        }
    }

    fun callUpdateOfferStatus(label: String, address: String) {
        viewModelScope.launch(dispatcherProvider.main()) {
            // Tracking is skipped while offerDetails is null, but emitMessageHandler still runs
            // with the address.
            offerDetails?.let { analyticsProvider.trackTripAction(it, label, address) }
            emitMessageHandler(address)
        }
    }

    fun callRefreshOffer() {
        viewModelScope.launch(dispatcherProvider.default()) {
            // Sends nothing until offerDetails has been set.
            offerDetails?.let { trackPrimaryCtaTap(it) }
        }
    }

    /**
     * Runs the action that waited for the PIN: the web view it carries, or the booking page.
     */
    fun callPerformPostAuthAction() {
        // The when reads a snapshot. Loaded resends the UI state it carries, Idle fetches the
        // booking URL, and null means no action is waiting.
        when (val action = postAuthenticationAction) {
            is OfferDetailsState.Loaded -> viewModelScope.launch(dispatcherProvider.main()) {
                eventChannel.send(action.uiState)
            }
            OfferDetailsState.Idle -> openRewardBooking()
            null -> Unit
        }
        // The field is cleared before the launched send runs, so each stored action runs at most
        // once.
        postAuthenticationAction = null
    }

    /**
     * Same as callActivateOffer(false).
     */
    fun callSaveOffer() = callActivateOffer()

    fun callRecordOfferView() {
        viewModelScope.launch(dispatcherProvider.default()) {
            offerDetails?.let { analyticsProvider.trackTripSelected(it) }
        }
    }

    fun callNotifyOfferDetailsShown() = callEmitLoadingAndReady()

    fun callEmitLoadingAndReady() {
        viewModelScope.launch(dispatcherProvider.main()) {
            eventChannel.send(OfferDetailsUiState.Empty)
            // The eligibility check receives this coroutine's scope and runs after Empty has been
            // sent.
            checkFirstOfferEligibility(this)
        }
    }

    fun callTrackActivateSuccess(data: OfferDetailsAnalyticsData) = trackActivationSuccess(data)

    /**
     * A failed URL lookup is dropped silently.
     */
    private fun openRewardBooking() {
        // The subscription is kept in disposables like the others. On success the URL is sent as
        // OpenUrl from the main dispatcher.
        disposables.add(
            useCaseFactory.fetchBookingUrl(null, RbeAnchorTag.ORIGIN, AppSource.DASHBOARD)
                .observeOn(rxSchedulerProvider.mainScheduler)
                .subscribe({ url: String ->
                    viewModelScope.launch(dispatcherProvider.main()) {
                        eventChannel.send(OfferDetailsUiState.OpenUrl(url))
                    }
                }, {})
        )
    }

    private fun loadOfferDetails(offerId: String, fromDeepLink: Boolean) {
        // For example, when the screen was opened from a deep link and the fetch fails,
        // refreshOffers reloads the list and calls loadOfferDetails(offerId, false). A second
        // failure then goes to ErrorHandler.
        disposables.add(
            useCaseFactory.fetchByPromoCode(offerId)
                .observeOn(rxSchedulerProvider.mainScheduler)
                .subscribe({ loaded ->
                    viewModelScope.launch(dispatcherProvider.main()) {
                        offerDetailsLoadCoroutine(loaded)
                    }
                }, { error ->
                    // A failed load gets one retry, and only when the screen was opened from a
                    // deep link.
                    if (fromDeepLink) refreshOffers(offerId)
                    else ErrorHandler(false, this, offerId).invoke(error)
                })
        )
    }

    // Reloads the offer list, then retries the details without the deep link fallback
    private fun refreshOffers(offerId: String) {
        // A failure of the list reload itself goes to ErrorHandler, with no retry of the details
        // fetch.
        disposables.add(
            useCaseFactory.loadOfferList(true)
                .observeOn(rxSchedulerProvider.mainScheduler)
                .subscribe({
                    // Passing false means this second fetch cannot start another refresh, which
                    // stops a retry loop.
                    loadOfferDetails(offerId, false)
                }, { error ->
                    ErrorHandler(false, this, offerId).invoke(error)
                })
        )
    }

    private fun trackActivationSuccess(data: OfferDetailsAnalyticsData) {
        // With promoCode "ABC" the event carries ["activateSuccess", "ABC"] under the
        // "offer-details" screen with a SUCCESS action.
        val event = AnalyticEvent(
            "offer-details",
            ActionType.SUCCESS,
            listOf("activateSuccess", data.promoCode)
        )
        analyticsProviderCore.trackAnalyticEvent(event, false)
    }

    fun trackPrimaryCtaTap(data: OfferDetailsAnalyticsData) {
        // A null offerActivated counts as false. For example, offerActivated = true with
        // activationOffer = true adds the "-postActivateCta" suffix, while null never does.
        val isPostActivate = (data.offerActivated ?: false) && data.isActivationOffer
        // A missing label becomes "", so a post-activation tap with no label is tracked as
        // "-postActivateCta" alone.
        val label = data.ctaLabel ?: ""
        val actionName = if (isPostActivate) "$label-postActivateCta" else label
        val event = AnalyticEvent(
            "offer-details",
            ActionType.PRIMARY_CTA_TAP,
            listOf(actionName)
        )
        analyticsProviderCore.trackAnalyticEvent(event, false)
    }

    private fun trackDeepLink() {
        // Both fields are read when the coroutine starts, not at call time, and tracking happens
        // only when both the payload and the details are present.
        viewModelScope.launch(dispatcherProvider.default()) {
            val payload = deepLinkPayload
            val details = offerDetails
            if (payload != null && details != null) {
                analyticsProvider.trackDeepLinkAction(details, payload)
            }
        }
    }
}
