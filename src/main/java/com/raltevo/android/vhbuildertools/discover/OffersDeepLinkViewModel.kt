/*
 * Turns offer-screen navigation actions into a stream of section states and one-off screen
 * effects. onEvent sends each OffersNavAction to a private handler. Three loaders subscribe to
 * repository Rx streams, switch to the io scheduler, then start viewModelScope coroutines that
 * send OffersSectionState values into a buffered channel, which the screen reads as eventFlow. A
 * deep-link payload is stored in a field, read after a delay, routed to a section state, an
 * analytics call or a promo effect, and then cleared. Rx subscriptions are held until onCleared
 * disposes them and closes the channel.
 */
package com.raltevo.android.vhbuildertools.discover

import androidx.lifecycle.viewModelScope
import com.raltevo.android.vhbuildertools.analytics7.AnalyticsTracker2
import com.raltevo.android.vhbuildertools.analytics42.AnalyticsTracker
import com.raltevo.android.vhbuildertools.dashboard.OnboardingItemLoader
import com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider
import com.raltevo.android.vhbuildertools.eligibility.EligibilityService
import com.raltevo.android.vhbuildertools.events2.EventRelay
import com.raltevo.android.vhbuildertools.events2.UiEvent
import com.raltevo.android.vhbuildertools.featureflags.FeatureFlagSource
import com.raltevo.android.vhbuildertools.fragments.ScreenEffect
import com.raltevo.android.vhbuildertools.offeractivation.OfferActionViewModel
import com.raltevo.android.vhbuildertools.offeractivation.OfferCategory
import com.raltevo.android.vhbuildertools.user.GetFirstNameUseCase
import com.raltevo.android.vhbuildertools.repository.DashboardRepository
import com.raltevo.android.vhbuildertools.resources2.ResourceProvider
import io.reactivex.disposables.CompositeDisposable
import com.raltevo.android.vhbuildertools.schedulers2.SchedulerSource
import com.mivazo.frequentflyer.common.model.OfferContainer
import com.mivazo.frequentflyer.common.model.OfferTypeValue
import com.mivazo.frequentflyer.common.model.OffersTab
import com.mivazo.frequentflyer.scenes.deeplinking.toAnalyticsEvent
import com.mivazo.frequentflyer.scenes.deeplinking.DeepLinkPayload
import com.mivazo.frequentflyer.scenes.deeplinking.DeepLinkProcessor
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Extends OfferActionViewModel and passes most dependencies to it; rxBus and featureFlagManager
 * are not passed up and are used only here. actionChannel, used for promo effects, is not declared
 * in this class.
 */
