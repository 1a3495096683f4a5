/*
 * Turns screen events into navigation events and tab-badge state. submitEvent hands each event to
 * a private handler inside a coroutine on the main dispatcher. Handlers either log analytics on
 * the io dispatcher, store a pending deep link, or subscribe to repository Rx streams. Those
 * subscriptions hop back to the main dispatcher to send on a buffered channel or update the tiles
 * StateFlow. An ActivateDeepLink event has to come before OnResume for its payload to be routed,
 * because routing clears it after one use.
 */
package com.raltevo.android.vhbuildertools.fragments

import com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider
import com.raltevo.android.vhbuildertools.dn.MetaDataSource
import com.raltevo.android.vhbuildertools.earntab.EarnTab
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import com.raltevo.android.vhbuildertools.repository.DashboardRepository
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.raltevo.android.vhbuildertools.analytics7.AnalyticsTracker2
import kotlinx.coroutines.channels.Channel
import com.raltevo.android.vhbuildertools.schedulers2.SchedulerSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import com.raltevo.android.vhbuildertools.bottomsheet.TabItems
import com.mivazo.frequentflyer.common.model.OffersTab
import com.mivazo.frequentflyer.scenes.deeplinking.DeepLinkPayload
import com.mivazo.frequentflyer.scenes.deeplinking.DeepLinkProcessor
import com.mivazo.frequentflyer.scenes.deeplinking.LocalMetaData

