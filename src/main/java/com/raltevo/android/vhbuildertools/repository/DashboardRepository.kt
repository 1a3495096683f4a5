/*
 * Exposes the dashboard's data operations as RxJava observables built over the injected loyalty,
 * ipaas, vait, auth, offers, profile and e-store repositories, the preference stores and the
 * target state source. Most methods wrap one Callable task in Observable.fromCallable and move its
 * subscription to the io scheduler, so the work runs only when subscribed and runs again on each
 * new subscription. Composite methods chain these tasks in two ways: zip subscribes to its sources
 * in parallel and emits once each has a value, while flatMap runs a second fetch after the first
 * and hands it the first's result. Several loaders are given the repository itself so they can
 * call back into it. Some fetches turn failures into empty lists, false or 0, so downstream
 * callers receive a value instead of an error.
 */
package com.raltevo.android.vhbuildertools.repository

import com.mivazo.frequentflyer.common.model.BrandItem
import com.raltevo.android.vhbuildertools.account.AccountStatus
import com.raltevo.android.vhbuildertools.address.EmailValidationTask
import com.raltevo.android.vhbuildertools.address.LocationSearchTask
import com.raltevo.android.vhbuildertools.address.AddressLoader
import com.raltevo.android.vhbuildertools.address.UserLoadTask
import com.raltevo.android.vhbuildertools.address.UserSaveTask
import com.raltevo.android.vhbuildertools.offers2.OffersRepository
import com.raltevo.android.vhbuildertools.analytics42.AnalyticsTracker
import com.raltevo.android.vhbuildertools.app.AppConfig
import com.raltevo.android.vhbuildertools.auth3.AuthRepository
import com.raltevo.android.vhbuildertools.auth4.AuthInterceptor
import com.raltevo.android.vhbuildertools.branddetail.BrandDetailLoader
import com.raltevo.android.vhbuildertools.rewardsstore.ListLoader
import com.raltevo.android.vhbuildertools.network.AppConfig as Config
import com.raltevo.android.vhbuildertools.pintrip.PinTripDetails
import com.raltevo.android.vhbuildertools.dashboard.DashboardOffersBuilder
import com.raltevo.android.vhbuildertools.dashboard.ExploreCampaignCheckTask
import com.raltevo.android.vhbuildertools.dashboard.RepositoryLoader
import com.raltevo.android.vhbuildertools.dashboard.FeaturedOffersCallable
import com.raltevo.android.vhbuildertools.dashboard.PreferencesClearer
import com.raltevo.android.vhbuildertools.dashboard.AccountSummaryTask
import com.raltevo.android.vhbuildertools.dashboard.ReservationsTask
import com.raltevo.android.vhbuildertools.dashboard.CampaignResolver
import com.raltevo.android.vhbuildertools.dashboard.TransactionsTask
import com.raltevo.android.vhbuildertools.dashboard3.DashboardItem
import com.raltevo.android.vhbuildertools.preferences.SecurePreferences
import com.raltevo.android.vhbuildertools.destinationpins.DestinationPinLoader
import com.raltevo.android.vhbuildertools.digitalcard.AztecBarcodeBitmap
import com.raltevo.android.vhbuildertools.digitalcard.DigitalCardFetcher
import com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider
import com.raltevo.android.vhbuildertools.earningtips.EarningTipsCallable
import com.raltevo.android.vhbuildertools.fragments.IpaasStatusCallable
import com.raltevo.android.vhbuildertools.pointsbooster2.PointsBoosterScreen
import com.raltevo.android.vhbuildertools.estore.EStoreRepository
import com.raltevo.android.vhbuildertools.estoreredirect.CreateUserClickTask
import com.raltevo.android.vhbuildertools.explorefilters.SaveFlightPropertiesTask
import com.raltevo.android.vhbuildertools.injection.booking.IpaasConfigLoader
import com.raltevo.android.vhbuildertools.injection.booking.PreauthUrlLoader
import com.raltevo.android.vhbuildertools.injection.booking.ReservationLoader
import com.raltevo.android.vhbuildertools.injection.booking.VelocityNumberLinker
import com.raltevo.android.vhbuildertools.injection.webview.AuthenticatedUrlRequest
import com.raltevo.android.vhbuildertools.ipaas.IpaasRepository
import com.raltevo.android.vhbuildertools.remoteconfig2.RemoteTabConfigCallable
import com.raltevo.android.vhbuildertools.security.TextTransform
import com.raltevo.android.vhbuildertools.linkbooking.LinkVelocityNumberTask
import io.reactivex.schedulers.Schedulers
import com.raltevo.android.vhbuildertools.merchantdetails.hilt.MerchantFetchCallable
import com.raltevo.android.vhbuildertools.mq.CctpHolder
import com.raltevo.android.vhbuildertools.nba.NbaCarouselViewModel
import com.raltevo.android.vhbuildertools.dr.NotificationCampaignProvider
import com.raltevo.android.vhbuildertools.offeractivation.OfferDateSorter
import com.raltevo.android.vhbuildertools.pin.PinSaveTask
import com.raltevo.android.vhbuildertools.pin.RemainingAttemptsTask
import com.raltevo.android.vhbuildertools.nn.PinnedTripsData
import com.raltevo.android.vhbuildertools.prefetch.PricingBracketTask
import com.raltevo.android.vhbuildertools.prefetch.AccountStatusCheck
import com.raltevo.android.vhbuildertools.prefetch.AccountStatusWithConfigTask
import com.raltevo.android.vhbuildertools.prefetch.AccountSummaryOrThrowTask
import com.raltevo.android.vhbuildertools.prefetch.ActivatedOffersTask
import com.raltevo.android.vhbuildertools.prefetch.PartnerCategoriesTask
import com.raltevo.android.vhbuildertools.prefetch.AemSyncTask
import com.raltevo.android.vhbuildertools.prefetch.AppSource
import com.raltevo.android.vhbuildertools.prefetch.BookingUrlTask
import com.raltevo.android.vhbuildertools.prefetch.BrandConsolidationConfigTask
import com.raltevo.android.vhbuildertools.prefetch.StartDestinationTask
import com.raltevo.android.vhbuildertools.prefetch.LikedBrandTask
import com.raltevo.android.vhbuildertools.prefetch.MerchantBrandTask
import com.raltevo.android.vhbuildertools.prefetch.EStoreEnabledTask
import com.raltevo.android.vhbuildertools.prefetch.ImageConfigTask
import com.raltevo.android.vhbuildertools.prefetch.ListQueryTask
import com.raltevo.android.vhbuildertools.prefetch.LikedBrandsTask
import com.raltevo.android.vhbuildertools.prefetch.RegistrablePromotionsTask
import com.raltevo.android.vhbuildertools.prefetch.PromotionActivationTask
import com.raltevo.android.vhbuildertools.prefetch.PromoCodesTask
import com.raltevo.android.vhbuildertools.prefetch.AccountSummaryLoader
import com.raltevo.android.vhbuildertools.prefetch.LocationTask
import com.raltevo.android.vhbuildertools.prefetch.PinTripTask
import com.raltevo.android.vhbuildertools.prefetch.IpaasListTask
import com.raltevo.android.vhbuildertools.prefetch.PromotionRefreshTask
import com.raltevo.android.vhbuildertools.prefetch.NewOfferCountTask
import com.raltevo.android.vhbuildertools.prefetch.HasOffersTask
import com.raltevo.android.vhbuildertools.prefetch.SunsetConfigTask
import com.raltevo.android.vhbuildertools.prefetch.FeatureFlagConfigTask
import com.raltevo.android.vhbuildertools.prefetch.RemoteConfigTask
import com.raltevo.android.vhbuildertools.prefetch.NbaOffersTask
import com.raltevo.android.vhbuildertools.prefetch.ClearUserDataTask
import com.raltevo.android.vhbuildertools.prefetch.LocationSaveTask
import com.raltevo.android.vhbuildertools.prefetch.AppVersionCheck
import com.raltevo.android.vhbuildertools.prefetch.DefaultStateTask
import com.raltevo.android.vhbuildertools.prefetch.RewardStateTask
import com.raltevo.android.vhbuildertools.prefetch.TripDeleteTask
import com.raltevo.android.vhbuildertools.prefetch.FlightPropertiesTask
import com.raltevo.android.vhbuildertools.prefetch.AppVersionUseCase
import com.raltevo.android.vhbuildertools.preferences2.AppPreferences
import com.raltevo.android.vhbuildertools.offers3.OfferLoadTask
import com.raltevo.android.vhbuildertools.promotion.VersionedPromotionCallable
import com.raltevo.android.vhbuildertools.resources2.ResourceProvider
import com.raltevo.android.vhbuildertools.events2.EventRelay
import com.raltevo.android.vhbuildertools.analytics22.StateSource
import com.raltevo.android.vhbuildertools.transactionhistory.TransactionsCallable
import com.raltevo.android.vhbuildertools.home.ConsumeFlagTask
import com.raltevo.android.vhbuildertools.home.LastLocationCallable
import com.raltevo.android.vhbuildertools.home.LoadTripsTask
import com.raltevo.android.vhbuildertools.home.ReadPreferenceTask
import com.raltevo.android.vhbuildertools.home.ResetFlagTask
import com.raltevo.android.vhbuildertools.home.ClearPreferencesTask
import com.raltevo.android.vhbuildertools.vait.VaitRepository
import com.raltevo.android.vhbuildertools.address2.ProfileService
import com.raltevo.android.vhbuildertools.loyalty.LoyaltyPromotionRepository
import com.mivazo.frequentflyer.common.model.BrandDetailContent
import com.mivazo.frequentflyer.common.model.FlightProperties
import com.mivazo.frequentflyer.common.model.LikedBrand
import com.mivazo.frequentflyer.common.model.Location
import com.mivazo.frequentflyer.common.model.LoyaltyPromotion
import com.mivazo.frequentflyer.common.model.Offer
import com.mivazo.frequentflyer.common.model.Optional
import com.mivazo.frequentflyer.common.model.RbeAnchorTag
import com.mivazo.frequentflyer.common.model.RbeParameterData
import com.mivazo.frequentflyer.common.model.RemoteConfig
import com.mivazo.frequentflyer.common.model.User
import com.mivazo.frequentflyer.data.aem.api.model.AemOffer
import com.mivazo.frequentflyer.data.ipaas.api.model.DestinationsRequest
import com.mivazo.frequentflyer.data.ipaas.api.model.PinTripRequestData
import com.mivazo.frequentflyer.data.ipass.model.AccountSummary
import com.mivazo.frequentflyer.data.vait.api.model.LinkVelocityNumberRequest
import com.mivazo.frequentflyer.scenes.globe.model.GlobeData
import com.mivazo.frequentflyer.scenes.pin.PinVerifyCallable

