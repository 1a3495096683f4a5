/*
 * Holds the brand page's state and side effects. The brand code comes from SavedStateHandle, the
 * first load starts in init, and results go out as BrandDetailEvents and BrandDetailEffects on two
 * buffered channels. Each channel is exposed with receiveAsFlow, so every item reaches one
 * collector once. Rx calls to DashboardRepository are observed on the main scheduler, and their
 * outcomes go to helper classes such as LoadBrandDetailLambda and ActivationSuccessLambda, which
 * call back into the public members here. Screen requests come in through onEvent, while bonus
 * activation and liking consult EligibilityService first to decide on a celebration.
 */
package com.mivazo.frequentflyer.scenes.offers.branddetail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.raltevo.android.vhbuildertools.analytics42.ActionType
import com.raltevo.android.vhbuildertools.analytics42.AnalyticEvent
import com.raltevo.android.vhbuildertools.analytics42.AnalyticsTracker
import com.raltevo.android.vhbuildertools.analytics7.AnalyticsTracker2
import com.raltevo.android.vhbuildertools.analytics7.BrandAnalyticsMapper
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.appwiring.CelebrationType
import com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider
import com.raltevo.android.vhbuildertools.eligibility.EligibilityService
import com.raltevo.android.vhbuildertools.errors3.AuthException
import com.raltevo.android.vhbuildertools.events2.EventRelay
import com.raltevo.android.vhbuildertools.events2.UiEvent
import com.raltevo.android.vhbuildertools.gk.LinkChecker
import com.raltevo.android.vhbuildertools.offers3.BonusOfferAnalyticsData
import com.raltevo.android.vhbuildertools.offers3.BrandDetailsAnalyticsData
import com.raltevo.android.vhbuildertools.onboarding3.Result2
import com.raltevo.android.vhbuildertools.preferences2.AppPreferences
import com.raltevo.android.vhbuildertools.repository.DashboardRepository
import com.raltevo.android.vhbuildertools.resources2.ResourceProvider
import com.raltevo.android.vhbuildertools.schedulers2.SchedulerSource
import com.raltevo.android.vhbuildertools.user.GetFirstNameUseCase
import com.mivazo.frequentflyer.common.model.BaseOffer
import com.mivazo.frequentflyer.common.model.BrandDetailContent
import com.mivazo.frequentflyer.common.model.BrandType
import com.mivazo.frequentflyer.common.model.CtaContainer
import com.mivazo.frequentflyer.common.model.LikedBrand
import com.mivazo.frequentflyer.common.model.OfferContainer
import com.mivazo.frequentflyer.common.model.OffersTab
import com.mivazo.frequentflyer.common.model.PartnerCategory
import com.mivazo.frequentflyer.scenes.deeplinking.DeepLinkPayload
import com.mivazo.frequentflyer.scenes.deeplinking.LocalMetaData
import com.mivazo.frequentflyer.scenes.deeplinking.toAnalyticsEvent
import com.mivazo.frequentflyer.data.vff.api.model.ActivationResult
import com.mivazo.frequentflyer.common.model.RemoteConfig
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Loads the brand named by the fragment's "brandCode" argument and reports it through
 * BrandDetailEvent; bonus offers are activated from here, the first one with a celebration.
 */
