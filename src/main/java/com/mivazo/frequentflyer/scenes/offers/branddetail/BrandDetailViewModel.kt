package com.mivazo.frequentflyer.scenes.offers.branddetail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.raltevo.android.vhbuildertools.analytics42.ActionType
import com.raltevo.android.vhbuildertools.analytics42.AnalyticEvent
import com.raltevo.android.vhbuildertools.analytics42.AnalyticsTracker
import com.raltevo.android.vhbuildertools.analytics7.AnalyticsTracker2
import com.raltevo.android.vhbuildertools.appwiring.CelebrationType
import com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider
import com.raltevo.android.vhbuildertools.eligibility.EligibilityService
import com.raltevo.android.vhbuildertools.errors3.AuthException
import com.raltevo.android.vhbuildertools.events2.EventRelay
import com.raltevo.android.vhbuildertools.events2.UiEvent
import com.raltevo.android.vhbuildertools.gk.LinkChecker
import com.raltevo.android.vhbuildertools.offers3.BonusOfferAnalyticsData
import com.raltevo.android.vhbuildertools.onboarding3.Result2
import com.raltevo.android.vhbuildertools.preferences2.AppPreferences
import com.raltevo.android.vhbuildertools.repository.DashboardRepository
import com.raltevo.android.vhbuildertools.resources2.ResourceProvider
import com.raltevo.android.vhbuildertools.schedulers2.SchedulerSource
import com.raltevo.android.vhbuildertools.user.GetFirstNameUseCase
import com.mivazo.frequentflyer.common.model.BaseOffer
import com.mivazo.frequentflyer.common.model.BrandDetailContent
import com.mivazo.frequentflyer.common.model.OfferContainer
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

    private val viewModelChannel = Channel<BrandDetailEvent>(Channel.BUFFERED)
    val eventFlow = viewModelChannel.receiveAsFlow()

    private val disposables = CompositeDisposable()
    private val brandCode: String = savedStateHandle.get<String>("brandCode").orEmpty()

    // A missing name is kept as "", so the celebration title never fails.
    var firstName: String = ""
        private set

    var brandDetailContent: BrandDetailContent? = null
        private set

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
        viewModelScope.launch(dispatcherProvider.main()) { viewModelChannel.send(BrandDetailEvent.ShowProgress(true)) }
        disposables.add(
            useCaseFactory.fetchBrandDetail(brandCode)
                .observeOn(rxSchedulerProvider.mainScheduler)
                .subscribe({ content: BrandDetailContent ->
                    viewModelScope.launch(dispatcherProvider.main()) { LoadBrandDetailLambda(this@BrandDetailViewModel, content).invoke() }
                }, {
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
        viewModelScope.launch(dispatcherProvider.io()) {
            val offerCount = useCaseFactory.loadPromotionCount(false).blockingFirst()
            if (gamifiedOnboardingInteractor.isUserEligible(CelebrationType.FIRSTOFFER, offerCount = offerCount).value != true) {
                activate(itemIndex, position, item, false)
                return@launch
            }
            when (val result = gamifiedOnboardingInteractor.checkEligibility(CelebrationType.FIRSTOFFER)) {
                is Result2.Success -> activate(itemIndex, position, item, true)
                is Result2.Failure -> when (result.exception) {
                    is AuthException -> activate(itemIndex, position, item, false)
                    else -> launch(dispatcherProvider.main()) { EmitOfferLambda(this@BrandDetailViewModel, position, item).invoke() }
                }
            }
        }
    }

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
        viewModelScope.launch(dispatcherProvider.main()) { TrackPromoLambda(baseOffer, this@BrandDetailViewModel).invoke() }
    }

    fun openUrl(url: String) {
        viewModelScope.launch(dispatcherProvider.main()) { EmitMessageLambda(this@BrandDetailViewModel, url).invoke() }
    }

    /** The activation data of one bonus offer, with the failure code ("" on success). */
    fun activationMessage(itemIndex: Int, item: OfferContainer.AemOfferContainerItem, position: Int, failureCode: String) =
        item.offer.run {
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
        if (success) analyticsProvider.trackSupportSelect(message) else analyticsProvider.trackVideoAction(message)
    }

    /** Tracks the activation against the partner and has the offer lists reload. */
    fun trackPartnerActivation(partnerCode: String) {
        analyticsProviderCore.trackAnalyticEvent(AnalyticEvent("brand-details", ActionType.SUCCESS, listOf("activateSuccess", partnerCode)))
        rxBus.publish(UiEvent.OpenOffers)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
        viewModelChannel.close()
    }
}
