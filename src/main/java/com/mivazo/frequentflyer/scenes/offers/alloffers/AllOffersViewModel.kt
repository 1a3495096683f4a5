/*
 * A view model for an offers screen that turns screen events into states sent on eventChannel.
 * Navigate stores the entry point, the partner category and the deep-link payload. It then
 * subscribes to the AEM category list and publishes Loaded with two extra categories in front.
 * Loading or Retry subscribes to one of three Rx offer streams, chosen by offerCategory, and each
 * caches its list in offers. Category events filter that cached list, so they only produce offers
 * after a stream has delivered. Subscriptions collect in disposables and are disposed, with the
 * channel closed, in onCleared.
 */
package com.mivazo.frequentflyer.scenes.offers.alloffers

import com.raltevo.android.vhbuildertools.analytics7.AnalyticsTracker2
import com.raltevo.android.vhbuildertools.analytics42.AnalyticsTracker
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.dashboard.OnboardingItemLoader
import com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider
import com.raltevo.android.vhbuildertools.eligibility.EligibilityService
import com.raltevo.android.vhbuildertools.offeractivation.OfferActionViewModel
import com.raltevo.android.vhbuildertools.offeractivation.OfferCategory
import com.raltevo.android.vhbuildertools.resources2.ResourceProvider
import io.reactivex.disposables.CompositeDisposable
import com.raltevo.android.vhbuildertools.schedulers2.SchedulerSource
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import com.raltevo.android.vhbuildertools.repository.DashboardRepository
import com.raltevo.android.vhbuildertools.user.GetFirstNameUseCase
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import com.mivazo.frequentflyer.common.model.OfferContainer
import com.mivazo.frequentflyer.common.model.OfferFilterType
import com.mivazo.frequentflyer.common.model.PartnerCategory
import com.mivazo.frequentflyer.scenes.deeplinking.toAnalyticsEvent
import com.mivazo.frequentflyer.scenes.deeplinking.DeepLinkPayload

