/*
 * Drives a rewards store screen by turning incoming DeepLinkResult events and two repository
 * streams into StoreChoice messages, which the view reads from one buffered channel. At
 * construction it subscribes to the account summary and to the CMS content list. The points are
 * sent as Count messages, and the content list is kept for later URL lookups. handleEvent is the
 * only public entry point and routes each event to a private handler, which records the selected
 * store type, fires analytics and sends the matching choice. Most work runs in separate
 * viewModelScope coroutines, so messages from different launches have no fixed relative order.
 */
package com.raltevo.android.vhbuildertools.rewardsstore

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.raltevo.android.vhbuildertools.analytics42.ActionType
import com.raltevo.android.vhbuildertools.analytics42.AnalyticEvent
import com.raltevo.android.vhbuildertools.analytics42.AnalyticsTracker
import com.raltevo.android.vhbuildertools.analytics42.withOfferDetails
import com.raltevo.android.vhbuildertools.analytics7.AnalyticsTracker2
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.dn.MetaDataSource
import com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider
import com.raltevo.android.vhbuildertools.preferences2.AppPreferences
import com.raltevo.android.vhbuildertools.resources2.ResourceProvider
import com.raltevo.android.vhbuildertools.schedulers2.SchedulerSource
import com.raltevo.android.vhbuildertools.repository.DashboardRepository
import com.mivazo.frequentflyer.common.model.RewardsStoreAem
import com.mivazo.frequentflyer.common.model.RewardsStoreType
import com.mivazo.frequentflyer.scenes.deeplinking.toAnalyticsEvent
import com.mivazo.frequentflyer.scenes.deeplinking.DeepLinkPayload
import com.mivazo.frequentflyer.scenes.deeplinking.DeepLinkProcessor
import com.mivazo.frequentflyer.scenes.deeplinking.LocalMetaData
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Two trackers are injected: analyticProvider records tab, car and preference events, and
 * analyticProviderCore records the offer CTA events built from AnalyticEvent.
 */