internal class OffersDeepLinkViewModel(
    private val resourcesProvider: ResourceProvider,
    private val useCaseFactory: DashboardRepository,
    private val analyticsProvider: AnalyticsTracker2,
    private val analyticsProviderCore: AnalyticsTracker,
    private val rxBus: EventRelay,
    private val rxSchedulerProvider: SchedulerSource,
    private val dispatcherProvider: DispatcherProvider,
    private val velocityInteractor: OnboardingItemLoader,
    private val gamifiedOnboardingInteractor: EligibilityService,
    private val getFirstNameUseCase: GetFirstNameUseCase,
    private val featureFlagManager: FeatureFlagSource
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

    companion object

    /**
     * Holds every subscription the three loaders create. Each repeated action adds another
     * subscription, and none is removed before onCleared disposes them all.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * With a BUFFERED capacity, send suspends only when the buffer is full. receiveAsFlow hands
     * each element to just one collector, so two collectors of eventFlow would split the states
     * between them.
     */
    val eventChannel: Channel<OffersSectionState> = Channel(Channel.BUFFERED)
    val eventFlow: Flow<OffersSectionState> = eventChannel.receiveAsFlow()

    /**
     * The deep link waiting to be handled. onDeepLinkReceived sets it, and handleDeepLink clears
     * it after routing; null means there is nothing to process.
     */
    private var deepLinkPayload: DeepLinkPayload? = null

    /**
     * Waits 2000 ms on the io dispatcher and only then reads the field, so it uses whatever
     * payload is stored at that moment. If two payloads arrive inside the window, both coroutines
     * read the later one. The first to finish clears it, so the second returns early.
     */
    private fun handleDeepLink() {
        viewModelScope.launch(dispatcherProvider.io) {
            delay(2000)

            // Returning here also skips the clearing and the ShowLoading publish at the end.
            val payload = deepLinkPayload ?: return@launch

            // OFFER_DISCOVER only reports analytics. The two list routes open a detail section.
            // The promo routes emit an effect only when a promo code is present. Any other route
            // does nothing here but still reaches the clearing below.
            when (payload.route) {
                DeepLinkProcessor.DeepLinkRoute.OFFER_DISCOVER -> {
                    val analyticsEvent = payload.toAnalyticsEvent("discover")
                    analyticsProvider.trackPreferenceAction(analyticsEvent)
                }

                DeepLinkProcessor.DeepLinkRoute.LATEST_BONUS_OFFERS -> {
                    eventChannel.send(
                        element = OffersSectionState.DetailSection(
                            type = OfferCategory.BONUS,
                            partnerCategory = null,
                            payload = deepLinkPayload
                        )
                    )
                }

                DeepLinkProcessor.DeepLinkRoute.ALWAYS_ON_OFFERS -> {
                    eventChannel.send(
                        element = OffersSectionState.DetailSection(
                            type = OfferCategory.ALWAYS_ON,
                            partnerCategory = null,
                            payload = deepLinkPayload
                        )
                    )
                }

                DeepLinkProcessor.DeepLinkRoute.ACTIVATION_OFFER,
                DeepLinkProcessor.DeepLinkRoute.BAU_OFFER -> {
                    // A payload without offerPromoCode sends no effect for these routes, yet it is
                    // still cleared and ShowLoading is still published.
                    payload.offerPromoCode?.let { safePromoCode ->
                        actionChannel.send(
                            element = ScreenEffect.PromoPayload(
                                promocode = safePromoCode,
                                payload = payload
                            )
                        )
                    }
                }

                // Uses the PromoDeepLink effect, not PromoPayload, so the screen can tell estore
                // offers apart from activation and BAU offers.
                DeepLinkProcessor.DeepLinkRoute.ESTORE_OFFER -> {
                    payload.offerPromoCode?.let { safePromoCode ->
                        actionChannel.send(
                            element = ScreenEffect.PromoDeepLink(
                                promocode = safePromoCode,
                                deepLinkPayload = payload
                            )
                        )
                    }
                }

                else -> Unit
            }

            // Clearing after the when means a later call without a new payload stops at the early
            // return.
            deepLinkPayload = null
            // Published after every payload that got past the null check, whether or not a route
            // matched.
            rxBus.publish(event = UiEvent.ShowLoading)
        }
    }

    /**
     * Each emission sends three states in order: the liked-brand list or LoadingSection, then a
     * position state, then VisibleSection(false). For example, count 4 gives PositionSection(4),
     * while count 3 gives ClearSection. An error sends only VisibleSection(false).
     */
    private fun observeOfferCounts() {
        disposables.add(
            useCaseFactory.loadLikedBrandsState(forceRefresh = true)
                .observeOn(rxSchedulerProvider.ioScheduler)
                .subscribe(
                    { result ->
                        viewModelScope.launch(dispatcherProvider.io) {
                            val (items, count) = result

                            when {
                                items.isNotEmpty() -> {
                                    eventChannel.send(
                                        element = OffersSectionState.LikedBrandSection(
                                            likedBrandOffers = items
                                        )
                                    )
                                }

                                else -> {
                                    eventChannel.send(element = OffersSectionState.LoadingSection)
                                }
                            }

                            when {
                                count > 3 -> {
                                    eventChannel.send(
                                        element = OffersSectionState.PositionSection(
                                            position = count
                                        )
                                    )
                                }

                                else -> {
                                    eventChannel.send(element = OffersSectionState.ClearSection)
                                }
                            }

                            eventChannel.send(element = OffersSectionState.VisibleSection(visible = false))
                        }
                    },
                    { throwable ->
                        viewModelScope.launch(dispatcherProvider.io) {
                            eventChannel.send(element = OffersSectionState.VisibleSection(visible = false))
                        }
                    }
                )
        )
    }

    /**
     * For the merged offers, a non-empty first list becomes AlwaysOnSection after filterEarnList.
     * That list may be empty when the earn flag removes every entry. An empty first list gives
     * EmptySection. A second value of 7 gives CountSection(7), while 6 gives ErrorSection. An
     * error sends EmptySection only.
     */
    private fun observeBonusOffers() {
        disposables.add(
            useCaseFactory.loadMergedOffers(forceRefresh = true)
                .observeOn(rxSchedulerProvider.ioScheduler)
                .subscribe(
                    { result ->
                        viewModelScope.launch(dispatcherProvider.io) {
                            when {
                                result.first.isNotEmpty() -> {
                                    eventChannel.send(
                                        element = OffersSectionState.AlwaysOnSection(
                                            alwaysOnOffers = filterEarnList(result.first)
                                        )
                                    )
                                }

                                else -> {
                                    eventChannel.send(element = OffersSectionState.EmptySection)
                                }
                            }

                            when {
                                result.second > 6 -> {
                                    eventChannel.send(element = OffersSectionState.CountSection(count = result.second))
                                }

                                else -> {
                                    eventChannel.send(element = OffersSectionState.ErrorSection)
                                }
                            }
                        }
                    },
                    { throwable ->
                        viewModelScope.launch(dispatcherProvider.io) {
                            eventChannel.send(element = OffersSectionState.EmptySection)
                        }
                    }
                )
        )
    }

    /**
     * Sends EnabledSection(true) from its own coroutine before subscribing. On success and on
     * error, EnabledSection(false) is the last state sent. On success, the first list decides
     * between LatestBonusSection and LoadMoreSection. The second value decides IndexSection when
     * above 3, for example 4, and RefreshSection when 3 or less.
     */
    private fun observeEarnPoints() {
        viewModelScope.launch(dispatcherProvider.io) {
            eventChannel.send(element = OffersSectionState.EnabledSection(enabled = true))
        }

        disposables.add(
            useCaseFactory.fetchFeatureContent(forceRefresh = true)
                .observeOn(rxSchedulerProvider.ioScheduler)
                .subscribe(
                    { result ->
                        viewModelScope.launch(dispatcherProvider.io) {
                            when {
                                result.first.isNotEmpty() -> {
                                    eventChannel.send(
                                        element = OffersSectionState.LatestBonusSection(
                                            latestBonusOffers = filterEarnList(result.first)
                                        )
                                    )
                                }

                                else -> {
                                    eventChannel.send(element = OffersSectionState.LoadMoreSection)
                                }
                            }

                            when {
                                result.second > 3 -> {
                                    eventChannel.send(element = OffersSectionState.IndexSection(index = result.second))
                                }

                                else -> {
                                    eventChannel.send(element = OffersSectionState.RefreshSection)
                                }
                            }

                            eventChannel.send(element = OffersSectionState.EnabledSection(enabled = false))
                        }
                    },
                    { throwable ->
                        viewModelScope.launch(dispatcherProvider.io) {
                            eventChannel.send(element = OffersSectionState.LoadMoreSection)
                            eventChannel.send(element = OffersSectionState.EnabledSection(enabled = false))
                        }
                    }
                )
        )
    }

    /**
     * Reads the flag on every call. With earnTabEnabled off, the input list is returned unchanged.
     * With it on, only offers whose offerType is one of the ten EARN_ values below are kept. For
     * example, offers typed EARN_BONUS_POINTS, some other type, and null give a one-item list.
     */
    private fun filterEarnList(allOffers: List<OfferContainer>): List<OfferContainer> {
        var earnOffers = allOffers

        // The filter runs before the function returns, so the filtered list is what it returns.
        run {
            if (featureFlagManager.isFeatureEnabled(featureName = "earnTabEnabled")) {
                earnOffers = allOffers.filter { offer ->
                    val offerType = offer.getContainedOffer()?.aemContent?.offerType

                    // A missing contained offer, aemContent or offerType yields null, which falls
                    // to else, so such offers are dropped while the flag is on.
                    when (offerType) {
                        OfferTypeValue.EARN_BASE_POINTS,
                        OfferTypeValue.EARN_BASE_POINTS_TRANSFER,
                        OfferTypeValue.EARN_BASE_STATUS_CREDITS,
                        OfferTypeValue.EARN_BASE_POINTS_STATUS_CREDITS,
                        OfferTypeValue.EARN_BONUS_POINTS,
                        OfferTypeValue.EARN_BONUS_POINTS_CROSS_PARTNER_BUNDLE,
                        OfferTypeValue.EARN_BONUS_POINTS_TRANSFER,
                        OfferTypeValue.EARN_BONUS_POINTS_COMPETITION,
                        OfferTypeValue.EARN_BONUS_STATUS_CREDITS,
                        OfferTypeValue.EARN_BONUS_POINTS_STATUS_CREDITS -> true

                        else -> false
                    }
                }
            }
        }

        return earnOffers
    }

    /**
     * A null payload is stored as well. handleDeepLink then waits the delay and exits without
     * publishing anything.
     */
    private fun onDeepLinkReceived(payload: DeepLinkPayload?) {
        deepLinkPayload = payload
        handleDeepLink()
    }

    /**
     * Publishes the same event that handleBonusOffer sends for the LikeMore item.
     */
    private fun openBrandsTab() {
        rxBus.publish(
            event = UiEvent.SelectOffersCategory(
                category = null,
                tab = OffersTab.BRANDS
            )
        )
    }

    /**
     * Only records a screen view; no section state is sent.
     */
    private fun trackDiscover() {
        analyticsProvider.trackScreen("discover")
    }

    /**
     * Analytics runs before the state is sent, inside one io coroutine, so the inbox selection is
     * tracked even if the send suspends on a full buffer.
     */
    private fun selectOffersSection(offerTypeSection: OfferCategory) {
        viewModelScope.launch(dispatcherProvider.io) {
            with(analyticsProvider) {
                trackInboxSelect(offerTypeSection.analyticsKey)
            }
            eventChannel.send(element = OffersSectionState.TypeSection(type = offerTypeSection))
        }
    }

    /**
     * The LikeMore item switches to the brands tab instead of the parent's handling. Every other
     * item goes to the parent, with index passed as count and itemIndex as position.
     */
    override fun handleBonusOffer(
        index: Int,
        bonusOffer: OfferContainer,
        itemIndex: Int,
        screenName: String,
        offersSection: OfferCategory,
    ) {
        when (bonusOffer) {
            is OfferContainer.LikeMoreBrands.LikeMore -> {
                rxBus.publish(
                    event = UiEvent.SelectOffersCategory(
                        category = null,
                        tab = OffersTab.BRANDS
                    )
                )
            }

            else -> super.handleBonusOffer(
                count = index,
                bonusOffer = bonusOffer,
                position = itemIndex,
                screenName = screenName,
                offersSection = offersSection
            )
        }
    }

    /**
     * Disposing stops further Rx callbacks from starting new sends, and closing the channel ends
     * the flow for its collectors.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
        eventChannel.close()
    }

    /**
     * Runs the dispatch in viewModelScope. Most handlers start their own io coroutine or Rx
     * subscription, so the work finishes after this returns.
     */
    fun onEvent(event: OffersNavAction) {
        viewModelScope.launch {
            when (event) {
                is OffersNavAction.OpenDeepLinkAction -> onDeepLinkReceived(payload = event.payload)
                is OffersNavAction.RetryAction -> observeOfferCounts()
                // Each loader action subscribes again with forceRefresh set to true, adding a new
                // subscription to disposables on every call.
                OffersNavAction.DismissAction -> observeBonusOffers()
                OffersNavAction.RefreshAction -> observeEarnPoints()
                OffersNavAction.CloseAction -> openBrandsTab()
                OffersNavAction.BackAction -> trackDiscover()
                is OffersNavAction.OpenOfferTypeAction -> selectOffersSection(offerTypeSection = event.offerType)
            }
        }
    }
}
