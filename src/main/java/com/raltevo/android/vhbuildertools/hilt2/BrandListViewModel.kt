/*
 * Drives a brands screen: it fetches partner categories and brands through Rx repository calls,
 * keeps the last brand list in memory, filters it by the chosen category and reports each outcome
 * to the UI as an OffersState sent over one buffered channel. UI events enter through handleEvent,
 * and the load results come back through the success handlers into selectCategory, which reads the
 * shared selectedCategory and inMemoryBrands fields. A deep link must be stored before categories
 * load, because the category success handler reads it to preselect a category. Liking a brand
 * checks FIRSTFAV eligibility, saves the like and either sends a celebration or rolls the like
 * back on failure.
 */
package com.raltevo.android.vhbuildertools.hilt2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.raltevo.android.vhbuildertools.analytics7.AnalyticsTracker
import com.raltevo.android.vhbuildertools.appwiring.CelebrationType
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.errors3.AuthException
import com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider
import com.raltevo.android.vhbuildertools.eligibility.EligibilityService
import com.raltevo.android.vhbuildertools.offers3.BrandsAnalyticsData
import com.raltevo.android.vhbuildertools.offers3.MerchantsAnalyticsData
import com.raltevo.android.vhbuildertools.onboarding3.Result2
import com.raltevo.android.vhbuildertools.preferences2.AppPreferences
import com.raltevo.android.vhbuildertools.repository.DashboardRepository
import com.raltevo.android.vhbuildertools.resources2.ResourceProvider
import com.raltevo.android.vhbuildertools.schedulers2.SchedulerSource
import com.raltevo.android.vhbuildertools.user.GetFirstNameUseCase
import com.mivazo.frequentflyer.common.model.BrandContent
import com.mivazo.frequentflyer.common.model.BrandItem
import com.mivazo.frequentflyer.common.model.BrandType
import com.mivazo.frequentflyer.common.model.LikedBrand
import com.mivazo.frequentflyer.common.model.Merchant
import com.mivazo.frequentflyer.common.model.OfferFilterType
import com.mivazo.frequentflyer.common.model.PartnerCategory
import com.mivazo.frequentflyer.scenes.deeplinking.toAnalyticsEvent
import com.mivazo.frequentflyer.scenes.deeplinking.DeepLinkPayload
import com.mivazo.frequentflyer.scenes.deeplinking.DeepLinkProcessor
import com.mivazo.frequentflyer.ui.celebrationscreen.model.Celebration
import com.mivazo.frequentflyer.ui.celebrationscreen.model.CelebrationStates
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

