/*
 * Turns taps on bonus offer cards into offer activation, navigation effects and analytics for a
 * screen. publishEvent routes each BonusOfferAction either to handleBonusOffer, which opens the
 * promo or merchant, or to handleBonusAemOffer. That handler checks first-offer celebration
 * eligibility on the IO dispatcher and then activates the offer through the repository's Rx
 * stream. Activation results are observed on the main scheduler and become ScreenEffect values
 * sent through actionChannel, which the UI collects as actionFlow. getTrackingMetadata builds the
 * analytics payload that every tracking helper uses. onCleared disposes the pending Rx
 * subscription and closes the channel, which most sends check for first.
 */
package com.raltevo.android.vhbuildertools.offeractivation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.raltevo.android.vhbuildertools.analytics42.ActionType
import com.raltevo.android.vhbuildertools.analytics42.AnalyticEvent
import com.raltevo.android.vhbuildertools.analytics42.AnalyticsTracker
import com.raltevo.android.vhbuildertools.analytics42.withOfferDetails
import com.raltevo.android.vhbuildertools.analytics7.AnalyticsTracker2
import com.raltevo.android.vhbuildertools.analytics7.OfferAnalyticsMapper
import com.raltevo.android.vhbuildertools.appwiring.CelebrationType
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.errors3.AuthException
import com.raltevo.android.vhbuildertools.dashboard.OnboardingItemLoader
import com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider
import com.raltevo.android.vhbuildertools.eligibility.EligibilityService
import com.raltevo.android.vhbuildertools.fragments.BonusOfferAction
import com.raltevo.android.vhbuildertools.fragments.ScreenEffect
import com.raltevo.android.vhbuildertools.offers3.BonusOfferAnalyticsData
import com.raltevo.android.vhbuildertools.onboarding3.Result2
import com.raltevo.android.vhbuildertools.user.GetFirstNameUseCase
import com.raltevo.android.vhbuildertools.repository.DashboardRepository
import com.raltevo.android.vhbuildertools.resources2.ResourceProvider
import com.raltevo.android.vhbuildertools.schedulers2.SchedulerSource
import com.mivazo.frequentflyer.common.model.CampaignType
import com.mivazo.frequentflyer.common.model.OfferContainer
import com.mivazo.frequentflyer.common.model.RemoteConfig
import com.mivazo.frequentflyer.data.vff.api.model.ActivationError
import com.mivazo.frequentflyer.data.vff.api.model.ActivationResult
import com.mivazo.frequentflyer.ui.celebrationscreen.model.Celebration
import com.mivazo.frequentflyer.ui.celebrationscreen.model.CelebrationStates
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Abstract but declares no abstract members; subclasses can override handleBonusOffer and
 * handleBonusAemOffer to change how taps are handled while reusing activation, effects and
 * tracking.
 */