class DeepLinkOffersViewModel(
    private val useCaseFactory: DashboardRepository,
    private val analyticsProvider: AnalyticsTracker2,
    private val rxSchedulerProvider: SchedulerSource,
    private val dispatcherProvider: DispatcherProvider
) : ViewModel() {

    /**
     * Holds the payload from ActivateDeepLink until the next OnResume routes it and sets it back
     * to null.
     */
    private var pendingPayload: DeepLinkPayload? = null
    /**
     * Collects the subscriptions from observeFlags and observeTabs. Each OnResume or
     * GetActivatedOfferCount adds one more, and all of them are disposed in onCleared.
     */
    private val disposables = CompositeDisposable()

    /**
     * Returns at once. The handling runs in viewModelScope, so it is cancelled when the ViewModel
     * is cleared.
     */
    fun submitEvent(event: ViewEvent) {
        viewModelScope.launch(dispatcherProvider.main()) {
            when (event) {
                ViewEvent.OnPause -> refresh()
                is ViewEvent.ActivateDeepLink -> setPayload(event.payload)
                is ViewEvent.ShowCount -> openTab(event.count)
                is ViewEvent.OnResume -> handleLaunch(event.localMetaData)
                is ViewEvent.GetActivatedOfferCount -> observeTabs()
            }
        }
    }

    /**
     * Callers receiving straight from this channel compete with collectors of uiEvents, since each
     * sent event is delivered to only one receiver.
     */
    fun getChannel(): Channel<NavigationEvent> = eventChannel
    /**
     * A buffered capacity lets send return without waiting for a collector, so events sent before
     * the screen starts collecting are kept until the buffer fills.
     */
    private val eventChannel = Channel<NavigationEvent>(Channel.BUFFERED)

    private val _uiEvents: Flow<NavigationEvent> = eventChannel.receiveAsFlow()

    /**
     * The tiles appear in the order bonus offers, brands, rewards store, all starting with a count
     * of 0. updateTileBadges changes them only by position.
     */
    private val _tilesState = MutableStateFlow(
        listOf(
            TabItems(
                title = StringIds.bonusOffersTabTitle,
                notificationCount = 0
            ),
            TabItems(
                title = StringIds.brandsTabTitle,
                notificationCount = 0
            ),
            TabItems(
                title = StringIds.rewardsStoreTabTitle,
                notificationCount = 0
            )
        )
    )
    val uiEvents: Flow<NavigationEvent> get() = _uiEvents

    val tilesState: StateFlow<List<TabItems>> = _tilesState

    private fun setPayload(payload: DeepLinkPayload?) {
        pendingPayload = payload
    }

    private fun handleLaunch(data: LocalMetaData?) {
        // Each call starts its own asynchronous work, so a single resume can send more than one
        // navigation event.
        observeFlags()
        routeDeepLink()
        sendNbaEvent(data)
    }

    private fun observeFlags() {
        // zip waits for one value from each source and combines them in emission order. If any
        // source fails, the empty error handler drops the failure and nothing is sent.
        disposables.add(
            Observable.zip(
                useCaseFactory.fetchEStoreFlag(),
                useCaseFactory.syncPromotions(),
                useCaseFactory.fetchEligibility(),
                ::combineFlags
            )
                .observeOn(rxSchedulerProvider.ioScheduler)
                .subscribe({ needsRefresh ->
                    viewModelScope.launch(dispatcherProvider.main()) {
                        if (needsRefresh) eventChannel.send(NavigationEvent.NavigateBack)
                    }
                }, { })
        )
    }

    // A refresh is needed as soon as any of the three flags is set.
    private fun combineFlags(eStoreEnabled: Boolean, hasOffers: Boolean, eligible: Boolean): Boolean = hasOffers || eStoreEnabled || eligible

    private fun refresh() {
        viewModelScope.launch(dispatcherProvider.io()) {
            analyticsProvider.trackReceiptOpen()
        }
    }

    /**
     * An index that matches none of the OffersTab values logs nothing.
     */
    private fun openTab(tabIndex: Int) {
        viewModelScope.launch(dispatcherProvider.io()) {
            when (tabIndex) {
                OffersTab.BONUS_OFFERS.value -> {
                    analyticsProvider.trackLocationOpen()
                }

                OffersTab.BRANDS.value -> {
                    analyticsProvider.trackNotificationOpen()
                }

                OffersTab.REWARDS_STORE_TAB.value -> {
                    analyticsProvider.trackHotelOpen()
                }
            }
        }
    }

    // Only the tile of activated offers carries the count badge.
    private fun updateTileBadges(count: Int) {
        // With a count of 3, and if EARN_ACTIVATED.index() returns 1, the counts become 0, 3, 0.
        // An index outside 0 to 2 leaves every tile unchanged.
        _tilesState.value = _tilesState.value.mapIndexed { index, item ->
            if (index == EarnTab.EARN_ACTIVATED.index()) item.copy(notificationCount = count) else item
        }
    }

    private fun observeTabs() {
        disposables.add(
            useCaseFactory.fetchAemConfig()
                .observeOn(rxSchedulerProvider.ioScheduler)
                .subscribe({
                    viewModelScope.launch(dispatcherProvider.main()) {
                        // Both branches end up setting the list size as the badge count.
                        when {
                            it.isEmpty() -> updateTileBadges(0)
                            it.isNotEmpty() -> updateTileBadges(it.size)
                        }
                    }
                }, { })
        )
    }

    private fun routeDeepLink() {
        viewModelScope.launch(dispatcherProvider.main()) {
            // With no pending payload, no navigation event is sent.
            pendingPayload?.let {
                when (it.route) {
                    // All three of these routes lead to NavigateHome. Routes not listed here send
                    // nothing.
                    DeepLinkProcessor.DeepLinkRoute.BRANDS_TAB,
                    DeepLinkProcessor.DeepLinkRoute.PARTNER_DETAIL,
                    DeepLinkProcessor.DeepLinkRoute.PARTNER_OFFER_DETAIL,
                        -> eventChannel.send(NavigationEvent.NavigateHome)

                    DeepLinkProcessor.DeepLinkRoute.REWARDS_STORE ->
                        eventChannel.send(NavigationEvent.NavigateToRewardStoreTab())

                    else -> Unit
                }
            }
            // The payload is cleared after routing, even when its route sent no event, so a later
            // resume does not route it again.
            pendingPayload = null
        }
    }

    private fun sendNbaEvent(data: LocalMetaData?) {
        when {
            // The event is sent only when all three checks hold. ctaType must equal the exact,
            // case-sensitive text.
            data != null && data.ctaType == "VRS" && data.source == MetaDataSource.NBA -> {
                viewModelScope.launch(dispatcherProvider.main()) {
                    eventChannel.send(NavigationEvent.NavigateToRewardStoreTab(data))
                }
            }
        }
    }


    override fun onCleared() {
        super.onCleared()
        // Disposing stops pending Rx callbacks. Closing the channel then ends collection of
        // uiEvents once buffered events are drained.
        disposables.dispose()
        eventChannel.close()
    }
}
