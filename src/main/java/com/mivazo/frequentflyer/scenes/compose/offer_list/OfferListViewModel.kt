/*
 * Turns OfferListEvent inputs from the offer-list screen into list state and one-shot navigation
 * actions. onAction dispatches each event: a load asks nbaInteractor for an mbox's offers, passes
 * them through useCaseFactory.removeNbaOffers and writes the result into state; a tap is tracked
 * and then mapped by its CTA type to an OfferListAction sent on a buffered channel; a dismissal
 * saves the nbaId and filters it out of state. selectedTab is shared state: a load sets it, and
 * the header title, every analytics event and every metadata map read it as nbaParentTask, so
 * anything tracked before the first load reports EARN. Rx subscriptions are collected in
 * disposables and disposed in onCleared.
 */
package com.mivazo.frequentflyer.scenes.compose.offer_list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.raltevo.android.vhbuildertools.analytics42.ActionType
import com.raltevo.android.vhbuildertools.analytics42.AnalyticEvent
import com.raltevo.android.vhbuildertools.analytics42.AnalyticsTracker
import com.raltevo.android.vhbuildertools.analytics42.withOfferDetails
import com.raltevo.android.vhbuildertools.repository.DashboardRepository
import com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider
import com.raltevo.android.vhbuildertools.prefetch.AppSource
import com.raltevo.android.vhbuildertools.nba.NbaCarouselViewModel
import com.raltevo.android.vhbuildertools.nba.BucketType
import com.raltevo.android.vhbuildertools.nba.NBAOffer as NbaOffer
import com.raltevo.android.vhbuildertools.resources2.ResourceProvider
import com.raltevo.android.vhbuildertools.schedulers2.SchedulerSource
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.analytics7.AnalyticsTracker2
import com.raltevo.android.vhbuildertools.cn.NbaOffersUiState
import com.mivazo.frequentflyer.common.model.CtaType
import com.mivazo.frequentflyer.common.model.OffersTab
import com.mivazo.frequentflyer.common.model.PartnerCategory
import com.mivazo.frequentflyer.common.model.RbeAnchorTag
import com.mivazo.frequentflyer.scenes.deeplinking.LocalMetaData
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class OfferListViewModel(
    private val useCaseFactory: DashboardRepository,
    private val nbaInteractor: NbaCarouselViewModel,
    private val analyticsProvider: AnalyticsTracker2,
    private val analyticsProviderCore: AnalyticsTracker,
    private val resourcesProvider: ResourceProvider,
    private val rxSchedulerProvider: SchedulerSource,
    private val dispatcherProvider: DispatcherProvider
) : ViewModel() {

    /**
     * Holds the Rx subscriptions made by loadOffers and observeDashboardTags, so that onCleared
     * can dispose them and their callbacks stop once the view model is cleared.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    private val mutableState = MutableStateFlow(NbaOffersUiState())
    val state: StateFlow<NbaOffersUiState> = mutableState

    /**
     * Navigation goes through a buffered channel rather than state: receiveAsFlow hands each
     * action to a single collector once, and actions sent while nothing collects wait in the
     * buffer instead of being replayed later.
     */
    private val eventChannel = Channel<OfferListAction>(Channel.BUFFERED)
    val events: Flow<OfferListAction> = eventChannel.receiveAsFlow()
    /**
     * Starts as EARN and changes only when a load finds a bucket for its mbox.
     */
    private var selectedTab: BucketType = BucketType.EARN

    /**
     * The only public entry point; every screen event is routed to exactly one private handler.
     */
    fun onAction(action: OfferListEvent) {
        when (action) {
            is OfferListEvent.LoadOffers -> loadOffers(action.mboxName)
            is OfferListEvent.OnOfferItemTapped -> onOfferTapped(action.offer)
            is OfferListEvent.OnDismissOfferTapped -> removeOffer(action.offer)
            is OfferListEvent.OnEmptyStateLaunched -> trackEmptyState()
        }
    }

    private fun loadOffers(mboxName: String) {
        viewModelScope.launch(dispatcherProvider.io()) {
            // An mbox that findItemByMBox cannot resolve, or that resolves to an item with no
            // bucket, keeps the previous tab, so a first load with an unknown mbox stays on EARN.
            selectedTab = nbaInteractor.findItemByMBox(mboxName)?.bucketType ?: selectedTab
            // The header title and loading flag are published before the offers are fetched, so
            // the screen shows the right title while it waits.
            mutableState.update { it.copy(headerTitle = tabTitle(selectedTab), isLoading = true) }
            val offers = nbaInteractor.getAvailableOffers(mboxName)
            // An empty list skips the repository call entirely and clears the offers, so the
            // screen can reach its empty state without going through Rx.
            if (offers.isNotEmpty()) {
                // The success lambda's offers shadows the local list, so state receives what
                // removeNbaOffers emits, not the raw offers; on error the loading flag clears and
                // the previous offers stay in place next to the message.
                disposables.add(
                    useCaseFactory.removeNbaOffers(offers)
                        .observeOn(rxSchedulerProvider.ioScheduler)
                        .subscribe(
                            { offers ->
                                mutableState.update { state ->
                                    state.copy(offers = offers, isLoading = false)
                                }
                            },
                            { error ->
                                mutableState.update { state ->
                                    state.copy(isLoading = false, error = error.message)
                                }
                            }
                        )
                )
            } else {
                mutableState.update { state ->
                    state.copy(offers = emptyList(), isLoading = false)
                }
            }
        }
    }

    private fun onOfferTapped(offer: NbaOffer) {
        // Tracking runs before the coroutine, so every tap is recorded, even one whose CTA type is
        // null or matches nothing below.
        trackRowTap(offer)
        viewModelScope.launch(dispatcherProvider.io()) {
            offer.ctaType?.let { ctaType ->
                when (CtaType.values().firstOrNull { it.name == ctaType }) {
                    CtaType.INTERNAL_BROWSER -> {
                        // With no ctaUrl, nothing is sent for a browser CTA.
                        offer.ctaUrl?.let {
                            eventChannel.send(
                                OfferListAction.OpenInternalBrowser(it, offer.title, offer.secureLogin)
                            )
                        }
                    }

                    CtaType.EXTERNAL_BROWSER -> {
                        offer.ctaUrl?.let {
                            eventChannel.send(
                                OfferListAction.OpenExternalBrowser(it)
                            )
                        }
                    }

                    CtaType.OFFERS -> {
                        eventChannel.send(
                            OfferListAction.GoToOfferDetails(offer.offerId)
                        )
                    }

                    // Book-flight ignores the offer's URL and fetches a booking URL instead; the
                    // action is sent later from that subscription.
                    CtaType.BOOK_FLIGHT -> {
                        observeDashboardTags()
                    }

                    CtaType.BRANDS_ONLINE_SHOPPING -> {
                        eventChannel.send(
                            OfferListAction.GoToBrandDetails(
                                brandCode = offer.offerId,
                                additionalMetaData = buildMetaData(offer)
                            )
                        )
                    }

                    CtaType.BONUS_OFFERS_ONLINE_SHOPPING -> {
                        eventChannel.send(
                            OfferListAction.GoToOfferTab(
                                OffersTab.BONUS_OFFERS,
                                PartnerCategory.onlineShopping(resourcesProvider.getString(StringIds.onlineShopping))
                            )
                        )
                    }

                    CtaType.EXPLORE -> {
                        navigateToOffer(offer)
                    }

                    // Linking CTAs use a fixed brand code rather than the offer's id, unlike
                    // BRANDS_ONLINE_SHOPPING above.
                    CtaType.FLYBUYS_LINKING -> {
                        eventChannel.send(
                            OfferListAction.GoToBrandDetails(
                                brandCode = "FLYBUYS",
                                additionalMetaData = buildMetaData(offer)
                            )
                        )
                    }

                    CtaType.SEVEN_ELEVEN_LINKING -> {
                        eventChannel.send(
                            OfferListAction.GoToBrandDetails(
                                brandCode = "7ELEVEN",
                                additionalMetaData = buildMetaData(offer)
                            )
                        )
                    }

                    CtaType.VRS -> {
                        eventChannel.send(
                            OfferListAction.GoToRewardStore(
                                metaData = buildMetaData(offer)
                            )
                        )
                    }

                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Requests a booking URL with a null first argument, the ORIGIN anchor and the DASHBOARD
     * source. On success it opens that URL in the internal browser with secure login and the
     * book-flight title; a failed fetch sends no action.
     */
    private fun observeDashboardTags() {
        disposables.add(
            useCaseFactory.fetchBookingUrl(
                null,
                RbeAnchorTag.ORIGIN,
                AppSource.DASHBOARD
            ).observeOn(rxSchedulerProvider.ioScheduler)
                .subscribe(
                    { bookingTag ->
                        viewModelScope.launch(dispatcherProvider.main()) {
                            eventChannel.send(
                                OfferListAction.OpenInternalBrowser(
                                    url = bookingTag,
                                    title = resourcesProvider.getString(StringIds.bookFlightTitle),
                                    secureLogin = true
                                )
                            )
                        }
                    },
                    { error -> }
                )
        )
    }

    /**
     * The offer is saved by its nbaId and then removed from state. The filter drops every entry
     * with a matching nbaId, so duplicates vanish together.
     */
    private fun removeOffer(offer: NbaOffer) {
        trackDismiss(offer.offerId)
        viewModelScope.launch(dispatcherProvider.io()) {
            nbaInteractor.saveOffers(listOf(offer.nbaId))
            mutableState.update { state ->
                state.copy(offers = state.offers.filterNot { (it as? NbaOffer)?.nbaId == offer.nbaId })
            }
        }
    }

    /**
     * Disposing here cancels any booking-URL or load subscription still in flight.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    /**
     * Launched without a dispatcher, so the send runs on the viewModelScope default dispatcher,
     * not on the io dispatcher of the caller.
     */
    private fun navigateToOffer(offer: NbaOffer) {
        viewModelScope.launch {
            eventChannel.send(
                OfferListAction.GoToExploreTab(buildMetaData(offer))
            )
        }
    }

    /**
     * Builds the metadata passed to brand, reward-store and explore navigation. For example, with
     * REDEEM selected and offerId "A1" the map is nbaParentTask "redeem" and nbaChildTask "A1",
     * carried along with the offer's ctaType and ctaUrl.
     */
    private fun buildMetaData(offer: NbaOffer): LocalMetaData {
        return LocalMetaData(
            metaData = mapOf(
                "nbaParentTask" to selectedTab.analyticsName,
                "nbaChildTask" to offer.offerId
            ),
            ctaType = offer.ctaType,
            ctaUrl = offer.ctaUrl
        )
    }

    /**
     * Any bucket other than REDEEM gets the earn title.
     */
    private fun tabTitle(bucketType: BucketType): String = when (bucketType) {
        BucketType.EARN -> resourcesProvider.getString(StringIds.earnOffersTitle)
        BucketType.REDEEM -> resourcesProvider.getString(StringIds.redeemOffersTitle)
        else -> resourcesProvider.getString(StringIds.earnOffersTitle)
    }

    private fun trackRowTap(offer: NbaOffer) {
        val event = AnalyticEvent(
            screenName = "nba-offer-list",
            trackAction = ActionType.ROW_TAP,
            contextualInfo = emptyList(),
            additionalMetaData = mutableMapOf(
                "nbaParentTask" to selectedTab.analyticsName,
                "nbaChildTask" to offer.offerId
            )
        )

        // Only the internal-browser, external-browser and book-flight CTA types attach the offer's
        // URL and id through withOfferDetails; every other type is tracked with just the parent
        // and child task.
        when (offer.ctaType) {
            com.mivazo.frequentflyer.data.aem.api.model.CtaType.INTERNAL_BROWSER.type,
            com.mivazo.frequentflyer.data.aem.api.model.CtaType.EXTERNAL_BROWSER.type,
            com.mivazo.frequentflyer.data.aem.api.model.CtaType.BOOK_FLIGHT.type -> event.withOfferDetails(
                offer.ctaUrl,
                offer.offerId,
            )

            else -> {}
        }

        analyticsProviderCore.trackAnalyticEvent(event)
    }

    /**
     * Takes only the child task, since the parent comes from selectedTab at the moment of
     * dismissal.
     */
    private fun trackDismiss(childTask: String) {
        val event = AnalyticEvent(
            screenName = "nba-offer-list",
            trackAction = ActionType.DISMISS,
            contextualInfo = emptyList(),
            additionalMetaData = mutableMapOf(
                "nbaParentTask" to selectedTab.analyticsName,
                "nbaChildTask" to childTask
            )
        )
        analyticsProviderCore.trackAnalyticEvent(event)
    }

    /**
     * Reported under its own screen name, with only the parent task, because there is no offer to
     * name as the child.
     */
    private fun trackEmptyState() {
        val event = AnalyticEvent(
            screenName = "nba-empty-state",
            trackAction = ActionType.IMPRESSION,
            contextualInfo = emptyList(),
            additionalMetaData = mutableMapOf("nbaParentTask" to selectedTab.analyticsName)
        )
        analyticsProviderCore.trackAnalyticEvent(event)
    }

    companion object
}

/** The bucket as analytics names it, as the nbaParentTask of the list's events: "earn" or "redeem". */
private val BucketType.analyticsName: String get() = name.lowercase()
