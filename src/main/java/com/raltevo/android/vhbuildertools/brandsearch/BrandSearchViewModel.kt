/*
 * Backs a brand search screen by turning SearchState events from the UI into repository searches,
 * brand and merchant opening, liking and analytics calls, and it reports outcomes as
 * BrandDetailState values sent on a buffered channel that the UI reads as a flow. onEvent is the
 * only public entry point, and it hands each event to one private handler. Liking passes through
 * checkFirstFavorite, which may consult the eligibility service before saveLikedBrand writes the
 * record through RxJava. If that write fails, the item and the stored record are reverted. Every
 * Rx subscription is collected in one CompositeDisposable, which onCleared disposes before closing
 * the channel.
 */
package com.raltevo.android.vhbuildertools.brandsearch

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.raltevo.android.vhbuildertools.analytics7.AnalyticsTracker2
import com.raltevo.android.vhbuildertools.appwiring.CelebrationType
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider
import com.raltevo.android.vhbuildertools.eligibility.EligibilityService
import com.raltevo.android.vhbuildertools.errors3.AuthException
import com.raltevo.android.vhbuildertools.offers3.BrandSearchAnalyticsData
import com.raltevo.android.vhbuildertools.onboarding3.Result2
import com.raltevo.android.vhbuildertools.repository.DashboardRepository
import com.raltevo.android.vhbuildertools.resources2.ResourceProvider
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import com.raltevo.android.vhbuildertools.schedulers2.SchedulerSource
import com.raltevo.android.vhbuildertools.user.GetFirstNameUseCase
import com.mivazo.frequentflyer.common.model.BrandContent
import com.mivazo.frequentflyer.common.model.BrandItem
import com.mivazo.frequentflyer.common.model.LikedBrand
import com.mivazo.frequentflyer.common.model.Merchant
import com.mivazo.frequentflyer.ui.celebrationscreen.model.Celebration
import com.mivazo.frequentflyer.ui.celebrationscreen.model.CelebrationStates
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class BrandSearchViewModel(
    private val useCaseFactory: DashboardRepository,
    private val analyticsProvider: AnalyticsTracker2,
    private val resourcesProvider: ResourceProvider,
    private val rxSchedulerProvider: SchedulerSource,
    private val dispatcherProvider: DispatcherProvider,
    private val gamifiedOnboardingInteractor: EligibilityService,
    private val getFirstNameUseCase: GetFirstNameUseCase
) : ViewModel() {

    companion object

    /**
     * Holds every Rx subscription made here (searches and liked-brand writes) so onCleared can
     * dispose them in one call.
     */
    private val disposables = CompositeDisposable()
    /**
     * The current search subscription, kept apart so that a new query can drop it from disposables
     * (which also disposes it) and only the latest query keeps emitting.
     */
    private var searchDisposable: Disposable? = null
    /**
     * Set only by loadFirstName, which finishes asynchronously, so readers must check
     * isInitialized before using it.
     */
    private lateinit var firstName: String
    /**
     * BUFFERED lets the io coroutines send without waiting for a collector until the buffer fills.
     * receiveAsFlow hands each event to a single collector rather than broadcasting it.
     */
    val eventChannel = Channel<BrandDetailState>(Channel.BUFFERED)
    val eventFlow = eventChannel.receiveAsFlow()

    init {
        // Runs once per view model instance, so the screen view is tracked once even if the screen
        // is recreated while the view model survives.
        trackScreenView()
    }

    /**
     * Opens a tapped result. For a brand, the click is tracked before the open event is sent, and
     * for a merchant the order is reversed. A Loading placeholder does nothing.
     */
    private fun onBrandSelected(
        searchTerm: String,
        item: BrandItem,
        position: Int
    ) {
        viewModelScope.launch(dispatcherProvider.io()) {
            when (item) {
                is BrandItem.AemBrand -> {
                    val itm = item.brand
                    trackBrandClick(itm, position, searchTerm)
                    eventChannel.send(BrandDetailState.BrandContentOpened(itm, null))
                }

                is BrandItem.Merchant -> {
                    eventChannel.send(BrandDetailState.MerchantOpened(item.merchantContent, null))
                    trackMerchantClick(item.merchantContent, position, searchTerm)
                }

                BrandItem.Loading -> Unit
            }
        }
    }

    /**
     * Writes the like state for an item, with selected as the new state. isFirstLiked is true only
     * when the first-favorite eligibility check succeeded, and it adds a celebration after a
     * successful write.
     */
    private fun saveLikedBrand(
        item: BrandItem,
        position: Int,
        selected: Boolean,
        isFirstLiked: Boolean
    ) {
        val likedBrand = LikedBrand(
            identifier = item.id,
            brandType = item.brandType,
            isLiked = selected,
            name = item.name,
            description = item.description,
            category = item.category,
            specialOffer = item.isSpecialOffer
        )
        // Both callbacks run on the io scheduler, and each launches a coroutine so it can call the
        // suspending channel send.
        val disposable = useCaseFactory.saveLikedBrand(likedBrand)
            .observeOn(rxSchedulerProvider.ioScheduler)
            .subscribe({
                if (isFirstLiked) {
                    viewModelScope.launch(dispatcherProvider.io()) {
                        // Skips sending once onCleared has closed the channel or the scope has
                        // been cancelled.
                        if (eventChannel.isClosedForSend || !viewModelScope.isActive) return@launch
                        // Covers the case where loadFirstName has not finished yet by fetching the
                        // name directly, and a null name becomes an empty string in the title.
                        val name = if (this@BrandSearchViewModel::firstName.isInitialized) firstName else getFirstNameUseCase.execute() ?: ""
                        eventChannel.send(
                            BrandDetailState.CelebrationShown(
                                celebrationState = CelebrationStates.SUCCESS,
                                celebrationContent = Celebration(
                                    title = resourcesProvider.getString(StringIds.FIRST_FAV_TITLE_FORMAT, name, likedBrand.name),
                                    description = resourcesProvider.getString(StringIds.FIRST_FAV_DESCRIPTION),
                                    taskCodeString = "FIRSTFAV"
                                )
                            )
                        )
                    }
                }
            }, {
                // The write failed, so the in-memory item's liked state is toggled and re-sent at
                // its list position so the UI redraws that row.
                viewModelScope.launch(dispatcherProvider.io()) {
                    if (eventChannel.isClosedForSend || !viewModelScope.isActive) return@launch
                    item.toggleLikedState()
                    eventChannel.send(BrandDetailState.BrandItemPicked(position, item))
                    // The record is flipped back to the pre-tap state and then passed to
                    // saveLikedBrand, so the stored copy is restored to that state.
                    likedBrand.isLiked = !likedBrand.isLiked
                    // Example: tapping like sends selected = true, and if that write fails the
                    // record is flipped to false and written again through persistLikedBrand,
                    // whose own outcome is ignored.
                    persistLikedBrand(likedBrand)
                    if (isFirstLiked) {
                        eventChannel.send(
                            BrandDetailState.MessageShown(
                                resourcesProvider.getString(StringIds.LIKE_SUCCESS_TITLE),
                                resourcesProvider.getString(StringIds.GENERIC_MESSAGE)
                            )
                        )
                    } else {
                        eventChannel.send(
                            BrandDetailState.MessageShown(
                                resourcesProvider.getString(StringIds.LIKE_FAILURE_TITLE),
                                resourcesProvider.getString(StringIds.LIKE_FAILURE_MESSAGE)
                            )
                        )
                    }
                }
            })
        disposables.add(disposable)
    }

    /**
     * Only a like (selected true) by a user whose eligibility value is exactly true triggers
     * checkEligibility, and a null value counts as not eligible. If the check succeeds, the item
     * is saved with a celebration. An AuthException failure saves it without one. Any other
     * failure only shows an error message and saves nothing. All other cases save without a
     * celebration, and the click is tracked on every path.
     */
    private fun checkFirstFavorite(
        item: BrandItem,
        position: Int,
        selected: Boolean
    ) {
        viewModelScope.launch(dispatcherProvider.defaultDispatcher()) {
            val isUserEligible = gamifiedOnboardingInteractor.isUserEligible(CelebrationType.FIRSTFAV)
            if (isUserEligible.value == true && selected) {
                when (val result = gamifiedOnboardingInteractor.checkEligibility(CelebrationType.FIRSTFAV)) {
                    is Result2.Success -> {
                        // loadFirstName returns before the name is set, so the save callback may
                        // still find firstName uninitialized and fetch the name itself.
                        loadFirstName()
                        saveLikedBrand(item, position, selected, true)
                    }
                    is Result2.Failure -> {
                        if (!eventChannel.isClosedForSend && viewModelScope.isActive) {
                            if (result.exception is AuthException) {
                                saveLikedBrand(item, position, selected, false)
                            } else {
                                eventChannel.send(
                                    BrandDetailState.MessageShown(
                                        resourcesProvider.getString(StringIds.ELIGIBILITY_ERROR_TITLE),
                                        resourcesProvider.getString(StringIds.GENERIC_MESSAGE)
                                    )
                                )
                            }
                        }
                    }
                }
            } else {
                saveLikedBrand(item, position, selected, false)
            }
            // Only AemBrand items carry analytics metadata, so merchants are tracked with null.
            val brand = if (item is BrandItem.AemBrand) item.brand else null
            analyticsProvider.trackBrandClick(item, position, selected, brand?.analyticsMeta)
        }
    }

    /**
     * Starts a search for the query and replaces any earlier one. The debounce drops an emission
     * if another arrives within 200 ms. A non-empty list is sent as BrandListLoaded. An empty one
     * sends Idle and tracks the query as a search with no results. Single-character queries are
     * also tracked either way, and a stream error sends Closed.
     */
    private fun observeSearchQuery(
        query: String
    ) {
        // Nothing is removed on the first search, when searchDisposable is still null.
        searchDisposable?.let { disposables.remove(it) }
        val disposable = useCaseFactory.searchOffers(query)
            .observeOn(rxSchedulerProvider.ioScheduler)
            .debounce(200, TimeUnit.MILLISECONDS)
            .subscribe(
                { brands ->
                    viewModelScope.launch(dispatcherProvider.io()) {
                        if (brands.isNotEmpty()) {
                            eventChannel.send(BrandDetailState.BrandListLoaded(brands))
                        } else {
                            eventChannel.send(BrandDetailState.Idle)
                            trackSearchQuery(query)
                        }
                        trackShortSearch(query)
                    }
                },
                {
                    viewModelScope.launch(dispatcherProvider.io()) { eventChannel.send(BrandDetailState.Closed) }
                }
            )
        searchDisposable = disposable
        disposables.add(disposable)
    }

    /**
     * Runs on the main dispatcher, and a null name is stored as an empty string so later reads
     * never see null.
     */
    private fun loadFirstName() {
        viewModelScope.launch(dispatcherProvider.main()) {
            val firstName: String? = getFirstNameUseCase.execute()
            this@BrandSearchViewModel.firstName = firstName ?: ""
        }
    }

    private fun trackSearch(searchTerm: String, position: Int) {
        analyticsProvider.trackMessageCount(searchTerm, position)
    }

    private fun trackBrandClick(
        itemClick: BrandContent,
        position: Int,
        searchTerm: String
    ) {
        analyticsProvider.trackProfileAction(buildBrandEvent(itemClick, position, searchTerm))
    }

    private fun trackMerchantClick(
        itemClick: Merchant,
        position: Int,
        searchTerm: String
    ) {
        analyticsProvider.trackProfileAction(buildMerchantEvent(itemClick, position, searchTerm))
    }

    private fun trackSearchQuery(query: String) {
        analyticsProvider.trackLocationSearch(query)
    }

    private fun trackScreenView() {
        analyticsProvider.trackScreen("search_brands", emptyMap<String, Any>(), true)
    }

    /**
     * Example: "a" is tracked, while "" and "ab" are not.
     */
    private fun trackShortSearch(query: String) {
        if (query.isSingleCharacter()) {
            analyticsProvider.trackTripsRefresh()
        }
    }

    /**
     * Writes the record without reacting to the result, so a failed revert leaves storage and the
     * UI out of step silently. The subscription is still tracked so it can be disposed.
     */
    private fun persistLikedBrand(likedBrand: LikedBrand) {
        val disposable = useCaseFactory.saveLikedBrand(likedBrand)
            .observeOn(rxSchedulerProvider.ioScheduler)
            .subscribe(
                {
                    // Nothing to do on success
                },
                { error ->
                    // Errors are ignored
                }
            )
        disposables.add(disposable)
    }

    private fun String.isSingleCharacter(): Boolean {
        return this.length == 1
    }

    /**
     * Brand events pass false as the first argument and blank rate and id, while merchant events
     * below pass true with the merchant's rate and id. In both, resultCount carries the tapped
     * position rather than a count.
     */
    private fun buildBrandEvent(
        clickedItem: BrandContent,
        position: Int,
        query: String
    ) = BrandSearchAnalyticsData(
        false,
        partnerName = clickedItem.name,
        partnerCategory = clickedItem.category,
        eStoreRate = "",
        partnerId = "",
        searchTerm = query,
        resultCount = position
    )

    /**
     * The partner category comes from getPartnerCategory, which is given a string resource as its
     * argument.
     */
    private fun buildMerchantEvent(
        clickedItem: Merchant,
        position: Int,
        query: String
    ) = BrandSearchAnalyticsData(
        true,
        partnerName = clickedItem.name,
        partnerCategory = clickedItem.getPartnerCategory(resourcesProvider.getString(StringIds.MERCHANT_PARTNER_CATEGORY)),
        eStoreRate = clickedItem.rate,
        partnerId = clickedItem.id,
        searchTerm = query,
        resultCount = position
    )


    /**
     * Each handler starts its own coroutine or Rx subscription, so onEvent returns before any work
     * finishes, and events sent in quick succession may finish in a different order.
     */
    fun onEvent(event: SearchState) {
        viewModelScope.launch(dispatcherProvider.io()) {
            when (event) {
                is SearchState.SearchQuery -> onBrandSelected(
                    event.searchTerm, event.brandItem,
                    event.position
                )

                is SearchState.BrandSelected -> checkFirstFavorite(
                    event.brandItem, event.position,
                    event.selected
                )

                is SearchState.QueryChanged -> observeSearchQuery(event.queryString)
                is SearchState.SearchTermAt -> trackSearch(event.searchTerm, event.position)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing first stops pending Rx callbacks from launching new sends, and closing the
        // channel then completes the flow for collectors once buffered events are drained.
        disposables.dispose()
        eventChannel.close()
    }
}