class BrandDetailViewModel(
    private val useCaseFactory: DashboardRepository,
    private val analyticsProvider: AnalyticsTracker2,
    private val analyticsProviderCore: AnalyticsTracker,
    private val resourcesProvider: ResourceProvider,
    private val systemServicesProvider: LinkChecker,
    private val rxBus: EventRelay,
    private val sharedPreferencesStore: AppPreferences,
    private val rxSchedulerProvider: SchedulerSource,
    private val dispatcherProvider: DispatcherProvider,
    private val gamifiedOnboardingInteractor: EligibilityService,
    private val getFirstNameUseCase: GetFirstNameUseCase,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * With BUFFERED capacity, a send suspends only when the buffer is full. getViewModelChannel
     * also exposes this channel directly.
     */
    private val viewModelChannel = Channel<BrandDetailEvent>(Channel.BUFFERED)
    val eventFlow = viewModelChannel.receiveAsFlow()

    /**
     * Carries browser and dismissal effects, collected separately from the events.
     */
    private val effectChannel = Channel<BrandDetailEffect>(Channel.BUFFERED)
    val effectFlow = effectChannel.receiveAsFlow()

    val systemServices: LinkChecker get() = systemServicesProvider
    val dispatchers: DispatcherProvider get() = dispatcherProvider

    /**
     * Gathers every Rx subscription so that onCleared can dispose of them together.
     */
    private val disposables = CompositeDisposable()
    /**
     * Becomes "" when the argument is missing. handleRequested replaces it and loads again.
     */
    private var brandCode: String = savedStateHandle.get<String>("brandCode").orEmpty()

    // A missing name is kept as "", so the celebration title never fails.
    var firstName: String = ""
        private set

    /**
     * Set through setBrandDetailContent. toggleLikedBrand does nothing while it is null.
     */
    var brandDetailContent: BrandDetailContent? = null
        private set

    /**
     * The load starts first, and the first name is fetched in parallel on the io dispatcher.
     */
    init {
        loadBrandDetail()
        viewModelScope.launch(dispatcherProvider.io()) { firstName = getFirstNameUseCase.execute().orEmpty() }
    }

    fun getViewModelChannel(): Channel<BrandDetailEvent> = viewModelChannel

    fun getResources(): ResourceProvider = resourcesProvider

    fun getAnalytics(): AnalyticsTracker2 = analyticsProvider

    fun setBrandDetailContent(content: BrandDetailContent) {
        brandDetailContent = content
    }

    /** Ends the loading state once every content event of a load has gone out. */
    suspend fun onBrandDetailShown() {
        viewModelChannel.send(BrandDetailEvent.ShowProgress(false))
    }

    /** A failed load shows the brand detail error, whatever the cause. */
    fun loadBrandDetail() {
        // The progress event is sent on main before fetchBrandDetail is subscribed. On success,
        // LoadBrandDetailLambda takes the content.
        viewModelScope.launch(dispatcherProvider.main()) { viewModelChannel.send(BrandDetailEvent.ShowProgress(true)) }
        disposables.add(
            useCaseFactory.fetchBrandDetail(brandCode)
                .observeOn(rxSchedulerProvider.mainScheduler)
                .subscribe({ content: BrandDetailContent ->
                    viewModelScope.launch(dispatcherProvider.main()) { LoadBrandDetailLambda(this@BrandDetailViewModel, content).invoke() }
                }, {
                    // On failure, progress is turned off before EmitTitlesLambda runs.
                    viewModelScope.launch(dispatcherProvider.main()) {
                        viewModelChannel.send(BrandDetailEvent.ShowProgress(false))
                        EmitTitlesLambda(this@BrandDetailViewModel).invoke()
                    }
                })
        )
    }

    /**
     * Activates a bonus offer. A user still eligible for the first-offer task gets the celebration
     * when the eligibility check passes; an auth failure activates without it, and any other
     * failure restores the offer and shows the offer error instead of activating.
     */
    fun activateBonusOffer(itemIndex: Int, position: Int, item: OfferContainer.AemOfferContainerItem) {
        // Runs on the io dispatcher because blockingFirst below blocks its thread until the count
        // arrives.
        viewModelScope.launch(dispatcherProvider.io()) {
            val offerCount = useCaseFactory.loadPromotionCount(false).blockingFirst()
            // A null eligibility value counts as not eligible. In that case the offer activates at
            // once with no celebration and no further check.
            if (gamifiedOnboardingInteractor.isUserEligible(CelebrationType.FIRSTOFFER, offerCount = offerCount).value != true) {
                activate(itemIndex, position, item, false)
                return@launch
            }
            // Only reached when the user is eligible; the remote check decides whether to
            // celebrate.
            when (val result = gamifiedOnboardingInteractor.checkEligibility(CelebrationType.FIRSTOFFER)) {
                is Result2.Success -> activate(itemIndex, position, item, true)
                is Result2.Failure -> when (result.exception) {
                    is AuthException -> activate(itemIndex, position, item, false)
                    else -> launch(dispatcherProvider.main()) { EmitOfferLambda(this@BrandDetailViewModel, position, item).invoke() }
                }
            }
        }
    }

    /**
     * The RemoteConfig half of the result pair is ignored. isFirstOffer is passed to both the
     * success and the error handler.
     */
    private fun activate(itemIndex: Int, position: Int, item: OfferContainer.AemOfferContainerItem, isFirstOffer: Boolean) {
        disposables.add(
            useCaseFactory.activateOffer(item.offer)
                .observeOn(rxSchedulerProvider.mainScheduler)
                .subscribe({ (result: ActivationResult, _: RemoteConfig) ->
                    viewModelScope.launch(dispatcherProvider.main()) {
                        ActivationSuccessLambda(this@BrandDetailViewModel, isFirstOffer, position, result, itemIndex, item).invoke()
                    }
                }, { error: Throwable ->
                    viewModelScope.launch(dispatcherProvider.main()) {
                        ActivationErrorLambda(error, this@BrandDetailViewModel, isFirstOffer, item, position, itemIndex).invoke()
                    }
                })
        )
    }

    /** A base offer's promo code is tracked, then copied or applied. */
    fun selectBaseOffer(baseOffer: BaseOffer) {
        // The tracking and the copy-or-apply choice happen in TrackPromoLambda, on main.
        viewModelScope.launch(dispatcherProvider.main()) { TrackPromoLambda(baseOffer, this@BrandDetailViewModel).invoke() }
    }

    fun openUrl(url: String) {
        viewModelScope.launch(dispatcherProvider.main()) { EmitMessageLambda(this@BrandDetailViewModel, url).invoke() }
    }

    /** The screen's requests (BrandDetailState) go to the handlers below through BrandDetailEventHandler. */
    fun onEvent(event: BrandDetailState) {
        // Each request runs in its own main-dispatcher coroutine. Two quick requests may therefore
        // both be in flight at once.
        viewModelScope.launch(dispatcherProvider.main()) { BrandDetailEventHandler(event, this@BrandDetailViewModel).invoke() }
    }

    /** A screen opened from a deep link reports it, as the merchant screen does. */
    fun handleNavigate(payload: DeepLinkPayload?, metaData: LocalMetaData?) {
        // A null payload tracks nothing. The event carries the "brand_details" screen name.
        payload?.let { analyticsProvider.trackPreferenceAction(it.toAnalyticsEvent("brand_details")) }
    }

    fun handleRequested(code: String) {
        brandCode = code
        loadBrandDetail()
    }

    /**
     * errorCode travels in ShowDialog, but the fragment uses only the title and message.
     */
    suspend fun handleError(errorCode: Int, message: String) =
        viewModelChannel.send(BrandDetailEvent.ShowDialog(resourcesProvider.getString(StringIds.errorTitle), message, errorCode))

    suspend fun handleLoading() = viewModelChannel.send(BrandDetailEvent.ShowProgress(true))

    fun handleBonusOffer(offerIndex: Int, bonusOffer: OfferContainer, bonusIndex: Int) {
        // Containers that aren't AemOfferContainerItem are ignored.
        if (bonusOffer is OfferContainer.AemOfferContainerItem) activateBonusOffer(offerIndex, bonusIndex, bonusOffer)
    }

    /**
     * The arguments are reordered here: bonusIndex becomes activateBonusOffer's position, and
     * offerIndex becomes its item index.
     */
    fun handleBonusAemOffer(offerIndex: Int, bonusAemOffer: OfferContainer.AemOfferContainerItem, bonusIndex: Int) =
        activateBonusOffer(offerIndex, bonusIndex, bonusAemOffer)

    fun handleOfferSelected(offer: BaseOffer) = selectBaseOffer(offer)

    suspend fun handlePartnerInfo(partnerName: String, partnerCategory: String, ctaContainer: CtaContainer) =
        CtaClickAction(ctaContainer, this, partnerName, partnerCategory).invoke()

    suspend fun handleContent(content: BrandDetailContent, fromCache: Boolean) = LoadBrandDetailLambda(this, content).invoke()

    suspend fun handleDismissed() = viewModelChannel.send(BrandDetailEvent.Dismiss)

    suspend fun handleBack() = effectChannel.send(BrandDetailEffect.Dismissed)

    /**
     * Forwards any effect to the effect channel.
     */
    suspend fun sendEvent(effect: BrandDetailEffect) = effectChannel.send(effect)

    /** A call to action whose link isn't allowed shows the not-allowed message instead. */
    suspend fun openFallbackUrl() = viewModelChannel.send(
        BrandDetailEvent.ShowError(resourcesProvider.getString(StringIds.errorTitle), resourcesProvider.getString(StringIds.urlNotAllowedMessage))
    )

    // The call-to-action destinations outside the screen go over the bus, as the offer details screen sends them, and close it.
    suspend fun navigateToOffers(tab: OffersTab) = closeWith(
        UiEvent.SelectOffersCategory(PartnerCategory.onlineShopping(resourcesProvider.getString(StringIds.onlineShopping)), tab)
    )

    /**
     * UiEvent.OpenExploreTabs makes MainActivity show the explore tab.
     */
    suspend fun navigateToExplore() = closeWith(UiEvent.OpenExploreTabs)

    /**
     * MainActivity answers NavigateHome by opening the digital card screen.
     */
    suspend fun navigateToDigitalCard() = closeWith(UiEvent.NavigateHome)

    /**
     * MainActivity answers ShowRewards by opening status credits.
     */
    suspend fun navigateToStatusCredits() = closeWith(UiEvent.ShowRewards)

    // The activity statement opens over this screen, as the home screen opens it: OpenOffers only has the offer lists reload.
    suspend fun navigateToActivityStatement() = viewModelChannel.send(BrandDetailEvent.OpenActivityStatement)

    /**
     * The bus event is published before Dismiss is queued, so MainActivity gets it even though
     * this screen then closes.
     */
    private suspend fun closeWith(event: UiEvent) {
        rxBus.publish(event)
        viewModelChannel.send(BrandDetailEvent.Dismiss)
    }

    /**
     * Values are turned into strings with a template, so a null value becomes "null". For example,
     * {offer=null} becomes {offer="null"}.
     */
    fun trackCtaClick(data: BrandDetailsAnalyticsData) = analyticsProviderCore.trackAnalyticEvent(
        AnalyticEvent("brand-details", ActionType.PRIMARY_CTA_TAP, emptyList(), BrandAnalyticsMapper.mapBrandDetails(data).mapValues { "${it.value}" }.toMutableMap())
    )

    /**
     * Likes or unlikes the brand shown. A like while the first-favourite task is open checks the
     * eligibility first and celebrates once saved; an auth failure saves without the celebration,
     * any other failure shows the offer error and saves nothing. A failed save flips the like back
     * (ToggleLikedBrandAction).
     */
    fun toggleLikedBrand(isLiked: Boolean) {
        val content = brandDetailContent ?: return
        // The LikedBrand is built from the current content but with the requested isLiked value.
        val brand = content.brandContent.run { LikedBrand(code, BrandType.VELOCITY, isLiked, name, description, category) }
        viewModelScope.launch(dispatcherProvider.io()) {
            // An unlike never checks eligibility. A like checks only when the FIRSTFAV value is
            // exactly true.
            if (!isLiked || gamifiedOnboardingInteractor.isUserEligible(CelebrationType.FIRSTFAV).value != true) {
                updateLikedBrand(content, brand, false)
                return@launch
            }
            when (val result = gamifiedOnboardingInteractor.checkEligibility(CelebrationType.FIRSTFAV)) {
                is Result2.Success -> updateLikedBrand(content, brand, true)
                is Result2.Failure -> if (result.exception is AuthException) updateLikedBrand(content, brand, false)
                    else launch(dispatcherProvider.main()) {
                        viewModelChannel.send(BrandDetailEvent.ShowError(resourcesProvider.getString(StringIds.offerErrorTitle), resourcesProvider.getString(StringIds.offerErrorMessage)))
                    }
            }
        }
    }

    /**
     * On success, isLiked is written into the shared content object before SetRefreshing updates
     * the menu check. CelebrationTrigger then runs on the Rx main scheduler, outside any
     * coroutine.
     */
    private fun updateLikedBrand(content: BrandDetailContent, brand: LikedBrand, celebrate: Boolean) {
        disposables.add(
            useCaseFactory.updateLikedBrand(brand)
                .observeOn(rxSchedulerProvider.mainScheduler)
                .subscribe({
                    content.brandContent.isLiked = brand.isLiked
                    viewModelScope.launch(dispatcherProvider.main()) { viewModelChannel.send(BrandDetailEvent.SetRefreshing(brand.isLiked)) }
                    CelebrationTrigger(celebrate, this, content).invoke(Unit)
                }, {
                    viewModelScope.launch(dispatcherProvider.main()) { ToggleLikedBrandAction(this@BrandDetailViewModel, brand, brand.isLiked, celebrate).invoke() }
                })
        )
    }

    /** Stores the like as it now stands; the answer isn't waited for. */
    fun saveLikedBrand(brand: LikedBrand) {
        // Both the result and any error are ignored.
        disposables.add(useCaseFactory.saveLikedBrand(brand).observeOn(rxSchedulerProvider.ioScheduler).subscribe({}, {}))
    }

    /** The activation data of one bonus offer, with the failure code ("" on success). */
    fun activationMessage(itemIndex: Int, item: OfferContainer.AemOfferContainerItem, position: Int, failureCode: String) =
        item.offer.run {
            // partnerId is always "0" and isEStore false. activationEndDate and activationCapAvail
            // become "" without a loyalty promotion. offerId is null when the metadata map or its
            // "offerid" key is missing.
            BonusOfferAnalyticsData(
                promoCode = aemContent.promoCode,
                promoLabel = aemContent.promoLabelTitle,
                partnerName = aemContent.partner.name,
                partnerCategory = aemContent.partner.category,
                partnerId = "0",
                analyticsMetadataMap = aemContent.analyticsMetadataMap,
                isActivationOffer = loyaltyPromotion != null,
                offerActivated = loyaltyPromotion?.isOfferAlreadyActivated ?: false,
                activationEndDate = loyaltyPromotion?.activationEndDate.orEmpty(),
                activationCapAvail = loyaltyPromotion?.activationCapAvail?.toString().orEmpty(),
                offerType = aemContent.offerType.name,
                position = position.toString(),
                activationFailureResponse = failureCode,
                isEStore = false,
                eStoreRate = "",
                count = itemIndex.toString(),
                offerId = aemContent.analyticsMetadataMap?.get("offerid"),
                ctaUrl = ctaContainer?.ctaUrl
            )
        }

    fun sendActivationResult(success: Boolean, message: BonusOfferAnalyticsData) {
        // Success and failure go to different tracker calls with the same data.
        if (success) analyticsProvider.trackSupportSelect(message) else analyticsProvider.trackVideoAction(message)
    }

    /** Tracks the activation against the partner and has the offer lists reload. */
    fun trackPartnerActivation(partnerCode: String) {
        // The partner code is the second detail of the SUCCESS event. OpenOffers then goes over
        // the bus.
        analyticsProviderCore.trackAnalyticEvent(AnalyticEvent("brand-details", ActionType.SUCCESS, listOf("activateSuccess", partnerCode)))
        rxBus.publish(UiEvent.OpenOffers)
    }

    /**
     * Closing the channels completes the receiveAsFlow flows, which ends the fragment's
     * collectors.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
        viewModelChannel.close()
        effectChannel.close()
    }
}