class AllOffersViewModel(
    private val useCaseFactory: DashboardRepository,
    private val analyticsProvider: AnalyticsTracker2,
    private val analyticsProviderCore: AnalyticsTracker,
    private val resourcesProvider: ResourceProvider,
    private val rxSchedulerProvider: SchedulerSource,
    private val dispatcherProvider: DispatcherProvider,
    private val velocityInteractor: OnboardingItemLoader,
    private val gamifiedOnboardingInteractor: EligibilityService,
    private val getFirstNameUseCase: GetFirstNameUseCase,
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
     * Holds the subscriptions made by observeOffers and the three observe functions, so onCleared
     * can stop their callbacks together.
     */
    private val disposables = CompositeDisposable()
    /**
     * With a buffered channel, send suspends only when the buffer is full, not while the collector
     * is merely slow.
     */
    val eventChannel = Channel<OffersState>(Channel.BUFFERED)
    /**
     * receiveAsFlow hands each state to one collector only, so two collectors would split the
     * states between them.
     */
    val events: Flow<OffersState> = eventChannel.receiveAsFlow()

    /**
     * Stays null until an offer stream delivers, and filterOffers reads null as empty, so an
     * earlier category selection emits Loading.
     */
    private var offers: List<OfferContainer>? = null
    /**
     * When non-null, each delivery from an offer stream goes through loadCategoryOffers instead of
     * sending the whole list.
     */
    private var selectedCategory: PartnerCategory? = null
    private var deepLinkPayload: DeepLinkPayload? = null
    /**
     * Picks the stream in routeByEntryPoint; null or any other value subscribes to nothing.
     */
    private var offerCategory: OfferCategory? = null

    /**
     * Written only by observeFilteredTriples, from the third element of its triple; when true,
     * ALL_CATEGORIES filtering keeps only AEM items.
     */
    private var aemOnly = false
    /**
     * Each event is handled in its own coroutine; event types without a branch are ignored.
     */
    fun onEvent(event: AllOffersState) {
        viewModelScope.launch {
            when (event) {
                is AllOffersState.Navigate -> bindPayload(
                    event.payload,
                    event.offerType,
                    event.category
                )

                // Loading loads nothing unless Navigate has already set offerCategory.
                AllOffersState.Loading -> routeByEntryPoint()
                is AllOffersState.CategorySelected -> loadCategoryOffers(
                    event.category,
                    event.selected
                )

                is AllOffersState.CategoryChanged -> trackCategorySelected(event.category)

                // Retry records a screen view, then routes by entry point just as Loading does.
                AllOffersState.Retry -> trackViewAllOffers()

                else -> Unit
            }
        }
    }

    private fun bindPayload(
        payload: DeepLinkPayload?,
        offerType: OfferCategory?,
        category: PartnerCategory?
    ) {
        // The fields are set before observeOffers so that selectCategoryFromPayload reads this
        // payload when the categories arrive.
        this.offerCategory = offerType
        this.selectedCategory = category
        this.deepLinkPayload = payload
        observeOffers()
        deepLinkPayload?.let { trackDeepLinkView(it) }
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
        eventChannel.close()
    }

    /**
     * Loads partner categories for the filter bar; a failure sends Empty, and each result moves to
     * the main dispatcher before touching state or the channel.
     */
    private fun observeOffers() {
        disposables.add(
            useCaseFactory.refreshAemContent()
                .observeOn(rxSchedulerProvider.ioScheduler)
                .subscribe(
                    { categories ->
                        viewModelScope.launch(dispatcherProvider.main()) {
                            val onlineShoppingCategory =
                                PartnerCategory.createCustomPartnerCategory(
                                    resourcesProvider.getString(StringIds.onlineShopping),
                                    "",
                                    OfferFilterType.ONLINE_SHOPPING
                                )
                            val viewAllCategory = PartnerCategory.createCustomPartnerCategory(
                                resourcesProvider.getString(
                                    StringIds.allCategories
                                ), "", OfferFilterType.ALL_CATEGORIES
                            )

                            // Example: categories [A, B] become [all categories, online shopping,
                            // A, B].
                            val updatedCategories = categories.toMutableList().apply {
                                add(0, viewAllCategory)
                                add(1, onlineShoppingCategory)
                            }

                            // Runs before the send, so Loaded carries any category chosen by the
                            // deep link.
                            selectCategoryFromPayload(updatedCategories)
                            eventChannel.send(OffersState.Loaded(updatedCategories, selectedCategory))
                        }
                    },
                    {
                        viewModelScope.launch(dispatcherProvider.main()) {
                            eventChannel.send(OffersState.Empty)
                        }
                    }
                )
        )
    }

    private fun selectCategoryFromPayload(categories: List<PartnerCategory>) {
        // Example: extraInfo "category" = "travel" matches a category named "Travel". A value that
        // matches nothing sets selectedCategory to null, replacing the one given by Navigate,
        // while a missing key keeps that one.
        deepLinkPayload?.extraInfo?.get("category")?.let { targetName ->
            selectedCategory = categories.firstOrNull { it.name.equals(targetName, ignoreCase = true) }
        }
    }

    private fun trackDeepLinkView(payload: DeepLinkPayload) {
        analyticsProvider.trackPreferenceAction(
            payload.toAnalyticsEvent("view_all_offers")
        )
    }

    private fun trackCategorySelected(category: PartnerCategory) {
        viewModelScope.launch(dispatcherProvider.io()) {
            // The count is simply the list size, and 0 when the filter matches nothing.
            val offersCount = filterOffers(category).takeIf { it.isNotEmpty() }?.size ?: 0

            // The all-categories choice is logged with a fixed label, online shopping with the
            // localized string, and every other type with the category name.
            val categoryAction = when (category.type) {
                OfferFilterType.ALL_CATEGORIES -> "All"
                OfferFilterType.ONLINE_SHOPPING -> resourcesProvider.getString(StringIds.onlineShopping)
                else -> category.name // fallback
            }

            // The key is sent as an empty string when offerCategory is null.
            analyticsProvider.trackRating(
                offersCount,
                categoryAction,
                offerCategory?.analyticsKey.orEmpty()
            )
        }
    }

    private fun trackViewAllOffers() {
        viewModelScope.launch(dispatcherProvider.io()) {
            analyticsProvider.trackScreen("view_all_offers", emptyMap<String, Any>(), true)
            routeByEntryPoint()
        }
    }

    private fun loadCategoryOffers(category: PartnerCategory, isSelected: Boolean) {
        viewModelScope.launch(dispatcherProvider.main()) {
            // A non-empty result sends Offers with the selection flag. An empty result, including
            // one before any offers have been cached, sends Loading instead.
            filterOffers(category).takeIf { it.isNotEmpty() }?.let {
                eventChannel.send(OffersState.Offers(it, isSelected))
            } ?: eventChannel.send(OffersState.Loading)
        }
    }

    /**
     * Filters the cached offers for one category. Example: an AEM category named "Dining" keeps
     * the AEM items whose partner category equals "dining", ignoring case. ONLINE_SHOPPING keeps
     * only EStore items, and unlisted types get the full list.
     */
    private fun filterOffers(category: PartnerCategory): List<OfferContainer> {
        val allOffers = offers.orEmpty()
        return when (category.type) {
            OfferFilterType.ALL_CATEGORIES -> {
                // Applies the same AEM-only rule as observeFilteredTriples, so "all" shows the
                // same items whether reached by default or by selection.
                if (aemOnly) allOffers.filterIsInstance<OfferContainer.AemOfferContainerItem>()
                else allOffers
            }
            OfferFilterType.AEM -> allOffers.filterIsInstance<OfferContainer.AemOfferContainerItem>()
                .filter {
                    it.offer.aemContent.partner.category.equals(
                        category.name,
                        ignoreCase = true
                    )
                }

            OfferFilterType.ONLINE_SHOPPING ->
                allOffers.filterIsInstance<OfferContainer.EStoreOfferContainerItem>()

            else -> allOffers
        }
    }

    /**
     * BONUS reads feature content, ALWAYS_ON reads merged offers and LIKED reads liked-brand
     * offers.
     */
    private fun routeByEntryPoint() {
        when (offerCategory) {
            OfferCategory.BONUS -> observeFilteredTriples()
            OfferCategory.ALWAYS_ON -> observeFilteredPairs()
            OfferCategory.LIKED -> observeAllPairs()
            else -> return
        }
    }

    /**
     * Each emission is a triple: the offers, an unused second element and the flag that sets
     * aemOnly.
     */
    private fun observeFilteredTriples() {
        disposables.add(
            useCaseFactory.fetchFeatureContent(forceRefresh = false)
                .observeOn(rxSchedulerProvider.ioScheduler)
                .subscribe(
                    { (allOffers, _, isNeuro) ->
                        viewModelScope.launch(dispatcherProvider.main()) {
                            // An emission whose list equals the cached one sends nothing, and
                            // aemOnly also keeps its previous value.
                            if (offers != allOffers) {
                                offers = allOffers
                                aemOnly = isNeuro

                                // This AEM-only list is used only when no category is selected;
                                // with a selection, filterOffers applies the filter again.
                                val filteredOffers = if (aemOnly) {
                                    allOffers.filterIsInstance<OfferContainer.AemOfferContainerItem>()
                                } else allOffers

                                when {
                                    allOffers.isEmpty() -> eventChannel.send(OffersState.Loading)
                                    // A selected category is sent as a selected result, through
                                    // loadCategoryOffers' own coroutine.
                                    selectedCategory != null -> loadCategoryOffers(selectedCategory!!, true)
                                    else -> eventChannel.send(OffersState.Offers(filteredOffers))
                                }
                            }
                        }
                    },
                    {
                        viewModelScope.launch(dispatcherProvider.main()) {
                            // A stream error sends Refreshing, not Empty, and ends this
                            // subscription.
                            eventChannel.send(OffersState.Refreshing)
                        }
                    }
                )
        )
    }

    /**
     * Unlike the other two streams, there is no equality check here, so every emission is cached
     * and sent again, and aemOnly is never changed.
     */
    private fun observeFilteredPairs() {
        disposables.add(
            useCaseFactory.loadMergedOffers(false)
                .observeOn(rxSchedulerProvider.ioScheduler)
                .subscribe(
                    { (allOffers, _) ->
                        viewModelScope.launch(dispatcherProvider.main()) {
                            // The cache is replaced before branching, so a later category filter
                            // sees this list.
                            offers = allOffers
                            when {
                                allOffers.isEmpty() -> eventChannel.send(OffersState.Loading)
                                selectedCategory != null -> loadCategoryOffers(selectedCategory!!, true)
                                else -> eventChannel.send(OffersState.Offers(allOffers))
                            }
                        }
                    },
                    {
                        // A stream error sends Refreshing, matching the other offer streams.
                        viewModelScope.launch(dispatcherProvider.main()) {
                            eventChannel.send(OffersState.Refreshing)
                        }
                    }
                )
        )
    }

    private fun observeAllPairs() {
        disposables.add(
            useCaseFactory.loadLikedBrandsState(false)
                .observeOn(rxSchedulerProvider.ioScheduler)
                .subscribe(
                    { (allOffers, _) ->
                        viewModelScope.launch(dispatcherProvider.main()) {
                            // The same guard as in the triple stream: an emission equal to the
                            // cached list sends nothing.
                            if (offers != allOffers) {
                                offers = allOffers
                                when {
                                    allOffers.isEmpty() -> eventChannel.send(OffersState.Loading)
                                    selectedCategory != null -> loadCategoryOffers(
                                        selectedCategory!!,
                                        true
                                    )

                                    else -> eventChannel.send(OffersState.Offers(allOffers))
                                }
                            }
                        }
                    },
                    {
                        // A stream error sends Refreshing, matching the other offer streams.
                        viewModelScope.launch(dispatcherProvider.main()) {
                            eventChannel.send(OffersState.Refreshing)
                        }
                    }
                )
        )
    }
}