public abstract class OfferActionViewModel(
    private val resourcesProvider: ResourceProvider,
    private val useCaseFactory: DashboardRepository,
    private val analyticsProvider: AnalyticsTracker2,
    private val analyticsProviderCore: AnalyticsTracker,
    private val rxSchedulerProvider: SchedulerSource,
    private val dispatcherProvider: DispatcherProvider,
    private val velocityInteractor: OnboardingItemLoader,
    private val gamifiedOnboardingInteractor: EligibilityService,
    private val getFirstNameUseCase: GetFirstNameUseCase,
) : ViewModel() {
    /**
     * Every screen effect goes through this channel. With a BUFFERED capacity, send suspends only
     * once the buffer is full, so effects queue while no collector is active. Once onCleared
     * closes it, isClosedForSend becomes true.
     */
    public val actionChannel: Channel<ScreenEffect> = Channel(Channel.BUFFERED)

    /**
     * receiveAsFlow hands each effect to exactly one collector; if several collectors exist, they
     * share the effects rather than each getting a copy.
     */
    public val actionFlow: Flow<ScreenEffect> = actionChannel.receiveAsFlow()

    /**
     * Holds the activation subscription made in activateOffer, so a result arriving after the
     * ViewModel is cleared does not reach its callbacks.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * Set only by loadFirstName, and read only in the celebration branch of activateOffer. That
     * branch runs only when showCelebration is true, which happens only after loadFirstName in the
     * eligible path.
     */
    private lateinit var firstName: String

    /**
     * Builds the analytics tracking metadata for an offer.
     *
     * Supports two offer types:
     * 1. [OfferContainer.AemOfferContainerItem]: reads the AEM content, promo and loyalty promotion details.
     * 2. [OfferContainer.EStoreOfferContainerItem]: reads the merchant offer details.
     *
     * @param count The activation stack count of the offer.
     * @param offer The offer container to extract data from.
     * @param rank The position of the offer in the list.
     * @param activationFailureCode The error code of a failed activation, empty otherwise.
     * @return The metadata, or null for any other offer type.
     */
    private fun getTrackingMetadata(
        count: Int,
        offer: OfferContainer,
        rank: Int,
        activationFailureCode: String = "",
    ): BonusOfferAnalyticsData? =
        when (offer) {
            is OfferContainer.AemOfferContainerItem ->
                offer.offer.run {
                    // For AEM offers partnerId is fixed at "0". For eStore offers, promoCode is built
                    // from the merchant id, e.g. "Offer - eStore - 42" for id "42", and partnerId
                    // is that id.
                    val promoCode = aemContent.promoCode
                    // For AEM offers, activation fields come from loyaltyPromotion. When it is
                    // null, isActivationOffer is false, offerActivated is false, and the end date
                    // and cap are empty strings. offerId is read from the metadata map under
                    // "offerid" and is null when the map is null.
                    BonusOfferAnalyticsData(
                        promoCode = promoCode,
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
                        position = rank.toString(),
                        activationFailureResponse = activationFailureCode,
                        isEStore = false,
                        eStoreRate = "",
                        count = count.toString(),
                        offerId = aemContent.analyticsMetadataMap?.get("offerid"),
                        ctaUrl = ctaContainer?.ctaUrl
                    )
                }

            is OfferContainer.EStoreOfferContainerItem ->
                BonusOfferAnalyticsData(
                    promoCode = "Offer - eStore - ${offer.merchantOffer.id}",
                    promoLabel = "view_all",
                    partnerName = offer.merchantOffer.name,
                    partnerCategory = offer.merchantOffer.getPartnerCategory(resourcesProvider.getString(StringIds.partnerCategoryKey)),
                    partnerId = offer.merchantOffer.id,
                    analyticsMetadataMap = null,
                    isActivationOffer = false,
                    offerActivated = null,
                    activationEndDate = "",
                    activationCapAvail = "",
                    offerType = "bonus_points",
                    position = rank.toString(),
                    activationFailureResponse = "",
                    isEStore = true,
                    eStoreRate = offer.merchantOffer.rate,
                    count = count.toString(),
                    offerId = null,
                    ctaUrl = null
                )

            else -> null
        }

    /**
     * A null first name from the use case is stored as an empty string, so the celebration title
     * is still formatted without a null argument.
     */
    private fun loadFirstName() {
        firstName = getFirstNameUseCase().orEmpty()
    }

    /**
     * Reports a successful activation on the core tracker rather than on AnalyticsTracker2, which
     * handles the other offer events.
     */
    private fun trackActivationSuccess(
        metadata: BonusOfferAnalyticsData,
        screenName: String,
        analyticsKey: String,
    ) {
        // The section-aware offer map is flattened to strings, with null values becoming "". A
        // fixed "quickActivateSuccess" context is attached, and withOfferDetails then adds the CTA
        // URL, offer id and partner details from the same metadata.
        val event = AnalyticEvent(
            screenName = screenName,
            trackAction = ActionType.SUCCESS,
            contextualInfo = listOf("quickActivateSuccess"),
            additionalMetaData = OfferAnalyticsMapper
                .mapOfferWithSection(metadata, analyticsKey).mapValues { it.value?.toString().orEmpty() }.toMutableMap(),
        ).withOfferDetails(
            url = metadata.ctaUrl,
            offerId = metadata.offerId,
            partnerName = metadata.partnerName,
            partnerCategory = metadata.partnerCategory,
            forceAppLead = true,
        )
        analyticsProviderCore.trackAnalyticEvent(event)
    }

    /**
     * Tracks the quick activation of an offer.
     *
     * @param count The activation stack count of the offer.
     * @param offerWrapper The wrapper containing the offer.
     * @param rank The visual position of the offer.
     * @param screenname The source screen.
     * @param analyticsKey The section the offer belongs to.
     */
    private fun launchQuickActivate(
        count: Int,
        offerWrapper: OfferContainer.AemOfferContainerItem,
        rank: Int,
        screenname: String,
        analyticsKey: OfferCategory,
    ) {
        // Runs on the default dispatcher so building metadata and tracking stay off the main
        // thread. An AEM item always yields non-null metadata, so trackInboxAction is always
        // called.
        viewModelScope.launch(dispatcherProvider.default()) {
            getTrackingMetadata(count, offerWrapper, rank)?.let {
                analyticsProvider.trackInboxAction(it, screenname, analyticsKey.analyticsKey)
            }
        }
    }

    /**
     * Picks the tracker call by outcome. Success goes through trackActivationSuccess, and failure
     * goes through trackAncillaryOffer with metadata that carries the failure code. Null metadata
     * tracks nothing.
     */
    private fun notifyActivationResult(
        success: Boolean,
        metadata: BonusOfferAnalyticsData?,
        screenname: String,
        analyticsKey: OfferCategory,
    ) {
        viewModelScope.launch(dispatcherProvider.default()) {
            if (success) {
                metadata?.let { trackActivationSuccess(it, screenname, analyticsKey.analyticsKey) }
            } else {
                metadata?.let { analyticsProvider.trackAncillaryOffer(it, screenname, analyticsKey.analyticsKey) }
            }
        }
    }

    private fun notifyOfferActivated(
        count: Int,
        offer: OfferContainer,
        rank: Int,
        screenname: String,
        analyticsKey: OfferCategory,
    ) {
        // Only AEM and eStore containers produce metadata, so taps on any other container type
        // send no message-action event. An empty analytics key is passed as null instead of "".
        viewModelScope.launch(dispatcherProvider.default()) {
            getTrackingMetadata(count, offer, rank)?.let {
                analyticsProvider.trackMessageAction(
                    it,
                    screenname,
                    analyticsKey.screenName,
                    analyticsKey.analyticsKey.ifEmpty { null },
                )
            }
        }
    }

    /**
     * Launched in viewModelScope, so events published after the ViewModel is cleared never run.
     * Each handler starts its own coroutines, so this one finishes as soon as the handler returns.
     */
    public fun publishEvent(event: BonusOfferAction) {
        viewModelScope.launch {
            when (event) {
                is BonusOfferAction.AemBonusOffer -> {
                    // The cards' click listeners fill position with the list's size and count with the card's index.
                    handleBonusAemOffer(
                        event.position,
                        event.bonusAemOffer,
                        event.count,
                        event.screenName,
                        event.offersSection,
                    )
                }

                is BonusOfferAction.ContainerBonusOffer -> {
                    // Container offers pass count and position through in the handler's parameter
                    // order.
                    handleBonusOffer(
                        event.count,
                        event.bonusOffer,
                        event.position,
                        event.screenName,
                        event.offersSection,
                    )
                }
            }
        }
    }

    /**
     * Activates the offer. Once the result arrives, the screen effects are emitted
     * (celebration, updated offer, campaign, error message), the outcome is tracked
     * and the screen is dismissed.
     *
     * @param offer The wrapper containing the offer details.
     * @param rank The position of the offer, used for the offer update and analytics.
     * @param showCelebration Whether a successful activation shows the first offer celebration.
     */
    private fun activateOffer(
        count: Int,
        offer: OfferContainer.AemOfferContainerItem,
        rank: Int,
        screenname: String,
        analyticsKey: OfferCategory,
        showCelebration: Boolean = false,
    ) {
        // Adding the subscription to disposables ties its lifetime to the ViewModel. Results are
        // observed on the main scheduler and then wrapped in a main-dispatcher coroutine, because
        // Channel.send is a suspending call.
        disposables.add(
            useCaseFactory
                .activateOffer(offer.offer)
                .observeOn(rxSchedulerProvider.mainScheduler)
                .subscribe(
                    { (activationResult: ActivationResult, remoteConfig: RemoteConfig) ->
                        viewModelScope.launch(dispatcherProvider.main()) {
                            // The celebration is emitted only when requested and while the channel
                            // is still open and the scope is active. Sending on a closed channel
                            // would throw.
                            if (showCelebration &&
                                !actionChannel.isClosedForSend &&
                                viewModelScope.isActive
                            ) {
                                // The title is formatted with the first name loaded earlier. For
                                // example, an empty name still yields the template with ""
                                // substituted.
                                val title =
                                    resourcesProvider.getString(
                                        StringIds.firstOfferTitle,
                                        firstName,
                                    )
                                val description =
                                    resourcesProvider.getString(
                                        StringIds.firstOfferDescription
                                    )

                                // The celebration's task code is the same "FIRSTOFFER" literal
                                // shown on the screen.
                                val celebration =
                                    Celebration(
                                        title = title,
                                        description = description,
                                        taskCodeString = "FIRSTOFFER",
                                    )
                                // Sent before ShowOffer and Dismiss, so the collector sees the
                                // celebration first. On success the order is Celebrate (optional),
                                // ShowOffer, ShowCampaign (optional), Dismiss.
                                actionChannel.send(
                                    ScreenEffect.Celebrate(
                                        celebrationState = CelebrationStates.SUCCESS,
                                        celebrationContent = celebration,
                                    ),
                                )
                            }
                            // Replaces the card at rank with the offer returned by the activation,
                            // so its activated state shows without a reload.
                            actionChannel.send(
                                ScreenEffect.ShowOffer(
                                    position = rank,
                                    offer = activationResult.updatedOffer,
                                ),
                            )
                            // A campaign effect is emitted only if remote config has a campaign
                            // and that campaign matches the updated offer's promotion code. An
                            // offer with no loyalty promotion is checked with an empty code.
                            remoteConfig.campaign?.let { campaign ->
                                if (campaign.isCampaignActivationOffer(
                                        activationResult.updatedOffer.loyaltyPromotion?.promotionCode.orEmpty(),
                                    )
                                ) {
                                    actionChannel.send(ScreenEffect.ShowCampaign(CampaignType.TYPE_ACTIVATED))
                                }
                            }

                            // A silent error does not change the screen effects, which already
                            // showed the updated offer. It only switches the analytics to the
                            // failure event, carrying the error code from its fault detail.
                            if (activationResult.silentError == null) {
                                notifyActivationResult(
                                    true,
                                    getTrackingMetadata(count, offer, rank),
                                    screenname,
                                    analyticsKey,
                                )
                            } else {
                                notifyActivationResult(
                                    false,
                                    getTrackingMetadata(count, offer, rank, activationResult.silentError.error.fault.detail.errorCode),
                                    screenname,
                                    analyticsKey,
                                )
                            }

                            // Dismiss is sent last, after every other effect, so the screen closes
                            // only once the updated card and any celebration or campaign are
                            // queued.
                            actionChannel.send(ScreenEffect.Dismiss)
                        }
                    },
                    { error ->
                        viewModelScope.launch(dispatcherProvider.main()) {
                            // Only an ActivationError carries a fault code. Any other throwable,
                            // or a missing fault or detail, gives an empty code.
                            val errorCode =
                                (error as? ActivationError)?.error?.fault?.detail?.errorCode.orEmpty()
                            // When the channel is closed or the scope inactive, no effect can be
                            // delivered, so only the failure is tracked before returning.
                            if (actionChannel.isClosedForSend ||
                                !viewModelScope.isActive
                            ) {
                                notifyActivationResult(
                                    false,
                                    getTrackingMetadata(count, offer, rank, errorCode),
                                    screenname,
                                    analyticsKey,
                                )
                                return@launch
                            }
                            // An offer-specific message for the error code is used first, with the
                            // generic error string as the fallback. For example, an empty code
                            // that the offer does not map falls back to the generic message.
                            val message =
                                offer.offer.getErrorMessage(errorCode)
                                    ?: resourcesProvider.getString(StringIds.genericErrorMessage)
                            // In the celebration flow, a fixed activation-failed title and message
                            // are shown instead of the error-specific one. Otherwise ShowError
                            // carries the throwable, uses the error code as its title and the
                            // resolved message as its body.
                            if (showCelebration) {
                                actionChannel.send(
                                    ScreenEffect.ShowMessage(
                                        message = resourcesProvider.getString(StringIds.activationFailedMessage),
                                        title = resourcesProvider.getString(StringIds.activationFailedTitle),
                                    ),
                                )
                            } else {
                                actionChannel.send(
                                    ScreenEffect.ShowError(
                                        throwable = error,
                                        title = errorCode,
                                        message = message,
                                    ),
                                )
                            }
                            // Re-emits the original, unactivated offer at rank so the card returns
                            // to its state before the tap. No Dismiss follows on this path.
                            actionChannel.send(ScreenEffect.ShowOffer(rank, offer.offer))
                            // The failure is tracked after the UI effects, with the same error
                            // code used for the message.
                            notifyActivationResult(
                                false,
                                getTrackingMetadata(count, offer, rank, errorCode),
                                screenname,
                                analyticsKey,
                            )
                        }
                    },
                ),
        )
    }

    /**
     * AEM offers emit their promo code as a payload. eStore offers open the merchant. Any other
     * container type only goes through the tracking call, which produces no event for it.
     */
    protected open fun handleBonusOffer(
        count: Int,
        bonusOffer: OfferContainer,
        position: Int,
        screenName: String,
        offersSection: OfferCategory,
    ) {
        // notifyOfferActivated launches its own coroutine, so tracking runs alongside the send
        // rather than before it.
        viewModelScope.launch(dispatcherProvider.main()) {
            notifyOfferActivated(count, bonusOffer, position, screenName, offersSection)

            when (bonusOffer) {
                is OfferContainer.AemOfferContainerItem -> {
                    actionChannel.send(
                        ScreenEffect.PromoPayload(bonusOffer.offer.aemContent.promoCode),
                    )
                }

                is OfferContainer.EStoreOfferContainerItem -> {
                    actionChannel.send(
                        ScreenEffect.ShowMerchant(bonusOffer.merchantOffer),
                    )
                }

                else -> {}
            }
        }
    }

    /**
     * Handles a tap on an AEM bonus offer and decides whether its activation shows the
     * "first offer" celebration.
     *
     * 1. **Standard flow:** If the user is not eligible for the celebration, the offer is activated
     *    without it.
     * 2. **Celebration flow:** If the eligibility check succeeds, the first name is loaded and the offer
     *    is activated with the celebration.
     * 3. **Failure flow:** If the eligibility check fails with an [AuthException], the offer is activated
     *    without the celebration; any other failure restores the offer and shows a message.
     *
     * The quick activation is tracked in every case.
     */
    protected open fun handleBonusAemOffer(
        count: Int,
        bonusAemOffer: OfferContainer.AemOfferContainerItem,
        position: Int,
        screenName: String,
        offersSection: OfferCategory,
    ) {
        // The outer coroutine runs on main, and the eligibility work moves to a child on the IO
        // dispatcher because the interactor calls there are suspending lookups.
        viewModelScope.launch(dispatcherProvider.main()) {
            launch(dispatcherProvider.io()) {
                // The current offer count is fed into the eligibility check, so whether the
                // celebration applies depends on how many offers the loader reports.
                val velocityCount = velocityInteractor.velocityCount()
                // Only an explicit true counts as eligible; false or a null value sends the offer
                // down the standard path.
                val isEligible =
                    gamifiedOnboardingInteractor
                        .isUserEligible(
                            CelebrationType.FIRSTOFFER,
                            offerCount = velocityCount,
                        ).value == true

                if (!isEligible) {
                    // Path A: standard activation
                    activateOffer(
                        count = count,
                        offer = bonusAemOffer,
                        rank = position,
                        screenname = screenName,
                        analyticsKey = offersSection,
                    )
                    return@launch
                }
                // A second, result-typed check runs only for users who passed the first one. Its
                // outcome decides between the celebration, the fallback activation and restoring
                // the card.
                val result =
                    gamifiedOnboardingInteractor.checkEligibility(
                        CelebrationType.FIRSTOFFER,
                    )
                when (result) {
                    is Result2.Success -> {
                        // Path B: celebration flow
                        loadFirstName()
                        activateOffer(
                            count = count,
                            offer = bonusAemOffer,
                            rank = position,
                            screenname = screenName,
                            analyticsKey = offersSection,
                            showCelebration = true,
                        )
                    }

                    is Result2.Failure -> {
                        // If the screen is gone, the flow stops here. This also means no
                        // activation is attempted for an AuthException.
                        if (actionChannel.isClosedForSend || !viewModelScope.isActive) return@launch
                        when (result.exception) {
                            is AuthException -> {
                                // Path A (fallback): on an auth error, activate without the celebration
                                activateOffer(
                                    count = count,
                                    offer = bonusAemOffer,
                                    rank = position,
                                    screenname = screenName,
                                    analyticsKey = offersSection,
                                    showCelebration = false,
                                )
                            }
                            else -> {
                                // A main-dispatcher child is used for the sends because the
                                // enclosing coroutine runs on the IO dispatcher.
                                launch(dispatcherProvider.main()) {
                                    // Restores the untouched offer at its position before showing
                                    // the fallback message, so the card does not stay in a pending
                                    // state.
                                    actionChannel.send(
                                        ScreenEffect.ShowOffer(
                                            position = position,
                                            offer = bonusAemOffer.offer,
                                        ),
                                    )

                                    actionChannel.send(
                                        ScreenEffect.ShowMessage(
                                            message = resourcesProvider.getString(StringIds.activationFallbackMessage),
                                            title = resourcesProvider.getString(StringIds.activationFallbackTitle),
                                        ),
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // Runs right after the eligibility coroutine is launched, without waiting for it. Inbox
        // tracking is therefore recorded before, and independently of, the activation outcome.
        launchQuickActivate(
            count = count,
            offerWrapper = bonusAemOffer,
            rank = position,
            screenname = screenName,
            analyticsKey = offersSection,
        )
    }

    /**
     * Disposing the subscription before closing the channel stops late activation callbacks from
     * starting, and the close makes the isClosedForSend guards return true for coroutines still
     * running.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
        actionChannel.close()
    }
}