class RewardsStorePresenter(
    private val useCaseFactory: DashboardRepository,
    private val resourceProvider: ResourceProvider,
    private val analyticProvider: AnalyticsTracker2,
    private val analyticProviderCore: AnalyticsTracker,
    private val sharedPreferencesStore: AppPreferences,
    private val rxSchedulerProvider: SchedulerSource,
    private val dispatcherProvider: DispatcherProvider,
) : ViewModel() {
    /**
     * Holds both repository subscriptions started in init so that onCleared can dispose of them
     * together.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * Public and mutable. The select methods and handleLocalMetaData write it, and triggerStoreCta
     * reads it when its coroutine runs, so a Back event uses whichever store was selected last.
     */
    var rewardsStoreType: RewardsStoreType = RewardsStoreType.COLLINSON

    /**
     * With a buffered capacity, send suspends only once the buffer is full, so handlers can queue
     * several choices before the view collects them.
     */
    val rewardsStoreChannel: Channel<StoreChoice> = Channel(Channel.BUFFERED)
    /**
     * receiveAsFlow hands each element to one collector only, so with two collectors the messages
     * would be split between them.
     */
    val rewardsStoreFlow = rewardsStoreChannel.receiveAsFlow()

    /**
     * Stays empty until the CMS stream emits. Until then, or if that stream fails, every URL
     * lookup below falls back to an empty string.
     */
    private var aemList: List<RewardsStoreAem> = emptyList()

    /**
     * Both subscriptions begin as soon as the presenter is built, before any event reaches
     * handleEvent.
     */
    init {
        observeAccountSummary()
        observeAemList()
    }

    /**
     * Ends the selection flow: users with biometric authentication enabled get Dismissed, and all
     * others get Back.
     */
    private fun emitStoreState() {
        viewModelScope.launch(dispatcherProvider.io()) {
            if (sharedPreferencesStore.isBiometricAuthentication()) {
                rewardsStoreChannel.send(StoreChoice.Dismissed)
            } else {
                rewardsStoreChannel.send(StoreChoice.Back)
            }
        }
    }

    /**
     * Handles a failure event. The loading toggle is switched off first in the same coroutine, so
     * Toggle(false) is queued before either branch runs. A retryable failure re-sends the current
     * store's CTA and tracks a tab selection; otherwise the link text is shown in a dialog.
     */
    private fun routeToStore(retryable: Boolean, link: String) {
        viewModelScope.launch(dispatcherProvider.io()) {
            rewardsStoreChannel.send(StoreChoice.Toggle(false))
            if (retryable) {
                triggerStoreCta()
                analyticProvider.trackTabSelected("rewardsStore")
            } else {
                openRewardsStoreLink(link)
            }
        }
    }

    /**
     * Example: Flag(true) sends Toggle(true) and then Close, in that order, because both sends
     * share one coroutine; Flag(false) sends only Back.
     */
    private fun emitLoadingState(isLoading: Boolean) {
        viewModelScope.launch(dispatcherProvider.io()) {
            if (!isLoading) {
                rewardsStoreChannel.send(StoreChoice.Back)
            } else {
                rewardsStoreChannel.send(StoreChoice.Toggle(true))
                rewardsStoreChannel.send(StoreChoice.Close)
            }
        }
    }

    /**
     * Keeps only the RewardsStoreAem items of the CMS response for the lookups done by
     * triggerStoreCta and the track methods.
     */
    private fun observeAemList() {
        disposables.add(
            useCaseFactory
                .fetchCmsContent()
                .observeOn(rxSchedulerProvider.getIoScheduler())
                .subscribe({ aemList ->
                    viewModelScope.launch(dispatcherProvider.io()) {
                        // The lambda parameter shadows the field, so the qualified this is needed
                        // to assign the field.
                        this@RewardsStorePresenter.aemList = aemList.filterIsInstance<RewardsStoreAem>().toMutableList()
                        // The cards message carries the list as received, while the field holds
                        // only its RewardsStoreAem entries.
                        rewardsStoreChannel.send(StoreChoice.RewardStoreCards(aemList))
                    }
                }, { error ->
                    // Errors are ignored.
                })
        )
    }

    /**
     * Reports analytics only for a non-null payload routed to REWARDS_STORE; any other payload is
     * dropped and sends nothing to the view.
     */
    private fun handleDeepLink(payload: DeepLinkPayload?) {
        if (payload != null && payload.route == DeepLinkProcessor.DeepLinkRoute.REWARDS_STORE) {
            viewModelScope.launch(dispatcherProvider.default()) {
                analyticProvider.trackPreferenceAction(
                    payload.toAnalyticsEvent("rewardsStore")
                )
            }
        }
    }

    /**
     * Acts only when ctaType is exactly "VRS" and the source is NBA. It then forces the Collinson
     * store and emits the store state, but unlike selectCollinson it sends no offer analytics.
     */
    private fun handleLocalMetaData(data: LocalMetaData?) {
        if (data == null) return
        val currentCtaType = data.ctaType == "VRS" && data.source == MetaDataSource.NBA
        if (currentCtaType) {
            viewModelScope.launch(dispatcherProvider.io()) {
                rewardsStoreType = RewardsStoreType.COLLINSON
                emitStoreState()
            }
        }
    }

    /**
     * Each emitted summary becomes a Count message carrying its points; if the stream fails, no
     * Count is ever sent.
     */
    private fun observeAccountSummary() {
        disposables.add(
            useCaseFactory
                .fetchAccountSummary(false)
                .observeOn(rxSchedulerProvider.getIoScheduler())
                .subscribe({ accountSummary ->
                    viewModelScope.launch(dispatcherProvider.io()) {
                        rewardsStoreChannel.send(StoreChoice.Count(accountSummary.points))
                    }
                }, { error ->
                    // Errors are ignored.
                })
        )
    }

    /**
     * routeToStore passes the failure's error message as link, so the dialog body is that message
     * followed by a space and the suffix string. The analytics call runs only after the dialog
     * message is queued.
     */
    private fun openRewardsStoreLink(link: String) {
        viewModelScope.launch(dispatcherProvider.io()) {
            val description = "$link ${resourceProvider.getString2(StringIds.dialogMessageSuffix)}"
            rewardsStoreChannel.send(
                StoreChoice.Dialog(
                    resourceProvider.getString2(StringIds.dialogTitle),
                    description,
                    resourceProvider.getString2(StringIds.dialogPrimaryButton),
                    resourceProvider.getString2(StringIds.dialogSecondaryButton),
                )
            )
            analyticProvider.trackCarOpen("rewardsStore")
        }
    }

    /**
     * The four select methods share one order: the type is set synchronously first, then analytics
     * and the store state are launched as separate coroutines. Their tracking event and view
     * message may therefore arrive in either order.
     */
    private fun selectCollinson() {
        rewardsStoreType = RewardsStoreType.COLLINSON
        trackCollinsonOffers()
        emitStoreState()
    }

    private fun selectLuxuryEscapes() {
        rewardsStoreType = RewardsStoreType.LUXURY_ESCAPES
        trackLuxuryOffers()
        emitStoreState()
    }

    private fun selectMyer() {
        rewardsStoreType = RewardsStoreType.MYER
        trackMyerOffers()
        emitStoreState()
    }

    private fun selectVirginWines() {
        rewardsStoreType = RewardsStoreType.VIRGIN_WINES
        trackVirginWinesOffers()
        emitStoreState()
    }

    /**
     * Finds the CMS entry that matches the current store type and sends the store-specific message
     * with its URL and label. A missing entry or a missing ctaUrl yields an empty URL.
     */
    private fun triggerStoreCta() {
        viewModelScope.launch(dispatcherProvider.io()) {
            // Any store type outside these four sends nothing.
            when (rewardsStoreType) {
                RewardsStoreType.COLLINSON -> {
                    val url = aemList.find { it.isCollinson() }?.ctaContainer?.ctaUrl ?: ""
                    rewardsStoreChannel.send(StoreChoice.CollinsonStore(url, resourceProvider.getString2(StringIds.collinsonStoreLabel)))
                }

                RewardsStoreType.LUXURY_ESCAPES -> {
                    val url = aemList.find { it.isLuxuryEscapes() }?.ctaContainer?.ctaUrl ?: ""
                    rewardsStoreChannel.send(StoreChoice.LuxuryEscapesStore(url, resourceProvider.getString2(StringIds.luxuryEscapesStoreLabel)))
                }

                RewardsStoreType.MYER -> {
                    val url = aemList.find { it.isMyer() }?.ctaContainer?.ctaUrl ?: ""
                    rewardsStoreChannel.send(StoreChoice.MyerStore(url, resourceProvider.getString2(StringIds.myerStoreLabel)))
                }

                RewardsStoreType.VIRGIN_WINES -> {
                    val url = aemList.find { it.isVirginWines() }?.ctaContainer?.ctaUrl ?: ""
                    rewardsStoreChannel.send(StoreChoice.WineStore(url, resourceProvider.getString2(StringIds.virginWinesStoreLabel)))
                }

                else -> {}
            }
        }
    }
    /**
     * Each track method logs a primary CTA tap on the offers screen with its own store tag and
     * that store's CTA URL, which is empty when the CMS list has no matching entry.
     */
    private fun trackCollinsonOffers() {
        viewModelScope.launch(dispatcherProvider.default()) {
            val url = aemList.find { it.isCollinson() }?.ctaContainer?.ctaUrl ?: ""
            analyticProviderCore.trackAnalyticEvent(
                    AnalyticEvent(
                        screenName = "offers",
                        trackAction = ActionType.PRIMARY_CTA_TAP,
                        contextualInfo = listOf("collinsonRewardsStore"),
                    ).withOfferDetails(url = url),
            )
        }
    }

    private fun trackLuxuryOffers() {
        viewModelScope.launch(dispatcherProvider.default()) {
            val url = aemList.find { it.isLuxuryEscapes() }?.ctaContainer?.ctaUrl ?: ""
            analyticProviderCore.trackAnalyticEvent(
                    AnalyticEvent(
                        screenName = "offers",
                        trackAction = ActionType.PRIMARY_CTA_TAP,
                        contextualInfo = listOf("luxuryEscapesRewardsStore"),
                    ).withOfferDetails(url = url),
            )
        }
    }

    private fun trackMyerOffers() {
        viewModelScope.launch(dispatcherProvider.default()) {
            val url = aemList.find { it.isMyer() }?.ctaContainer?.ctaUrl ?: ""
            analyticProviderCore.trackAnalyticEvent(
                    AnalyticEvent(
                        screenName = "offers",
                        trackAction = ActionType.PRIMARY_CTA_TAP,
                        contextualInfo = listOf("myerRewardsStore"),
                    ).withOfferDetails(url = url),
            )
        }
    }

    private fun trackVirginWinesOffers() {
        viewModelScope.launch(dispatcherProvider.default()) {
            val url = aemList.find { it.isVirginWines() }?.ctaContainer?.ctaUrl ?: ""
            analyticProviderCore.trackAnalyticEvent(
                    AnalyticEvent(
                        screenName = "offers",
                        trackAction = ActionType.PRIMARY_CTA_TAP,
                        contextualInfo = listOf("winesRewardsStore"),
                    ).withOfferDetails(url = url),
            )
        }
    }

    /**
     * Runs the matching handler inside an IO coroutine. Most handlers launch further coroutines,
     * so this call returns before any message is sent.
     */
    fun handleEvent(event: DeepLinkResult) {
        viewModelScope.launch(dispatcherProvider.io()) {
            when (event) {
                // The event names do not match the actions. Close selects Collinson, Continue
                // selects Myer, Dismiss selects Luxury Escapes and Skip selects Virgin Wines,
                // while Back re-sends the current store's CTA.
                DeepLinkResult.Close -> selectCollinson()
                DeepLinkResult.Back -> triggerStoreCta()
                DeepLinkResult.Continue -> selectMyer()
                DeepLinkResult.Dismiss -> selectLuxuryEscapes()
                DeepLinkResult.Skip -> selectVirginWines()
                is DeepLinkResult.NbaMetaData -> handleLocalMetaData(data = event.localMetaData)
                is DeepLinkResult.DeepLink -> handleDeepLink(event.payload)
                is DeepLinkResult.Flag -> emitLoadingState(event.enabled)
                is DeepLinkResult.Failure -> routeToStore(event.retryable, event.errorMessage)
            }
        }
    }

    /**
     * Disposing stops the repository callbacks. Closing the channel lets the flow's collector
     * finish once the buffered messages are delivered.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
        rewardsStoreChannel.close()
    }
}
