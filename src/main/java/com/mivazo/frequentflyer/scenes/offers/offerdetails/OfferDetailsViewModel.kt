package com.mivazo.frequentflyer.scenes.offers.offerdetails

import androidx.lifecycle.viewModelScope
import com.raltevo.android.vhbuildertools.analytics42.ActionType
import com.raltevo.android.vhbuildertools.analytics42.AnalyticEvent
import com.raltevo.android.vhbuildertools.analytics42.AnalyticsTracker
import com.raltevo.android.vhbuildertools.analytics.withOfferAttributes
import com.raltevo.android.vhbuildertools.events2.EventRelay
import com.raltevo.android.vhbuildertools.events2.UiEvent
import com.raltevo.android.vhbuildertools.repository.DashboardRepository
import com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider
import com.raltevo.android.vhbuildertools.eligibility.EligibilityService
import com.raltevo.android.vhbuildertools.network.isSuccessCode
import com.raltevo.android.vhbuildertools.offers3.OfferDetailsAnalyticsData
import com.raltevo.android.vhbuildertools.offeractivation.OfferActionViewModel
import com.raltevo.android.vhbuildertools.dashboard.OnboardingItemLoader
import com.raltevo.android.vhbuildertools.preferences2.AppPreferences
import com.raltevo.android.vhbuildertools.resources2.ResourceProvider
import com.raltevo.android.vhbuildertools.schedulers2.SchedulerSource
import com.raltevo.android.vhbuildertools.prefetch.AppSource
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.gk.LinkChecker
import com.raltevo.android.vhbuildertools.text.toCamelCase
import com.raltevo.android.vhbuildertools.analytics7.AnalyticsTracker2
import com.raltevo.android.vhbuildertools.analytics7.OfferAnalyticsMapper
import com.raltevo.android.vhbuildertools.user.GetFirstNameUseCase
import com.mivazo.frequentflyer.common.model.CtaContainer
import com.mivazo.frequentflyer.common.model.LoyaltyPromotion
import com.mivazo.frequentflyer.common.model.Offer
import com.mivazo.frequentflyer.common.model.OffersTab
import com.mivazo.frequentflyer.common.model.PartnerCategory
import com.mivazo.frequentflyer.common.model.RbeAnchorTag
import com.mivazo.frequentflyer.common.model.RemoteConfig
import com.mivazo.frequentflyer.data.vff.api.model.ActivationResult
import com.mivazo.frequentflyer.scenes.deeplinking.AnalyticsEvents
import com.mivazo.frequentflyer.scenes.deeplinking.DeepLinkPayload
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class OfferDetailsViewModel(
    private val useCaseFactory: DashboardRepository,
    private val velocityInteractor: OnboardingItemLoader,
    private val gamifiedOnboardingInteractor: EligibilityService,
    private val getFirstNameUseCase: GetFirstNameUseCase,
    private val analyticsProvider: AnalyticsTracker2,
    private val analyticsProviderCore: AnalyticsTracker,
    private val resourcesProvider: ResourceProvider,
    private val systemServicesProvider: LinkChecker,
    private val rxBus: EventRelay,
    private val sharedPreferencesStore: AppPreferences,
    private val rxSchedulerProvider: SchedulerSource,
    private val dispatcherProvider: DispatcherProvider
) : OfferActionViewModel(
    resourceProvider = resourcesProvider,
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
     * This is set together with offer when a load succeeds. Until then, every tracking call that
     * reads it does nothing.
     */
    private var offerDetails: OfferDetailsAnalyticsData? = null

    private var offer: Offer? = null
    private var deepLinkPayload: DeepLinkPayload? = null
    private var firstName: String? = null

    // Action to resume once the user has logged in
    var postAuthenticationAction: PostAuthenticationAction? = null

    private val disposables = com.raltevo.android.vhbuildertools.ru.a()

    /**
     * Sends suspend only when the buffer is full. Through receiveAsFlow, each effect goes to a
     * single collector, once.
     */
    val eventChannel = Channel<OfferDetailsEffect>(Channel.BUFFERED)

    val eventFlow = eventChannel.receiveAsFlow()
    private var deepLinkSource = ""

    override fun onCleared() {
        super.onCleared()

        disposables.dispose()

        // Closing the channel completes eventFlow, so the collector finishes instead of waiting.
        eventChannel.close()
    }

    fun onEvent(event: OfferDetailsEvent) {
        // Each event runs in its own coroutine, so onEvent returns at once and a slow handler does
        // not hold up the next event.
        viewModelScope.launch {
            when (event) {
                is OfferDetailsEvent.Initialise -> initialise(event.deepLinkPayload, event.offerId)
                is OfferDetailsEvent.ActivateClicked -> onActivateClicked()
                is OfferDetailsEvent.LoginRequired -> requestLogin(event.action)
                is OfferDetailsEvent.LoginSucceeded -> onLoginSuccess()
                is OfferDetailsEvent.ScreenViewed -> trackScreenView()
                is OfferDetailsEvent.CtaClicked -> onCtaClicked(event.container)
                is OfferDetailsEvent.PromotionClicked -> onPromotionClicked(event.promotion)
                is OfferDetailsEvent.PromotionCtaClicked -> onPromotionCtaClicked(event.container, event.promotion)
                is OfferDetailsEvent.ShopOnlineClicked -> openOnlineShopping(event.tab)
                is OfferDetailsEvent.HomeClicked -> openHome()
                is OfferDetailsEvent.WalletClicked -> openWallet()
                is OfferDetailsEvent.OffersClicked -> openOffers()
                is OfferDetailsEvent.ProfileClicked -> openProfile()
                is OfferDetailsEvent.SecondaryCtaClicked -> trackSecondaryCta()
                is OfferDetailsEvent.LoginPromptShown -> trackLoginPrompt()
                is OfferDetailsEvent.LinkClicked -> trackLinkTap(event.url)
                else -> Unit
            }
        }
    }

    private fun initialise(payload: DeepLinkPayload?, offerId: String) {
        deepLinkPayload = payload
        deepLinkSource = offerId
        // A non-null payload marks a deep-link launch, which is what enables the reload-and-retry
        // path when the first load fails.
        loadOfferDetails(offerId, payload != null)
        trackDeepLink()
        loadFirstName()
    }

    private fun loadFirstName() {
        viewModelScope.launch(dispatcherProvider.io()) {
            // A missing name is stored as "", so null here only means the lookup has not finished.
            firstName = getFirstNameUseCase.execute() ?: ""
        }
    }

    private fun activateOffer(isAutoActivate: Boolean = false) {
        // The local copy pins the mutable property so it can be smart-cast, and a later
        // reassignment cannot affect this call.
        val offer = offer
        if (offer != null) {
            disposables.a(
                useCaseFactory.activateOffer(offer)
                    .observeOn(rxSchedulerProvider.main())
                    .subscribe({ (result: ActivationResult, config: RemoteConfig) ->
                        viewModelScope.launch(dispatcherProvider.main()) {
                            // Success tracking and the completed effect run on main, after the
                            // result is observed on the main scheduler.
                            offerDetails?.let { trackActivationSuccess(it) }
                            trackOfferActivated()
                            showActivationCompleted()
                        }
                    }, { error: Throwable ->
                        viewModelScope.launch(dispatcherProvider.main()) {
                            // Every failure is reported with code 0, whatever the error was.
                            showActivationError(0, error.message.orEmpty())
                        }
                    })
            )
        }
    }

    private fun onActivateClicked() {
        viewModelScope.launch(dispatcherProvider.main()) {
            // Taps are ignored until a details load has set offer. In that case ActivationStarted
            // is never sent.
            if (offer == null) return@launch
            eventChannel.send(OfferDetailsEffect.ActivationStarted)
            offerDetails?.let { analyticsProvider.trackActivateTap(it) }
            // Activation is started from io as a child of this main coroutine, after
            // ActivationStarted has been queued.
            launch(dispatcherProvider.io()) {
                activateOffer()
            }
        }
    }

    private fun requestLogin(action: PostAuthenticationAction) {
        viewModelScope.launch(dispatcherProvider.main()) {
            postAuthenticationAction = action
            // Loading stays on until onLoginSuccess sends SetLoading(false).
            eventChannel.send(OfferDetailsEffect.SetLoading(true))
            eventChannel.send(OfferDetailsEffect.RequestLogin(sharedPreferencesStore.loginPreference()))
        }
    }

    private fun showActivationError(code: Int, message: String) {
        viewModelScope.launch(dispatcherProvider.main()) {
            eventChannel.send(OfferDetailsEffect.SetLoading(false))
            if (!isSuccessCode(code)) {
                // The error message and the suffix string are joined by a space. A null throwable
                // message becomes "", so the text then starts with that space.
                val fullMessage = message + " " + resourcesProvider.getString(StringIds.errorCodeSuffix)
                eventChannel.send(
                    OfferDetailsEffect.ShowErrorDialog(
                        resourcesProvider.getString(StringIds.errorTitle),
                        fullMessage,
                        resourcesProvider.getString(StringIds.okButton),
                        resourcesProvider.getString(StringIds.cancelButton)
                    )
                )
            }
        }
    }

    private fun onLoginSuccess() {
        viewModelScope.launch(dispatcherProvider.main()) {
            eventChannel.send(OfferDetailsEffect.SetLoading(false))
            analyticsProvider.trackLoginSuccess("offer_details")
            val action = postAuthenticationAction
            // A null action, or any other action, only clears loading and records the login.
            if (action == PostAuthenticationAction.OpenRewardBooking) {
                openRewardBooking()
            } else if (action is PostAuthenticationAction.OpenInternalWebView) {
                eventChannel.send((postAuthenticationAction as PostAuthenticationAction.OpenInternalWebView).openWebView)
            }
        }
    }

    private fun trackScreenView() {
        // Analytics runs on the default dispatcher to keep it off main.
        viewModelScope.launch(dispatcherProvider.default()) {
            offerDetails?.let { analyticsProvider.trackOfferDetailsScreen(it) }
        }
    }

    /**
     * A failed URL lookup is dropped silently. Loading has already been cleared by onLoginSuccess.
     */
    private fun openRewardBooking() {
        disposables.a(
            useCaseFactory.getRbeUrl(null, RbeAnchorTag.ORIGIN, AppSource.DASHBOARD)
                .observeOn(rxSchedulerProvider.main())
                .subscribe({ url: String ->
                    viewModelScope.launch(dispatcherProvider.main()) {
                        eventChannel.send(OfferDetailsEffect.OpenWebView(url))
                    }
                }, {})
        )
    }

    private fun closeScreen() {
        viewModelScope.launch(dispatcherProvider.main()) {
            eventChannel.send(OfferDetailsEffect.CloseScreen)
        }
    }

    private fun loadOfferDetails(offerId: String, fromDeepLink: Boolean) {
        disposables.a(
            useCaseFactory.getOfferDetails(offerId)
                .observeOn(rxSchedulerProvider.main())
                .subscribe({ (loadedOffer: Offer, details: OfferDetailsAnalyticsData) ->
                    viewModelScope.launch(dispatcherProvider.main()) {
                        offer = loadedOffer
                        offerDetails = details
                        trackOfferLoaded(loadedOffer)
                    }
                }, {
                    // A failed load gets one retry, and only when the screen was opened from a
                    // deep link. The error itself is not inspected.
                    if (fromDeepLink) refreshOffers(offerId)
                })
        )
    }

    // Reloads the offer list, then retries the details without the deep link fallback
    private fun refreshOffers(offerId: String) {
        disposables.a(
            useCaseFactory.getOffers(true)
                .observeOn(rxSchedulerProvider.main())
                .subscribe {
                    // Passing false means a second failure ends here, so the reload and retry can
                    // never loop.
                    loadOfferDetails(offerId, false)
                }
        )
    }

    private fun trackOfferLoaded(offer: Offer) {
        viewModelScope.launch(dispatcherProvider.default()) {
            analyticsProvider.trackOfferViewed(offer)
        }
    }

    private fun openHome() {
        rxBus.send(UiEvent.NavigateToHome)
        // The bus event is sent synchronously, before the close effect is queued.
        closeScreen()
    }

    private fun openWallet() {
        rxBus.send(UiEvent.NavigateToWallet)
        closeScreen()
    }

    private fun openOffers() {
        rxBus.send(UiEvent.NavigateToOffers())
        closeScreen()
    }

    private fun openOnlineShopping(tab: OffersTab) {
        viewModelScope.launch(dispatcherProvider.main()) {
            rxBus.send(
                UiEvent.NavigateToPartnerCategory(
                    PartnerCategory.onlineShopping(resourcesProvider.getString(StringIds.onlineShopping)),
                    tab
                )
            )
            // CloseScreen is sent from the same coroutine, after the navigation event. The other
            // open actions send their bus event first and then launch closeScreen separately.
            eventChannel.send(OfferDetailsEffect.CloseScreen)
        }
    }

    private fun openProfile() {
        rxBus.send(UiEvent.NavigateToProfile)
        closeScreen()
    }

    private fun onCtaClicked(container: CtaContainer) {
        viewModelScope.launch(dispatcherProvider.main()) {
            offerDetails?.let { trackPrimaryCtaTap(it) }
        }
    }

    private fun onPromotionClicked(promotion: LoyaltyPromotion) {
        viewModelScope.launch(dispatcherProvider.main()) {
            trackSecondaryCta()
        }
    }

    private fun onPromotionCtaClicked(container: CtaContainer, promotion: LoyaltyPromotion) {
        viewModelScope.launch(dispatcherProvider.main()) {
            offerDetails?.let { trackPrimaryCtaTap(it) }
        }
    }

    private fun trackSecondaryCta() {
        viewModelScope.launch(dispatcherProvider.default()) {
            offerDetails?.let { analyticsProvider.trackSecondaryCtaTap(it) }
        }
    }

    private fun trackActivationSuccess(data: OfferDetailsAnalyticsData) {
        // This is called from a main-thread coroutine, so the mapping and track call run on main,
        // unlike the other trackers.
        val properties = OfferAnalyticsMapper.activationSuccessProperties(data)
        val event = AnalyticEvent(
            "offer-details",
            ActionType.SUCCESS,
            listOf("activateSuccess"),
            properties
        ).withOfferAttributes(data.partnerId, data.partnerName, data.offerId, data.offerName, true)
        analyticsProviderCore.track(event)
    }

    private fun trackLoginPrompt() {
        viewModelScope.launch(dispatcherProvider.default()) {
            analyticsProvider.trackLoginPrompt("offer_details")
        }
    }

    private fun trackPrimaryCtaTap(data: OfferDetailsAnalyticsData) {
        // A null isActivated counts as false. For example, isActivated = true with
        // requiresActivation = true adds the "-postActivateCta" suffix, while isActivated = null
        // never does.
        val isPostActivate = (data.isActivated ?: false) && data.requiresActivation
        // A null ctaLabel becomes "", so actionName can be empty or just "-postActivateCta".
        val label = toCamelCase(data.ctaLabel ?: "")
        val actionName = if (isPostActivate) "$label-postActivateCta" else label
        val properties = OfferAnalyticsMapper.primaryCtaProperties(data)
        val event = AnalyticEvent(
            "offer-details",
            ActionType.PRIMARY_CTA_TAP,
            listOf(actionName),
            properties
        )
        if (data.ctaType == "INTERNAL_BROWSER" || data.ctaType == "EXTERNAL_BROWSER") {
            event.withOfferAttributes(data.partnerId, data.partnerName, data.offerId, data.offerName)
        }
        analyticsProviderCore.track(event)
    }

    private fun trackDeepLink() {
        viewModelScope.launch(dispatcherProvider.default()) {
            val payload = deepLinkPayload
            if (payload != null) {
                // Nothing is tracked when there was no deep link.
                analyticsProvider.trackDeepLink(AnalyticsEvents.fromPayload(payload, "offer_details"))
            }
        }
    }

    private fun trackActivationError(errorCode: String, errorMessage: String) {
        viewModelScope.launch(dispatcherProvider.default()) {
            offerDetails?.let { analyticsProvider.trackActivationError(it, errorCode, errorMessage) }
        }
    }

    private fun trackOfferActivated() {
        viewModelScope.launch(dispatcherProvider.default()) {
            // The payload is null for non-deep-link launches and is passed through as is.
            offerDetails?.let { analyticsProvider.trackOfferActivated(it, deepLinkPayload) }
        }
    }

    private fun trackLinkTap(url: String) {
        viewModelScope.launch(dispatcherProvider.default()) {
            analyticsProvider.trackLinkTap(url)
        }
    }

    private fun showActivationCompleted() {
        viewModelScope.launch(dispatcherProvider.main()) {
            eventChannel.send(OfferDetailsEffect.SetLoading(false))
            eventChannel.send(OfferDetailsEffect.ActivationCompleted)
        }
    }
}