import io.reactivex.Completable
import io.reactivex.Observable

import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * The fields are all val and the class adds no mutable state of its own; whatever state is shared
 * lives in the repositories and preference stores it holds, four of which are public. A few
 * methods do their work at call time instead of on subscription: fetchTargetContentOrDefault,
 * fetchTargetRecommendations, fetchTargetOffers, clearCaches, clearSessionData, markReminderShown
 * and the sorting helpers.
 */
@Suppress("unused")
class DashboardRepository(
    private val vffRepository: LoyaltyPromotionRepository,
    val ipaasRepository: IpaasRepository,
    private val vaitRepository: VaitRepository,
    private val authRepository: AuthRepository,
    val aemRepository: OffersRepository,
    private val validationRepository: ProfileService,
    val eStoreRepository: EStoreRepository,
    val sharedPreferencesStore: AppPreferences,
    private val resources: ResourceProvider,
    private val rxBus: EventRelay,
    private val keystore: TextTransform,
    private val notificationCampaignProvider: NotificationCampaignProvider,
    private val analyticsProvider: AnalyticsTracker,
    private val config: Config,
    private val appConfig: AppConfig,
    private val adobeTarget: StateSource,
    private val dataStoreSharedPreferences: SecurePreferences,
    private val dispatcherProvider: DispatcherProvider,
    private val nbaInteractor: NbaCarouselViewModel,
    private val authManager: AuthInterceptor
) {

    /**
     * Fetches the brand consolidation config on io. ConsolidatedBrandsLoader is built once per
     * call with the content and this repository, then applied to each emitted config, and the
     * observable it returns is flattened in. Errors pass straight through, and fetchBrandDetail is
     * what falls back to the unmodified content.
     */
    private fun applyBrandPreferences(content: BrandDetailContent) =
        fetchBrandPreferences().let { preferences ->
            val mapper = ConsolidatedBrandsLoader(content, this)
            preferences.flatMap { mapper(it) }
        }

    /**
     * Uses the same config fetch for a plain brand list. Any failure, whether in the config fetch
     * or inside BrandsConsolidationLoader, emits the input list unchanged: 3 brands in come back
     * as those 3 brands, not as an error.
     */
    fun mergeBrands(list: List<BrandItem>) =
        fetchBrandPreferences().let { preferences ->
            val mapper = BrandsConsolidationLoader(list)
            preferences.flatMap { mapper(it) }.onErrorReturnItem(list)
        }

    /**
     * Has no error fallback, so a failed reservations fetch fails the whole fetchDashboardData
     * zip. The same holds for the transactions fetch below.
     */
    private fun fetchReservations() =
        Observable.fromCallable(ReservationsTask(vaitRepository))
            .subscribeOn(Schedulers.io())

    private fun fetchDashboardTransactions() =
        Observable.fromCallable(TransactionsTask(ipaasRepository))
            .subscribeOn(Schedulers.io())

    fun fetchDestinations(request: DestinationsRequest) =
        Observable.fromCallable(DestinationPinLoader(ipaasRepository, request))
            .subscribeOn(Schedulers.io())

    /**
     * An error becomes one empty list, so a failing e-store does not block searchOffers. Putting
     * onErrorResumeNext before subscribeOn does not change which errors are caught.
     */
    private fun fetchEStoreBrands() =
        Observable.fromCallable(MerchantBrandTask(eStoreRepository))
            .onErrorResumeNext(Observable.just(emptyList()))
            .subscribeOn(Schedulers.io())

    private fun fetchPinnedTrips() =
        Observable.fromCallable(LoadTripsTask(ipaasRepository))
            .subscribeOn(Schedulers.io())

    /**
     * Remote config is fetched first, then RemoteConfigLoader turns it into a second observable,
     * which fetchFeatureContent flattens.
     */
    private fun fetchFeatureSource() =
        fetchRemoteConfig().flatMap { RemoteConfigLoader(it) }

    /**
     * Only pair.first and the String held in pair.second reach AccountStatusCheck; the first
     * element of the inner pair is not used. The check also receives the event relay and
     * resources.
     */
    private fun postAccountStatus(pair: Pair<AccountStatus, Pair<*, String>>) =
        Observable.fromCallable(AccountStatusCheck(rxBus, pair.first, pair.second.second, resources))
            .subscribeOn(Schedulers.io())

    /**
     * Builds a new ClearUserDataTask from thirteen collaborators on each call. verifyPin,
     * fetchRemainingAttempts and loadRequestContext each get their own instance, built when the
     * method is called, not when it is subscribed.
     */
    private fun buildRequestContext() =
        ClearUserDataTask(
            authRepository,
            vffRepository,
            ipaasRepository,
            aemRepository,
            sharedPreferencesStore,
            keystore,
            eStoreRepository,
            notificationCampaignProvider,
            analyticsProvider,
            dataStoreSharedPreferences,
            dispatcherProvider,
            nbaInteractor,
            authManager
        )

    /**
     * FeaturedOffersCallable receives promotions and target offers already gathered by
     * fetchDashboardOffers, and the same forceRefresh flag.
     */
    private fun mergeOffers(promotions: List<LoyaltyPromotion>, forceRefresh: Boolean, adobeOffers: List<AemOffer>) =
        Observable.fromCallable(FeaturedOffersCallable(aemRepository, promotions, forceRefresh, adobeOffers))
            .subscribeOn(Schedulers.io())

    fun savePromotion(promotion: LoyaltyPromotion) =
        Observable.fromCallable(PromotionRefreshTask(vffRepository, promotion))
            .subscribeOn(Schedulers.io())

    /**
     * Any failure becomes a single empty list, so loadOfferList, syncPromotions,
     * loadPromotionCount and fetchBrandDetail carry on as if there were no registrable promotions.
     * A failed fetch cannot be told apart from an empty one.
     */
    private fun fetchLoyaltyPromotions(forceRefresh: Boolean) =
        Observable.fromCallable(RegistrablePromotionsTask(vffRepository, forceRefresh))
            .onErrorResumeNext(Observable.just(emptyList()))
            .subscribeOn(Schedulers.io())

    /**
     * Liked brands (failures already become an empty list) are fetched first. MergedListLoader,
     * holding the query, offers and merchant brands, is then applied to each emitted list.
     */
    private fun searchLikedOffers(queryString: String, offers: List<Offer>, brands: List<BrandItem.Merchant>) =
        fetchLikedBrands().let { likedBrands ->
            val mapper = MergedListLoader(queryString, offers, brands)
            likedBrands.flatMap { mapper(it) }
        }

    private fun saveFlightProperties(properties: FlightProperties) =
        Observable.fromCallable(SaveFlightPropertiesTask(ipaasRepository, properties))
            .subscribeOn(Schedulers.io())

    /**
     * Supplies the origin that fetchGlobeData builds on. No fallback, so a failure here ends the
     * globe stream.
     */
    fun fetchOrigin(): Observable<Location> =
        Observable.fromCallable(LocationTask(ipaasRepository))
            .subscribeOn(Schedulers.io())

    /**
     * AemSyncTask receives the event relay and preferences store as well as the offers repository,
     * and runs on io.
     */
    fun syncAemContent() =
        Observable.fromCallable(AemSyncTask(aemRepository, rxBus, sharedPreferencesStore))
            .subscribeOn(Schedulers.io())

    /**
     * Remote config is requested twice: once inside fetchCtaState and once here. PinTripDetails receives
     * the copy from this second request.
     */
    fun fetchCtaData(rangeStart: Int, rangeEnd: Int) =
        Observable.zip(fetchCtaState(rangeStart, rangeEnd), fetchRemoteConfig()) { ctaState, remoteConfig ->
            PinTripDetails(ctaState.first, ctaState.second, remoteConfig)
        }

    /**
     * Runs ResetFlagTask against the shared preferences store. fetchTripsHintState reads the same
     * store through ReadPreferenceTask.
     */
    fun fetchTripsHint() =
        Observable.fromCallable(ResetFlagTask(sharedPreferencesStore))
            .subscribeOn(Schedulers.io())

    /**
     * Brands and cached offers (loadOfferList(false)) are fetched in parallel and paired as
     * (offers, brands); loadMergedOffers pairs them the other way round. Failures of the brands,
     * promotions, promo codes and liked brands fetches all become empty lists, so a search still
     * produces a result when those sources fail.
     */
    fun searchOffers(queryString: String = "") =
        Observable.zip(fetchEStoreBrands(), loadOfferList(false)) { brands, offers -> Pair(offers, brands) }
            .flatMap {
                val offers = searchLikedOffers(queryString, it.first, it.second)
                // MergedBrandsHandler is built per emitted pair, with this repository, and applied
                // to the merged list.
                val handler = MergedBrandsHandler(this)
                offers.flatMap { list -> handler(list) }
            }

    /**
     * Each item is rebuilt from its offer alone, in the order OfferDateSorter gives relative to
     * the moment of the call.
     */
    fun mapOffers(offers: List<DashboardItem.OfferItem>): List<DashboardItem.OfferItem> {
        val mapped = offers.map { it.offer }
        // A single Date is taken so every offer is compared against the same instant.
        val sorted = OfferDateSorter.sortOffers(mapped, Date())
        return sorted.map { DashboardItem.OfferItem(it) }
    }

    /**
     * Four sources are subscribed in parallel. The account summary is the cached one (false) and
     * is wrapped in Optional, so an absent summary does not fail the zip, but an error in any
     * source does.
     */
    fun fetchPinnedTripsData() =
        Observable.zip(
            fetchPinnedTrips(),
            fetchOptionalAccountSummary(false),
            fetchOptionalOrigin(),
            fetchBoosterShortcutFlag()
        ) { pinnedTrips, points, origin, showShortcut ->
            PinnedTripsData(origin, pinnedTrips, points, showShortcut)
        }

    /**
     * Runs ClearPreferencesTask on the shared preferences store, on io.
     */
    fun fetchTripsPrompt() =
        Observable.fromCallable(ClearPreferencesTask(sharedPreferencesStore))
            .subscribeOn(Schedulers.io())

    fun fetchTripById(tripId: String) =
        Observable.fromCallable(TripDeleteTask(ipaasRepository, tripId))
            .subscribeOn(Schedulers.io())

    /**
     * PricingBracketTask has no subscribeOn, so it runs on the thread that delivered the account
     * summary.
     */
    fun fetchAccountRewards(amount: Int) =
        fetchAccountSummary(false).flatMap { accountSummary ->
            Observable.fromCallable(PricingBracketTask(ipaasRepository, accountSummary, amount))
        }

    fun deleteLikedBrand(likedBrand: LikedBrand) =
        Observable.fromCallable(LikedBrandTask(ipaasRepository, likedBrand))
            .subscribeOn(Schedulers.io())

    // Blocks until the target content arrives and falls back to the default content when it is empty.
    fun fetchTargetContentOrDefault() = run {
        // The fetch is subscribed, and the calling thread blocks, as soon as this method is
        // called, not when the result is subscribed. onErrorResumeNext makes a failed fetch count
        // as empty, so a failure also leads to the fallback. blockingFirst throws
        // NoSuchElementException if the card state completes without emitting.
        val list = fetchTargetContent()
            .onErrorResumeNext(Observable.just(emptyList()))
            .blockingFirst()
        // An empty list returns fetchFallbackContent(), which fetches only once subscribed. A list
        // of 2 cards is wrapped as it is, and each subscriber then receives those same 2 cards
        // with no new fetch.
        if (list.isEmpty()) {
            fetchFallbackContent()
        } else {
            Observable.just(list)
        }
    }

    /**
     * Both saves are subscribed in parallel on io, and Unit is emitted once both have emitted. If
     * one fails, the zip errors and disposes the other, so one save may already have finished
     * while the other did not.
     */
    fun saveFlightSearch(location: Location, flightProperties: FlightProperties) =
        Observable.zip(saveFlightProperties(flightProperties), saveLocation(location)) { _, _ -> Unit }

    fun fetchBaseUrlData(baseUrl: String) =
        Observable.fromCallable(PreauthUrlLoader(ipaasRepository, baseUrl))
            .subscribeOn(Schedulers.io())

    /**
     * Uses the cached, optional summary. StartDestinationTask gets its value and, having no
     * subscribeOn of its own, runs on the io thread that delivered the summary.
     */
    fun fetchCredentials() =
        fetchOptionalAccountSummary(false).flatMap {
            Observable.fromCallable(StartDestinationTask(it.value, sharedPreferencesStore))
        }

    /**
     * The use case and the check are built when this method is called and run on subscription.
     * fetchVelocityDetails runs the same AppVersionUseCase on its own.
     */
    fun fetchStartupData() =
        Observable.fromCallable(
            AppVersionCheck(
                AppVersionUseCase(appConfig, ipaasRepository),
                config,
                appConfig,
                sharedPreferencesStore,
                rxBus,
                resources
            )
        )
            .subscribeOn(Schedulers.io())

    /**
     * RewardStateTask.call() runs when this method is called and returns the observable;
     * subscribeOn only moves the later subscription to io. fetchTargetOffers works the same way
     * with DefaultStateTask.
     */
    fun fetchTargetRecommendations() =
        RewardStateTask(adobeTarget).call()
            .subscribeOn(Schedulers.io())

    fun validateEmail(email: String) =
        Observable.fromCallable(EmailValidationTask(validationRepository, email))
            .subscribeOn(Schedulers.io())

    /**
     * The cached summary is fetched first. AccountSummaryLoader is built once with the entry
     * point, URL, promo code and this repository, then applied to each summary.
     */
    fun fetchPromoByEntryPoint(baseUrl: String, promoCode: String, entryPoint: PointsBoosterScreen) = run {
        val accountSummary = fetchAccountSummary(false)
        val loader = AccountSummaryLoader(entryPoint, baseUrl, promoCode, this)
        accountSummary.flatMap { loader(it) }
    }

    /**
     * Account status is not forced (false), and each emitted status pair is handed to
     * postAccountStatus in sequence.
     */
    fun publishAccountStatus() =
        fetchAccountStatus(false).flatMap { postAccountStatus(it) }

    /**
     * Both fetches run in parallel, and a failure of either fails the pair.
     */
    fun fetchAccountAndConfig() =
        Observable.zip(fetchAccountSummary(false), fetchRemoteConfig()) { accountSummary, remoteConfig ->
            Pair(accountSummary, remoteConfig)
        }

    /**
     * config.rbeEndpoint is read when the method is called; source defaults to null, and all
     * values are passed to BookingUrlTask.
     */
    fun fetchBookingUrl(
        data: RbeParameterData?,
        tag: RbeAnchorTag?,
        channel: AppSource,
        source: CctpHolder? = null
    ) =
        Observable.fromCallable(BookingUrlTask(config.rbeEndpoint, data, tag, source, channel, ipaasRepository))
            .subscribeOn(Schedulers.io())

    /**
     * PinVerifyCallable receives the pin, the preferences store and a RemainingAttemptsTask
     * wrapping a fresh request context, all built at call time.
     */
    fun verifyPin(pinToVerify: String) =
        Observable.fromCallable(
            PinVerifyCallable(
                pinToVerify,
                sharedPreferencesStore,
                RemainingAttemptsTask(sharedPreferencesStore, buildRequestContext())
            )
        )
            .subscribeOn(Schedulers.io())

    /**
     * Runs PreferencesClearer as a Callable on io; clearSessionData calls its clearPreferences
     * directly on the caller's thread.
     */
    fun fetchPreferenceFlag() =
        Observable.fromCallable(PreferencesClearer(sharedPreferencesStore))
            .subscribeOn(Schedulers.io())

    /**
     * The account summary uses the default forceRefresh of true, unlike the cached false used by
     * fetchPinnedTripsData. All three fetches run in parallel, and DashboardCombiner receives them
     * once each has emitted; any failure fails the result.
     */
    fun fetchDashboardData() =
        Observable.zip(
            fetchOptionalAccountSummary(),
            fetchDashboardTransactions(),
            fetchReservations()
        ) { accountSummary, transactions, reservations ->
            DashboardCombiner(accountSummary, transactions, reservations)
        }

    /**
     * No fallback here. applyBrandPreferences leaves errors to its caller, while mergeBrands
     * returns its input.
     */
    fun fetchBrandPreferences() =
        Observable.fromCallable(BrandConsolidationConfigTask(ipaasRepository))
            .subscribeOn(Schedulers.io())

    /**
     * Each call is a separate request: fetchCtaData, fetchDashboardOffers and the other composites
     * that need the config request it again instead of sharing one result.
     */
    fun fetchRemoteConfig(): Observable<RemoteConfig> =
        Observable.fromCallable(RemoteConfigTask(ipaasRepository))
            .subscribeOn(Schedulers.io())

    fun fetchDashboardOffers(forceRefresh: Boolean) = run {
        // Promotions (failures become an empty list) and the target offer state are fetched in
        // parallel, then mergeOffers runs on the pair.
        val mergedOffers = Observable.zip(fetchLoyaltyPromotions(forceRefresh), adobeTarget.getOfferState()) { promo, adobeOffers ->
            Pair(promo, adobeOffers)
        }
            .flatMap { mergeOffers(it.first, forceRefresh, it.second) }
        // Remote config runs in parallel with the merged offers. DashboardOffersBuilder.call()
        // runs inside the zip function, on whichever thread delivered the later of the two values.
        Observable.zip(fetchRemoteConfig(), mergedOffers) { remoteConfig, offers ->
            DashboardOffersBuilder(remoteConfig, offers).call()
        }
    }

    fun fetchIpaasRecords() =
        Observable.fromCallable(ListQueryTask(ipaasRepository))
            .subscribeOn(Schedulers.io())

    fun fetchByIndex(index: Int) =
        Observable.fromCallable(SunsetConfigTask(ipaasRepository, index))
            .subscribeOn(Schedulers.io())

    fun fetchIpaasData() =
        Observable.fromCallable(RemoteTabConfigCallable(ipaasRepository))
            .subscribeOn(Schedulers.io())

    /** The remote feature flags; the repository keeps them in the data store, where the screens read them. */
    fun fetchFeatureFlagConfig() =
        Observable.fromCallable(FeatureFlagConfigTask(ipaasRepository))
            .subscribeOn(Schedulers.io())

    /**
     * ReservationLoader checks the reference number against the surname; fetchByReference
     * delegates here.
     */
    fun fetchReservation(referenceNumber: String, surname: String) =
        Observable.fromCallable(ReservationLoader(vaitRepository, referenceNumber, surname))
            .subscribeOn(Schedulers.io())

    /**
     * AuthenticatedUrlRequest receives the network config, the ipaas and auth repositories and the
     * URL.
     */
    fun shortenUrl(originalUrl: String) =
        Observable.fromCallable(AuthenticatedUrlRequest(config, ipaasRepository, authRepository, originalUrl))
            .subscribeOn(Schedulers.io())

    fun searchMerchants(searchQuery: String, country: String) =
        Observable.fromCallable(LocationSearchTask(validationRepository, searchQuery, country))
            .subscribeOn(Schedulers.io())

    /**
     * Has no error fallback of its own; fetchTargetContentOrDefault adds one.
     */
    fun fetchTargetContent() =
        adobeTarget.getCardState()
            .subscribeOn(Schedulers.io())

    fun activateOffer(offer: Offer) = run {
        // The promo code is read from the offer when activateOffer is called, before any
        // subscription.
        val promoCode = offer.aemContent.promoCode
        val accountSummary = fetchAccountSummary(false)
        // Only failures of the activation task are turned into a value by ActivationErrorHandler. A
        // failure fetching the account summary still reaches the subscriber as an error. A missing
        // promotion provider is sent as an empty string.
        val activation = accountSummary.flatMap { summary ->
            Observable.fromCallable(
                PromotionActivationTask(
                    vffRepository,
                    summary.membershipId,
                    promoCode,
                    offer.loyaltyPromotion?.promotionProvider ?: ""
                )
            )
                .map { ActivationResponseMapper(it) }
                .onErrorReturn { ActivationErrorHandler(it) }
        }
        // ActivationSuccessHandler is built once with the offer and this repository. It receives
        // each value from the activation, whether that value came from ActivationResponseMapper or
        // from ActivationErrorHandler.
        val handler = ActivationSuccessHandler(offer, this)
        activation.flatMap { handler(it) }
    }

    fun fetchDigitalCard(forceRefresh: Boolean) =
        Observable.fromCallable(DigitalCardFetcher(ipaasRepository, forceRefresh))
            .subscribeOn(Schedulers.io())

    fun fetchTargetOffers() =
        DefaultStateTask(adobeTarget).call()
            .subscribeOn(Schedulers.io())

    /**
     * BooleanResultLoader, built with forceRefresh and this repository, is applied to each value
     * from the feature source.
     */
    fun fetchFeatureContent(forceRefresh: Boolean) = run {
        val source = fetchFeatureSource()
        val loader = BooleanResultLoader(forceRefresh, this)
        source.flatMap { loader(it) }
    }

    /**
     * The mbox name is passed unchanged to getStateFor, and subscription moves to io.
     */
    fun fetchNbaTarget(nbaTargetMbox: String) =
        adobeTarget.getStateFor(nbaTargetMbox)
            .subscribeOn(Schedulers.io())

    /**
     * Remote config is fetched first. CampaignResolver then gets it along with the ipaas and auth
     * repositories and the preferences store, and runs on io.
     */
    fun fetchStartDestination() =
        fetchRemoteConfig().flatMap {
            Observable.fromCallable(CampaignResolver(ipaasRepository, it, authRepository, sharedPreferencesStore))
                .subscribeOn(Schedulers.io())
        }

    /**
     * Only the web session (its cookies) is cleared here; the sign-in stays (clearData logs out).
     */
    fun clearCaches() {
        authRepository.clearCookies()
    }

    fun fetchMerchantById(merchantId: String) =
        Observable.fromCallable(CreateUserClickTask(merchantId, eStoreRepository))
            .subscribeOn(Schedulers.io())

    /**
     * Works only on the summary it is given; no repository is involved.
     */
    fun fetchEarningTips(accountSummary: AccountSummary) =
        Observable.fromCallable(EarningTipsCallable(accountSummary))
            .subscribeOn(Schedulers.io())

    fun fetchTransactions() =
        Observable.fromCallable(TransactionsCallable(ipaasRepository))
            .subscribeOn(Schedulers.io())

    fun saveVelocityNumbers(linkVelocityNumberRequests: List<LinkVelocityNumberRequest>) =
        Observable.fromCallable(LinkVelocityNumberTask(vaitRepository, linkVelocityNumberRequests))
            .subscribeOn(Schedulers.io())

    /**
     * A new request context is built on each call, as in verifyPin.
     */
    fun fetchRemainingAttempts() =
        Observable.fromCallable(RemainingAttemptsTask(sharedPreferencesStore, buildRequestContext()))
            .subscribeOn(Schedulers.io())

    /**
     * delay holds back the emission, not the request. With delaySeconds = 5, VelocityNumberLinker
     * runs as soon as the observable is subscribed, and the subscriber sees its result 5 seconds
     * later on the computation scheduler. With this overload of delay, an error is not delayed.
     */
    fun delayLinkVelocity(linkVelocityNumberRequest: LinkVelocityNumberRequest, delaySeconds: Long) =
        Observable.fromCallable(VelocityNumberLinker(vaitRepository, linkVelocityNumberRequest))
            .delay(delaySeconds, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())

    /**
     * Remote config is fetched first, then ExploreCampaignCheckTask checks it against the
     * preferences and auth repository on io.
     */
    fun fetchExploreCampaign() =
        fetchRemoteConfig().flatMap {
            Observable.fromCallable(ExploreCampaignCheckTask(it, sharedPreferencesStore, authRepository))
                .subscribeOn(Schedulers.io())
        }

    /**
     * Always passes true to PartnerCategoriesTask.
     */
    fun refreshAemContent() =
        Observable.fromCallable(PartnerCategoriesTask(aemRepository, true))
            .subscribeOn(Schedulers.io())

    /**
     * PointsBoosterLoader, holding the range, is applied to the remote config. It emits a value
     * whose first and second parts fetchCtaData passes to PinTripDetails.
     */
    fun fetchCtaState(rangeStart: Int, rangeEnd: Int) = run {
        val remoteConfig = fetchRemoteConfig()
        val loader = PointsBoosterLoader(rangeStart, rangeEnd)
        remoteConfig.flatMap { loader(it) }
    }

    /**
     * forceRefresh defaults to true, so a call without an argument does not use the cached
     * profile.
     */
    fun fetchUserProfile(forceRefresh: Boolean = true) =
        Observable.fromCallable(UserLoadTask(ipaasRepository, forceRefresh))
            .subscribeOn(Schedulers.io())

    fun fetchGlobeData(originCompletion: (Location) -> Unit): Observable<GlobeData> {
        // doOnNext runs originCompletion on the io thread that delivered the origin, before
        // destinations are fetched. The callback can therefore have fired even when the globe data
        // later fails.
        val origins = fetchOrigin().doOnNext { originCompletion(it) }
        return Observable.zip(
            origins.flatMap { origin ->
                val destinations = fetchTripDestinations()
                // FlightDestinationsHandler is built per origin, and its result is used as a pair:
                // first and second become the globe's two trip parts.
                val loader = FlightDestinationsHandler(this, origin)
                destinations.flatMap { loader(it) }
            },
            fetchAccountSummary(false),
            fetchImageConfig()
        ) { originDestinationPair, accountSummary, imageConfig ->
            GlobeData(accountSummary, originDestinationPair.first, originDestinationPair.second, imageConfig)
        }
    }

    fun fetchFormattedUrl(formatUrl: String) =
        Observable.fromCallable(AddressLoader(validationRepository, formatUrl))
            .subscribeOn(Schedulers.io())

    /**
     * Called once per origin inside fetchGlobeData; no fallback.
     */
    fun fetchTripDestinations() =
        Observable.fromCallable(FlightPropertiesTask(ipaasRepository))
            .subscribeOn(Schedulers.io())

    fun fetchContents(contents: String) =
        Observable.fromCallable(AztecBarcodeBitmap(contents))
            .subscribeOn(Schedulers.io())

    fun fetchAppVersion(appVersion: String) =
        Observable.fromCallable(VersionedPromotionCallable(aemRepository, appVersion))
            .subscribeOn(Schedulers.io())

    /**
     * forceRefresh defaults to false; publishAccountStatus relies on that default's value being
     * passed explicitly.
     */
    fun fetchAccountStatus(forceRefresh: Boolean = false) =
        Observable.fromCallable(AccountStatusWithConfigTask(ipaasRepository, resources, forceRefresh))
            .subscribeOn(Schedulers.io())

    fun fetchImageConfig() =
        Observable.fromCallable(ImageConfigTask(ipaasRepository))
            .subscribeOn(Schedulers.io())

    /**
     * A failure becomes an empty list, which searchLikedOffers, loadMergedOffers and
     * loadLikedBrandsState then treat as no liked brands.
     */
    fun fetchLikedBrands() =
        Observable.fromCallable(LikedBrandsTask(ipaasRepository))
            .onErrorResumeNext(Observable.just(emptyList()))
            .subscribeOn(Schedulers.io())

    fun clearSessionData() {
        // Logout comes first and runs on the caller's thread. If it throws, the preferences are
        // not cleared.
        authRepository.logout()
        PreferencesClearer(sharedPreferencesStore).clearPreferences()
    }

    /**
     * Emits a non-optional summary. In RxJava 2, a null from the callable reaches the subscriber
     * as a NullPointerException error; fetchOptionalAccountSummary is the variant that wraps the
     * summary in Optional.
     */
    fun fetchAccountSummary(forceRefresh: Boolean): Observable<AccountSummary> =
        Observable.fromCallable(AccountSummaryOrThrowTask(ipaasRepository, forceRefresh))
            .subscribeOn(Schedulers.io())

    /** The name the screens call fetchAccountSummary by: the cached summary unless invalidateCache. */
    fun fetchAccountSummaryCached(invalidateCache: Boolean) = fetchAccountSummary(invalidateCache)

    fun fetchRepositoryData() =
        Observable.fromCallable(AccountSummaryTask(vffRepository, ipaasRepository))
            .subscribeOn(Schedulers.io())

    /**
     * The task is built at call time, and its call() runs on io when subscribed.
     */
    fun loadRequestContext() =
        Observable.fromCallable(buildRequestContext())
            .subscribeOn(Schedulers.io())

    fun fetchAemConfig() =
        Observable.fromCallable(ActivatedOffersTask(aemRepository))
            .subscribeOn(Schedulers.io())

    fun fetchIpaasConfig() =
        Observable.fromCallable(IpaasConfigLoader(ipaasRepository))
            .subscribeOn(Schedulers.io())

    fun pinTrip(pinTripRequest: PinTripRequestData) =
        Observable.fromCallable(PinTripTask(ipaasRepository, pinTripRequest))
            .subscribeOn(Schedulers.io())

    /**
     * Used as the fallback in fetchTargetContentOrDefault. RepositoryLoader gets the offers
     * repository and the network config.
     */
    fun fetchFallbackContent() =
        Observable.fromCallable(RepositoryLoader(aemRepository, config))
            .subscribeOn(Schedulers.io())

    /**
     * Promotions are always forced (true), and a failed fetch becomes an empty list before
     * HasOffersTask sees it. A failure of HasOffersTask becomes false.
     */
    fun syncPromotions() =
        fetchLoyaltyPromotions(true).flatMap { loyaltyPromotions ->
            Observable.fromCallable(HasOffersTask(aemRepository, loyaltyPromotions))
                .onErrorResumeNext(Observable.just(false))
                .subscribeOn(Schedulers.io())
        }

    fun fetchCmsContent() =
        Observable.fromCallable(ListLoader(aemRepository, config))
            .subscribeOn(Schedulers.io())

    /**
     * A failure becomes false, as in fetchEligibility.
     */
    fun fetchEStoreFlag() =
        Observable.fromCallable(EStoreEnabledTask(eStoreRepository))
            .onErrorResumeNext(Observable.just(false))
            .subscribeOn(Schedulers.io())

    fun fetchPinnedItems() =
        Observable.fromCallable(IpaasListTask(ipaasRepository))
            .subscribeOn(Schedulers.io())

    fun fetchMerchant(merchantId: String) =
        Observable.fromCallable(MerchantFetchCallable(eStoreRepository, ipaasRepository, merchantId))
            .subscribeOn(Schedulers.io())

    fun fetchEligibility() =
        Observable.fromCallable(IpaasStatusCallable(ipaasRepository))
            .onErrorResumeNext(Observable.just(false))
            .subscribeOn(Schedulers.io())

    /**
     * Date() is evaluated when the promotions arrive, not when this method is called. A failure of
     * the count task emits 0, and failed promotions reach it as an empty list.
     */
    fun loadPromotionCount(forceRefresh: Boolean) =
        fetchLoyaltyPromotions(forceRefresh).flatMap { loyaltyPromotions ->
            Observable.fromCallable(NewOfferCountTask(aemRepository, loyaltyPromotions, forceRefresh, Date()))
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(Observable.just(0))
        }

    fun saveLikedBrand(likedBrand: LikedBrand) =
        Observable.fromCallable(LikedBrandTask(ipaasRepository, likedBrand))
            .subscribeOn(Schedulers.io())

    /** Likes the brand when isLiked is set, otherwise unlikes it (one request). */
    fun updateLikedBrand(likedBrand: LikedBrand) =
        Observable.fromCallable { LikedBrandTask(ipaasRepository, likedBrand).updateLikedBrand() }
            .subscribeOn(Schedulers.io())

    fun saveUser(updatedUser: User) =
        Observable.fromCallable(UserSaveTask(ipaasRepository, updatedUser))
            .subscribeOn(Schedulers.io())

    /**
     * A failure of PromoCodesTask becomes an empty list. Combined with fetchLoyaltyPromotions' own
     * fallback, this method emits a list rather than an error for both of those failures.
     */
    fun loadOfferList(forceRefresh: Boolean) =
        fetchLoyaltyPromotions(forceRefresh).flatMap { loyaltyPromotions ->
            Observable.fromCallable(PromoCodesTask(aemRepository, loyaltyPromotions, forceRefresh))
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(Observable.just(emptyList()))
        }

    fun removeNbaOffers(nbaOfferIds: List<String>) =
        Observable.fromCallable(NbaOffersTask(aemRepository, nbaOfferIds))
            .subscribeOn(Schedulers.io())

    fun validatePin(pin: String) =
        Observable.fromCallable(PinSaveTask(pin, sharedPreferencesStore))
            .subscribeOn(Schedulers.io())

    fun fetchByPromoCode(promoCode: String) =
        Observable.fromCallable(OfferLoadTask(aemRepository, vffRepository, promoCode))
            .subscribeOn(Schedulers.io())

    fun loadMergedOffers(forceRefresh: Boolean) = run {
        // Liked brands and offers are fetched in parallel and paired as (brands, offers). The
        // offers are always the cached ones; forceRefresh reaches only ListPairLoader.
        val brandsAndOffers = Observable.zip(fetchLikedBrands(), loadOfferList(false)) { brands, offers ->
            Pair(brands, offers)
        }
        val loader = ListPairLoader(forceRefresh)
        brandsAndOffers.flatMap { loader(it) }
    }

    /**
     * Sequential: the offers fetch starts only after liked brands have emitted, and
     * LikedBrandsLoader is built for each liked-brands list, holding that list and this
     * repository.
     */
    fun loadLikedBrandsState(forceRefresh: Boolean) =
        fetchLikedBrands().flatMap { likedBrands ->
            val offers = loadOfferList(false)
            val loader = LikedBrandsLoader(forceRefresh, likedBrands, this)
            offers.flatMap { loader(it) }
        }

    /**
     * Used by saveFlightSearch alongside saveFlightProperties.
     */
    fun saveLocation(location: Location) =
        Observable.fromCallable(LocationSaveTask(ipaasRepository, location))
            .subscribeOn(Schedulers.io())

    fun fetchTripsHintState() =
        Observable.fromCallable(ReadPreferenceTask(sharedPreferencesStore))
            .subscribeOn(Schedulers.io())

    /**
     * The origin source in fetchPinnedTripsData, fetched in parallel with the trips.
     */
    fun fetchOptionalOrigin() =
        Observable.fromCallable(LastLocationCallable(ipaasRepository))
            .subscribeOn(Schedulers.io())

    /**
     * Runs ConsumeFlagTask on the preferences store; its result is the showShortcut value in
     * fetchPinnedTripsData.
     */
    fun fetchBoosterShortcutFlag() =
        Observable.fromCallable(ConsumeFlagTask(sharedPreferencesStore))
            .subscribeOn(Schedulers.io())

    fun fetchVelocityDetails() =
        Observable.fromCallable(AppVersionUseCase(appConfig, ipaasRepository))
            .subscribeOn(Schedulers.io())

    /**
     * forceRefresh defaults to true here but to no default in fetchAccountSummary, so callers of
     * the two differ in whether a plain call refreshes.
     */
    fun fetchOptionalAccountSummary(forceRefresh: Boolean = true): Observable<Optional<AccountSummary>> =
        Observable.fromCallable(AccountSummaryLoader(ipaasRepository, forceRefresh))
            .subscribeOn(Schedulers.io())

    /**
     * Sequential: the cached summary is fetched only after remote config has emitted.
     * AccountConfigLoader holds that config and this repository.
     */
    fun fetchConfiguredAccount() =
        fetchRemoteConfig().flatMap { remoteConfig ->
            val accountSummary = fetchAccountSummary(false)
            val loader = AccountConfigLoader(remoteConfig, this)
            accountSummary.flatMap { loader(it) }
        }

    fun fetchBrandDetail(brandCode: String) =
        fetchLoyaltyPromotions(false)
            .flatMap {
                // Has no subscribeOn of its own, so it runs on the io thread that delivered the
                // promotions; failed promotions reach it as an empty list.
                Observable.fromCallable(BrandDetailLoader(aemRepository, it, brandCode, ipaasRepository))
            }
            .flatMap { brandDetailContent ->
                applyBrandPreferences(brandDetailContent).onErrorReturnItem(brandDetailContent)
            }
            .subscribeOn(Schedulers.io())

    /**
     * Whether the notification reminder may show: the member has not opted in to notifications and
     * has not been reminded before (a state of its own: the system prompt's denial is another).
     */
    fun observeReminderEligibility(): Observable<Boolean> =
        Observable.fromCallable {
            // Both values are read on io each time the observable is subscribed. If the member has
            // opted in, the result is false whatever the reminder flag says.
            !notificationCampaignProvider.isOptedIn() && !sharedPreferencesStore.isNotificationReminderShown()
        }.subscribeOn(Schedulers.io())

    /** The reminder shows once; later checks find it already shown. */
    fun markReminderShown() = sharedPreferencesStore.setNotificationReminderShown()

    /** The offers ordered as the dashboard shows activated offers, relative to now. */
    fun sortOffers(offers: List<Offer>): List<Offer> = OfferDateSorter.sortOffers(offers, Date())

    /**
     * Logs the session out and clears the stored preferences, on the io scheduler once subscribed.
     */
    fun clearData(): Completable =
        Completable.fromAction {
            // If logout throws, the Completable completes with that error and the preferences are
            // left as they were.
            clearSessionData()
        }.subscribeOn(Schedulers.io())

    /** The points booster bracket nearest the points the member is short of. */
    fun fetchPricingBracket(targetPoints: Int) =
        fetchAccountSummary(false).flatMap { summary ->
            Observable.fromCallable(PricingBracketTask(ipaasRepository, summary, targetPoints))
                .subscribeOn(Schedulers.io())
        }

    /** Unpins the trip with this id; emits once it is deleted. */
    fun deletePinnedTrip(tripId: String) =
        Observable.fromCallable { ipaasRepository.deleteTrip(tripId) }
            .subscribeOn(Schedulers.io())

    /** Retrieve-booking's name for fetchReservation: the checked reservation of a PNR and surname. */
    fun fetchByReference(referenceNumber: String, surname: String) = fetchReservation(referenceNumber, surname)

    /** Retrieve-booking's name for fetchIpaasConfig: the member's account summary, for matching passengers. */
    fun fetchTripPreferences() = fetchIpaasConfig()
}