internal class BrandListViewModel(
    private val resourcesProvider: ResourceProvider,
    private val useCaseFactory: DashboardRepository,
    private val analyticsProvider: AnalyticsTracker,
    private val rxSchedulerProvider: SchedulerSource,
    private val dispatcherProvider: DispatcherProvider,
    private val gamifiedOnboardingInteractor: EligibilityService,
    private val getFirstNameUseCase: GetFirstNameUseCase,
    private val sharedPreferencesStore: AppPreferences
) : ViewModel() {

    /**
     * Every screen result goes through this channel. With BUFFERED capacity, send suspends only
     * once the buffer is full, so the coroutines that send are not held up while the UI is slow to
     * collect.
     */
    val navigationChannel = Channel<OffersState>(Channel.BUFFERED)
    /**
     * receiveAsFlow hands each element to a single collector, so if the flow is collected twice at
     * once, the two collectors split the states between them instead of each getting them all.
     */
    val navigationFlow: Flow<OffersState> = navigationChannel.receiveAsFlow()

    /**
     * Holds every Rx subscription added to it. They are disposed in onCleared.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    private var selectedCategory: PartnerCategory? = null
    private var deepLinkPayload: DeepLinkPayload? = null
    private var hasDeepLinkCategory = false
    private var inMemoryBrands: List<BrandItem>? = null
    /**
     * Set only by loadFirstName, which runs after a Dismiss event, or before the first-favourite
     * celebration title reads it if it is still unset. Reading it before it is set throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var firstName: String

    /**
     * Each event runs in its own coroutine. Several handlers launch further coroutines or Rx
     * subscriptions, so the states from one event can arrive interleaved with those from another.
     */
    fun handleEvent(event: BrandEvent) {
        viewModelScope.launch {
            when (event) {
                is BrandEvent.BrandTapped -> openBrandItem(event.brandItem, event.position, event.count)
                is BrandEvent.Back -> loadBrands()
                is BrandEvent.Dismiss -> showFirstFavoriteCelebration()
                is BrandEvent.CategorySelected -> selectCategory(event.category, event.selected)
                is BrandEvent.CategoryToggled -> {
                    // selectCategory stores the new category inside its own coroutine, and
                    // brandsSuccessHandler reads that field later, when it re-filters the list
                    // fetched by loadBrands.
                    selectCategory(event.category, event.selected)
                    updateCategoryHeader(event.category)
                    loadBrands()
                }

                is BrandEvent.BrandLikeToggled -> toggleBrandLike(event.brandItem, event.position, event.liked)
                is BrandEvent.DeepLink -> handleDeepLink(event.deepLink)
            }
        }
    }

    private fun showFirstFavoriteCelebration() {
        viewModelScope.launch(dispatcherProvider.io) {
            // value is a nullable Boolean, so the when has three branches. Each branch ends by
            // calling loadFirstName, so firstName is set after every Dismiss.
            when (gamifiedOnboardingInteractor.isUserEligible(CelebrationType.FIRSTFAV).value) {
                true -> {
                    // When the view is pending, Success is sent before Closed and the view state
                    // is written only after both sends return.
                    if (sharedPreferencesStore.isFavouriteViewPending()) {
                        navigationChannel.send(OffersState.Success)
                        navigationChannel.send(OffersState.Closed)
                        sharedPreferencesStore.setGamifiedOnboardingFirstFavouriteViewState(true)
                    } else {
                        navigationChannel.send(OffersState.Closed)
                    }
                    loadFirstName()
                }

                false -> {
                    // A false eligibility result sends Offline; a null result sends nothing.
                    navigationChannel.send(OffersState.Offline)
                    loadFirstName()
                }

                null -> {
                    loadFirstName()
                }
            }
        }
    }

    private fun loadCategories() {
        disposables.add(
            useCaseFactory.refreshAemContent()
                .observeOn(rxSchedulerProvider.ioScheduler)
                .subscribe(
                    categoriesSuccessHandler,
                    categoriesErrorHandler
                )
        )
    }

    /**
     * Runs when refreshAemContent succeeds. It builds three custom categories from resource
     * strings, inserts them, applies any stored deep-link category and sends the full list.
     */
    private val categoriesSuccessHandler: (List<PartnerCategory>) -> Unit = { categories ->
        val favoritesCategory = PartnerCategory.createCustomPartnerCategory(
            resourcesProvider.getString(StringIds.favourites),
            "",
            OfferFilterType.FAVORITES
        )
        val onlineShoppingCategory = PartnerCategory.createCustomPartnerCategory(
            resourcesProvider.getString(StringIds.onlineShopping),
            "",
            OfferFilterType.ONLINE_SHOPPING
        )
        val allCategory = createAllCategory()
        // The custom categories sit at the position of their filter type's ordinal
        val allCategories = categories.toMutableList().apply {
            // Each insert shifts later items to the right, and add throws
            // IndexOutOfBoundsException if an ordinal is larger than the list size at that moment.
            // For example, with ordinals 0, 1 and 2, fetched categories [A, B] become [Favourites,
            // All, Online, A, B].
            add(OfferFilterType.FAVORITES.ordinal, favoritesCategory)
            add(OfferFilterType.ALL_CATEGORIES.ordinal, allCategory)
            add(OfferFilterType.ONLINE_SHOPPING.ordinal, onlineShoppingCategory)
        }

        applyDeepLinkCategory(allCategories)

        viewModelScope.launch(dispatcherProvider.main) {
            navigationChannel.send(
                when {
                    // The selected category is sent only when applyDeepLinkCategory matched a
                    // category name; otherwise the UI receives just the list.
                    hasDeepLinkCategory -> OffersState.CategoryList(
                        allCategories,
                        selectedCategory
                    )

                    else -> OffersState.CategoryList(allCategories)
                }
            )
        }
    }

    private fun createAllCategory(): PartnerCategory = PartnerCategory.createCustomPartnerCategory(
        resourcesProvider.getString(StringIds.allCategories),
        "",
        OfferFilterType.ALL_CATEGORIES
    )

    /**
     * The throwable is not inspected; every failure to load categories sends Loading.
     */
    private val categoriesErrorHandler: (Throwable) -> Unit = { throwable ->
        viewModelScope.launch(dispatcherProvider.main) {
            navigationChannel.send(OffersState.Loading)
        }
    }

    /**
     * An empty result sends Idle for the favourites category and Retry for every other category,
     * including a null one. Refresh is sent after Brands only when fromDeep is true.
     */
    private fun selectCategory(category: PartnerCategory?, fromDeep: Boolean) {
        viewModelScope.launch(dispatcherProvider.main) {
            selectedCategory = category
            val filtered = filterBrandsByCategory(category)
            when {
                filtered.isEmpty() -> {
                    when (category?.isFavoritesCategory == true) {
                        true -> navigationChannel.send(OffersState.Idle)
                        false -> navigationChannel.send(OffersState.Retry)
                    }
                }

                else -> {
                    navigationChannel.send(OffersState.Brands(filtered))
                    if (fromDeep) navigationChannel.send(OffersState.Refresh)
                }
            }
        }
    }

    /**
     * Returns an empty list until brands have loaded once. A null category has a null type and
     * falls to the else branch, so it keeps every brand.
     */
    private fun filterBrandsByCategory(category: PartnerCategory?): List<BrandItem> {
        val brands = inMemoryBrands ?: return emptyList()
        return when (category?.type) {

            OfferFilterType.ALL_CATEGORIES -> brands

            OfferFilterType.ONLINE_SHOPPING ->
                brands.filterIsInstance<BrandItem.Merchant>()

            OfferFilterType.FAVORITES ->
                brands.filter { it.isLiked }

            OfferFilterType.AEM ->
                brands.filterIsInstance<BrandItem.AemBrand>().filter {
                    // AEM categories match on the brand's category text with case ignored, so a
                    // category named "Travel" keeps brands whose category is "travel".
                    it.brand.category.equals(category.name, ignoreCase = true)
                }

            else -> brands
        }
    }

    /**
     * The payload is stored even when it is null, which replaces any earlier deep link. Categories
     * load afterwards in every case, so applyDeepLinkCategory then sees this payload.
     */
    private fun handleDeepLink(payload: DeepLinkPayload?) {
        viewModelScope.launch(dispatcherProvider.main) {
            deepLinkPayload = payload
            val currentPayload = deepLinkPayload
            if (currentPayload != null) {
                when (currentPayload.route) {
                    DeepLinkProcessor.DeepLinkRoute.BRANDS_TAB -> {
                        val event = currentPayload.toAnalyticsEvent("brands")
                        analyticsProvider.trackPreferenceAction(event)
                    }

                    DeepLinkProcessor.DeepLinkRoute.PARTNER_DETAIL,
                    DeepLinkProcessor.DeepLinkRoute.PARTNER_OFFER_DETAIL -> {
                        // Navigation happens only when extraInfo holds a String under partnerKey;
                        // a missing key or a value of another type is skipped silently.
                        val id = currentPayload.extraInfo?.get("partnerKey") as? String
                        if (id != null) {
                            navigationChannel.send(OffersState.BrandDeepLink(id, currentPayload))
                        }
                    }

                    else -> { }
                }
            }
            loadCategories()
        }
    }

    /**
     * Does nothing without a payload or a String category entry. When no category name matches,
     * the earlier selectedCategory and flag stay as they were.
     */
    private fun applyDeepLinkCategory(categories: List<PartnerCategory>) {
        val payload = deepLinkPayload ?: return
        val categoryName = payload.extraInfo?.get("category") as? String ?: return
        val deepCategory = categories.firstOrNull {
            it.name.equals(categoryName, ignoreCase = true)
        }
        if (deepCategory != null) {
            selectedCategory = deepCategory
            hasDeepLinkCategory = true
        }
    }

    private fun loadBrands() {
        disposables.add(
            useCaseFactory.searchOffers()
                .observeOn(rxSchedulerProvider.ioScheduler)
                .subscribe(
                    brandsSuccessHandler,
                    brandsErrorHandler
                )
        )
    }

    /**
     * Replaces the cached list and re-filters it with the current category, passing false so that
     * no Refresh is sent.
     */
    private val brandsSuccessHandler: (List<BrandItem>) -> Unit = { brands ->
        inMemoryBrands = brands
        selectCategory(selectedCategory, false)
    }

    private val brandsErrorHandler: (Throwable) -> Unit = {
        viewModelScope.launch(dispatcherProvider.main) {
            // Any error while loading brands sends Empty.
            navigationChannel.send(OffersState.Empty)
        }
    }

    /**
     * For AEM brands, tracking starts before navigation; for merchants, navigation is sent first.
     * The tracking runs in a separate coroutine on the default dispatcher, so it finishes
     * independently of the send.
     */
    private fun openBrandItem(brandItem: BrandItem, position: Int, count: Int) {
        viewModelScope.launch(dispatcherProvider.main) {
            when (brandItem) {
                is BrandItem.AemBrand -> {
                    trackAemBrandView(brandItem.brand, position, count)
                    navigationChannel.send(
                        OffersState.BrandDeepLink(brandItem.brand.code, null)
                    )
                }

                is BrandItem.Merchant -> {
                    navigationChannel.send(
                        OffersState.MerchantDeepLink(brandItem.merchantContent, null)
                    )
                    trackMerchantView(
                        brandItem.merchantContent,
                        resourcesProvider.getString(StringIds.onlineShopping),
                        position,
                        count,
                    )
                }

                BrandItem.Loading -> { /* no-op */
                }
            }
        }
    }

    /**
     * Eligibility is checked only when a brand is being liked; unliking always records without a
     * celebration.
     */
    private fun toggleBrandLike(brandItem: BrandItem, position: Int, isLiked: Boolean) {
        viewModelScope.launch(dispatcherProvider.default) {
            val isEligible = gamifiedOnboardingInteractor.isUserEligible(CelebrationType.FIRSTFAV).value == true
            if (isEligible && isLiked) {
                // On an AuthException the like is still recorded without a celebration. Any other
                // failure shows the generic error and leaves the like unsaved.
                val result = gamifiedOnboardingInteractor.checkEligibility(CelebrationType.FIRSTFAV)
                when (result) {
                    is Result2.Success -> recordLikeToggle(brandItem, position, isLiked, celebrate = true)
                    is Result2.Failure -> {
                        if (result.exception is AuthException){
                            recordLikeToggle(brandItem, position, isLiked, celebrate = false)
                        } else {
                            navigationChannel.send(
                                OffersState.Message(
                                    title = resourcesProvider.getString(StringIds.genericErrorTitle),
                                    message = resourcesProvider.getString(StringIds.genericErrorMessage),
                                    code = StringIds.genericErrorAction
                                )
                            )
                        }
                    }
                }
            } else {
                recordLikeToggle(brandItem, position, isLiked, celebrate = false)
            }
        }
    }

    /**
     * analyticsMeta is present only for AEM brands and is null for merchants. Items of any other
     * type produce no LikedBrand and are neither tracked nor saved.
     */
    private fun recordLikeToggle(brandItem: BrandItem, position: Int, isLiked: Boolean, celebrate: Boolean) {
        val aem = (brandItem as? BrandItem.AemBrand)?.brand?.analyticsMeta
        val like = when (brandItem) {
            is BrandItem.AemBrand -> LikedBrand(brandItem.id, BrandType.VELOCITY, isLiked)
            is BrandItem.Merchant -> {
                LikedBrand(
                    brandItem.id,
                    BrandType.ESTORE,
                    isLiked,
                    brandItem.name,
                    brandItem.description,
                    brandItem.category,
                    brandItem.isSpecialOffer,
                )
            }
            else -> null
        }
        if (like != null) {
            analyticsProvider.trackSearchFilterApplied(
                brandItem.name,
                isLiked,
                brandItem.category,
                aem,
            )
            persistLikeChange(like, brandItem, position, celebrate)
        }
    }

    /**
     * The view is tracked with the tapped item's position and the list size the UI passed in.
     */
    private fun trackAemBrandView(brand: BrandContent, position: Int, count: Int) {
        viewModelScope.launch(dispatcherProvider.default) {
            val event = BrandsAnalyticsData(brand.name, brand.category, count, position)
            analyticsProvider.trackPreferenceChanged(event)
        }
    }

    private fun trackMerchantView(
        merchant: Merchant,
        categoryName: String,
        position: Int,
        count: Int
    ) {
        // The category is derived from the merchant with the online-shopping label passed in, and
        // no analytics metadata map is attached.
        viewModelScope.launch(dispatcherProvider.default) {
            val eventData = MerchantsAnalyticsData(
                partnerName = merchant.name,
                category = merchant.getPartnerCategory(categoryName),
                partnerId = merchant.id,
                count = count,
                position = position,
                rate = merchant.rate,
                analyticsMetadataMap = null,
            )
            analyticsProvider.trackOfferShown(eventData)
        }
    }

    /**
     * Filters the cached brands again only to count them for analytics. ALL_CATEGORIES is reported
     * with a fixed label, online shopping with its resource string and every other type with the
     * category's own name.
     */
    private fun updateCategoryHeader(category: PartnerCategory) {
        viewModelScope.launch(dispatcherProvider.default) {
            val filtered = filterBrandsByCategory(category)
            val label = when (category.type) {
                OfferFilterType.ALL_CATEGORIES -> "All"
                OfferFilterType.ONLINE_SHOPPING -> resourcesProvider.getString(StringIds.onlineShopping)
                else -> category.name
            }
            val count = if (filtered.isNotEmpty()) filtered.size else 0
            analyticsProvider.trackArchiveSelect(count, label)
        }
    }

    /**
     * Saves the like. On success it may send the first-favourite celebration; on failure it
     * reverts the item and the LikedBrand and then shows an alert that depends on celebrate.
     */
    private fun persistLikeChange(
        likedBrand: LikedBrand,
        item: BrandItem,
        position: Int,
        celebrate: Boolean,
    ) {
        disposables.add(
            useCaseFactory.saveLikedBrand(likedBrand)
                .observeOn(rxSchedulerProvider.ioScheduler)
                .subscribe(
                    {
                        if (celebrate) {
                            // The title below formats firstName into the string, so the name is
                            // loaded first if no Dismiss has set it yet.
                            if (!::firstName.isInitialized) loadFirstName()
                            viewModelScope.launch(dispatcherProvider.main) {
                                val title = resourcesProvider.getString(StringIds.firstFavouriteTitle, firstName, item.name)
                                val description = resourcesProvider.getString(StringIds.firstFavouriteMessage)
                                val party = Celebration(
                                    title = title,
                                    description = description,
                                    taskCodeString = "FIRSTFAV"
                                )
                                navigationChannel.send(
                                    OffersState.CelebrationState(
                                        celebrationState = CelebrationStates.SUCCESS,
                                        celebrationContent = party
                                    )
                                )
                            }
                        }
                    },
                    {
                        // Saving failed: revert the local like state and the stored one
                        item.toggleLikedState()
                        viewModelScope.launch(dispatcherProvider.main) {
                            // Sending the reverted item with its position tells the UI which row
                            // to redraw.
                            navigationChannel.send(
                                OffersState.BrandSelected(position, item)
                            )
                            // The LikedBrand is flipped back so that the follow-up call carries
                            // the state from before the failed change.
                            likedBrand.isLiked = !likedBrand.isLiked
                            persistLikedBrand(likedBrand)
                            if (celebrate) {
                                navigationChannel.send(
                                    OffersState.Alert(
                                        resourcesProvider.getString(StringIds.firstFavouriteErrorTitle),
                                        resourcesProvider.getString(StringIds.genericErrorMessage),
                                    )
                                )
                            } else {
                                navigationChannel.send(
                                    OffersState.Alert(
                                        resourcesProvider.getString(StringIds.likeErrorTitle),
                                        resourcesProvider.getString(StringIds.likeErrorMessage),
                                    )
                                )
                            }
                        }
                    }
                )
        )
    }

    /**
     * Passes the brand to deleteLikedBrand and ignores both success and error.
     */
    private fun persistLikedBrand(likedBrand: LikedBrand) {
        disposables.add(
            useCaseFactory.deleteLikedBrand(likedBrand)
                .observeOn(rxSchedulerProvider.ioScheduler)
                .subscribe(
                    {},
                    {}
                )
        )
    }

    private fun loadFirstName() {
        // A null name from the use case becomes an empty string, so the celebration title always
        // has a value to format.
        firstName = getFirstNameUseCase.invoke().orEmpty()
    }

    override fun onCleared() {
        // Disposing cancels every Rx subscription added above. A CompositeDisposable that has been
        // disposed also disposes anything added to it later.
        disposables.dispose()
        super.onCleared()
    }
}
