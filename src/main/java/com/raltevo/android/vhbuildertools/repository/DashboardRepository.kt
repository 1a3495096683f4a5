package com.raltevo.android.vhbuildertools.repository

import com.raltevo.android.vhbuildertools.account.AccountStatus
import com.raltevo.android.vhbuildertools.address.EmailValidationTask
import com.raltevo.android.vhbuildertools.address.LocationSearchTask
import com.raltevo.android.vhbuildertools.address.UrlFormatTask
import com.raltevo.android.vhbuildertools.address.UserLoadTask
import com.raltevo.android.vhbuildertools.address.UserSaveTask
import com.raltevo.android.vhbuildertools.aem.AemRepository
import com.raltevo.android.vhbuildertools.analytics.AnalyticsProvider
import com.raltevo.android.vhbuildertools.appconfig.AppConfig
import com.raltevo.android.vhbuildertools.auth3.AuthRepository
import com.raltevo.android.vhbuildertools.authmanager.AuthManager
import com.raltevo.android.vhbuildertools.branddetail.BrandDetailLoader
import com.raltevo.android.vhbuildertools.cms.CmsContentTask
import com.raltevo.android.vhbuildertools.config.Config
import com.raltevo.android.vhbuildertools.cta.CtaData
import com.raltevo.android.vhbuildertools.dashboard.DashboardOffersBuilder
import com.raltevo.android.vhbuildertools.dashboard.ExploreCampaignCheckTask
import com.raltevo.android.vhbuildertools.dashboard.FallbackContentTask
import com.raltevo.android.vhbuildertools.dashboard.MergedOffersTask
import com.raltevo.android.vhbuildertools.dashboard.PreferenceFlagTask
import com.raltevo.android.vhbuildertools.dashboard.PreferencesClearer
import com.raltevo.android.vhbuildertools.dashboard.RepositoryLoader
import com.raltevo.android.vhbuildertools.dashboard.ReservationsTask
import com.raltevo.android.vhbuildertools.prefetch.StartDestinationTask
import com.raltevo.android.vhbuildertools.dashboard.TransactionsTask
import com.raltevo.android.vhbuildertools.dashboard3.DashboardItem
import com.raltevo.android.vhbuildertools.datastore.DataStoreSharedPreferences
import com.raltevo.android.vhbuildertools.destinations.DestinationsTask
import com.raltevo.android.vhbuildertools.digitalcard.AztecBarcodeBitmap
import com.raltevo.android.vhbuildertools.digitalcard.DigitalCardFetcher
import com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider
import com.raltevo.android.vhbuildertools.earningtips.EarningTipsCallable
import com.raltevo.android.vhbuildertools.eligibility.EligibilityCheckTask
import com.raltevo.android.vhbuildertools.entrypoints.EntryPoint
import com.raltevo.android.vhbuildertools.estore.EStoreRepository
import com.raltevo.android.vhbuildertools.estoreredirect.CreateUserClickTask
import com.raltevo.android.vhbuildertools.explorefilters.SaveFlightPropertiesTask
import com.raltevo.android.vhbuildertools.injection.booking.IpaasConfigLoader
import com.raltevo.android.vhbuildertools.injection.booking.PreauthUrlLoader
import com.raltevo.android.vhbuildertools.injection.booking.ReservationLoader
import com.raltevo.android.vhbuildertools.injection.booking.VelocityNumberLinker
import com.raltevo.android.vhbuildertools.injection.webview.AuthenticatedUrlRequest
import com.raltevo.android.vhbuildertools.ipaas.IpaasRepository
import com.raltevo.android.vhbuildertools.ipaasdata.IpaasDataTask
import com.raltevo.android.vhbuildertools.keystore.Keystore
import com.raltevo.android.vhbuildertools.linkbooking.LinkVelocityNumberTask
import com.raltevo.android.vhbuildertools.schedulers.a
import com.raltevo.android.vhbuildertools.merchantdetails.hilt.MerchantFetchCallable
import com.raltevo.android.vhbuildertools.mq.CctpHolder
import com.raltevo.android.vhbuildertools.nba.NbaInteractor
import com.raltevo.android.vhbuildertools.notifications.NotificationCampaignProvider
import com.raltevo.android.vhbuildertools.offeractivation.OfferDateSorter
import com.raltevo.android.vhbuildertools.pin.PinSaveTask
import com.raltevo.android.vhbuildertools.pin.RemainingAttemptsTask
import com.raltevo.android.vhbuildertools.nn.PinnedTripsData
import com.raltevo.android.vhbuildertools.prefetch.AccountRewardsTask
import com.raltevo.android.vhbuildertools.prefetch.AccountStatusEventTask
import com.raltevo.android.vhbuildertools.prefetch.AccountStatusWithConfigTask
import com.raltevo.android.vhbuildertools.prefetch.AccountSummaryOrThrowTask
import com.raltevo.android.vhbuildertools.prefetch.AemConfigTask
import com.raltevo.android.vhbuildertools.prefetch.AemRefreshTask
import com.raltevo.android.vhbuildertools.prefetch.AemSyncTask
import com.raltevo.android.vhbuildertools.prefetch.BookingChannel
import com.raltevo.android.vhbuildertools.prefetch.BookingUrlTask
import com.raltevo.android.vhbuildertools.prefetch.BrandPreferencesTask
import com.raltevo.android.vhbuildertools.prefetch.CredentialsTask
import com.raltevo.android.vhbuildertools.prefetch.DeleteLikedBrandTask
import com.raltevo.android.vhbuildertools.prefetch.EStoreBrandsTask
import com.raltevo.android.vhbuildertools.prefetch.EStoreFlagTask
import com.raltevo.android.vhbuildertools.prefetch.ImageConfigTask
import com.raltevo.android.vhbuildertools.prefetch.IpaasRecordsTask
import com.raltevo.android.vhbuildertools.prefetch.LikedBrandsTask
import com.raltevo.android.vhbuildertools.prefetch.LoyaltyPromotionsTask
import com.raltevo.android.vhbuildertools.prefetch.OfferActivationTask
import com.raltevo.android.vhbuildertools.prefetch.OfferListTask
import com.raltevo.android.vhbuildertools.prefetch.OptionalAccountSummaryTask
import com.raltevo.android.vhbuildertools.prefetch.OriginLocationTask
import com.raltevo.android.vhbuildertools.prefetch.PinTripTask
import com.raltevo.android.vhbuildertools.prefetch.PinnedItemsTask
import com.raltevo.android.vhbuildertools.prefetch.PromotionActivationTask
import com.raltevo.android.vhbuildertools.prefetch.PromotionCountTask
import com.raltevo.android.vhbuildertools.prefetch.PromotionsSyncTask
import com.raltevo.android.vhbuildertools.prefetch.RecordByIndexTask
import com.raltevo.android.vhbuildertools.prefetch.RemoteConfigTask
import com.raltevo.android.vhbuildertools.prefetch.RemoveNbaOffersTask
import com.raltevo.android.vhbuildertools.prefetch.RequestContextBuilder
import com.raltevo.android.vhbuildertools.prefetch.SaveLikedBrandTask
import com.raltevo.android.vhbuildertools.prefetch.SaveLocationTask
import com.raltevo.android.vhbuildertools.prefetch.StartupTask
import com.raltevo.android.vhbuildertools.prefetch.TargetOffersRequest
import com.raltevo.android.vhbuildertools.prefetch.TargetRecommendationsRequest
import com.raltevo.android.vhbuildertools.prefetch.TripByIdTask
import com.raltevo.android.vhbuildertools.prefetch.TripDestinationsTask
import com.raltevo.android.vhbuildertools.prefetch.VelocityDetailsTask
import com.raltevo.android.vhbuildertools.preferences.SharedPreferencesStore
import com.raltevo.android.vhbuildertools.promocodes.PromoCodeOfferTask
import com.raltevo.android.vhbuildertools.promotion.VersionedPromotionCallable
import com.raltevo.android.vhbuildertools.resources2.ResourceProvider
import com.raltevo.android.vhbuildertools.rxbus.RxBus
import com.raltevo.android.vhbuildertools.target.AdobeTarget
import com.raltevo.android.vhbuildertools.transactionhistory.TransactionsCallable
import com.raltevo.android.vhbuildertools.trips.BoosterShortcutFlagTask
import com.raltevo.android.vhbuildertools.trips.OriginOptionalTask
import com.raltevo.android.vhbuildertools.trips.PinnedTripsTask
import com.raltevo.android.vhbuildertools.trips.TripsHintStateTask
import com.raltevo.android.vhbuildertools.trips.TripsHintTask
import com.raltevo.android.vhbuildertools.trips.TripsPromptTask
import com.raltevo.android.vhbuildertools.vait.VaitRepository
import com.raltevo.android.vhbuildertools.validation.ValidationRepository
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
import com.mivazo.frequentflyer.data.ipaas.api.model.DestinationsRequest
import com.mivazo.frequentflyer.data.ipaas.api.model.PinTripRequestData
import com.mivazo.frequentflyer.data.ipass.model.AccountSummary
import com.mivazo.frequentflyer.data.vait.api.model.LinkVelocityNumberRequest
import com.mivazo.frequentflyer.scenes.globe.model.GlobeData
import com.mivazo.frequentflyer.scenes.pin.PinVerifyCallable

import io.reactivex.Observable

import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Every method returns a cold Observable. Tasks wrapped in fromCallable run only when the
 * Observable is subscribed and emit one item or an error. In RxJava 2, a callable that returns
 * null ends the stream with a NullPointerException.
 */
@Suppress("unused")
class DashboardRepository(
    private val vffRepository: LoyaltyPromotionRepository,
    private val ipaasRepository: IpaasRepository,
    private val vaitRepository: VaitRepository,
    private val authRepository: AuthRepository,
    private val aemRepository: AemRepository,
    private val validationRepository: ValidationRepository,
    private val eStoreRepository: EStoreRepository,
    private val sharedPreferencesStore: SharedPreferencesStore,
    private val resources: ResourceProvider,
    private val rxBus: RxBus,
    private val keystore: Keystore,
    private val notificationCampaignProvider: NotificationCampaignProvider,
    private val analyticsProvider: AnalyticsProvider,
    private val config: Config,
    private val appConfig: AppConfig,
    private val adobeTarget: AdobeTarget,
    private val dataStoreSharedPreferences: DataStoreSharedPreferences,
    private val dispatcherProvider: DispatcherProvider,
    private val nbaInteractor: NbaInteractor,
    private val authManager: AuthManager
) {

    /**
     * Unlike the list version, errors here propagate; fetchBrandDetail supplies the fallback.
     */
    private fun applyBrandPreferences(content: BrandDetailContent) =
        fetchBrandPreferences().let { preferences ->
            val mapper = BrandDetailPreferencesMapper(content, this)
            preferences.flatMap { mapper(it) }
        }

    private fun applyBrandPreferencesToList(list: List<*>) =
        fetchBrandPreferences().let { preferences ->
            val mapper = BrandListPreferencesMapper(list)
            // On any preference error, the input list is returned unchanged.
            preferences.flatMap { mapper(it) }.onErrorReturnItem(list)
        }

    private fun fetchReservations() =
        Observable.fromCallable(ReservationsTask(vaitRepository))
            .subscribeOn(a.b())

    private fun fetchDashboardTransactions() =
        Observable.fromCallable(TransactionsTask(ipaasRepository))
            .subscribeOn(a.b())

    private fun fetchDestinations(request: DestinationsRequest) =
        Observable.fromCallable(DestinationsTask(ipaasRepository, request))
            .subscribeOn(a.b())

    /**
     * Failures become an empty brand list, so streams zipped with this are not failed by the
     * e-store call.
     */
    private fun fetchEStoreBrands() =
        Observable.fromCallable(EStoreBrandsTask(eStoreRepository))
            .onErrorResumeNext(Observable.just(emptyList()))
            .subscribeOn(a.b())

    private fun fetchPinnedTrips() =
        Observable.fromCallable(PinnedTripsTask(ipaasRepository))
            .subscribeOn(a.b())

    private fun fetchFeatureSource() =
        fetchRemoteConfig().flatMap { FeatureSourceMapper(it) }

    /**
     * Only the status and the String inside the inner pair are used; the inner pair's first value
     * is ignored.
     */
    private fun postAccountStatus(pair: Pair<AccountStatus, Pair<*, String>>) =
        Observable.fromCallable(AccountStatusEventTask(rxBus, pair.first, pair.second.second, resources))
            .subscribeOn(a.b())

    /**
     * A new builder is created on every call; nothing here is kept between calls.
     */
    private fun buildRequestContext() =
        RequestContextBuilder(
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

    private fun mergeOffers(promotions: List<*>, forceRefresh: Boolean, adobeOffers: List<*>) =
        Observable.fromCallable(MergedOffersTask(aemRepository, promotions, forceRefresh, adobeOffers))
            .subscribeOn(a.b())

    private fun activatePromotion(promotion: LoyaltyPromotion) =
        Observable.fromCallable(PromotionActivationTask(vffRepository, promotion))
            .subscribeOn(a.b())

    /**
     * Failures become an empty list. Several chains rely on this so that a promotions error never
     * fails them.
     */
    private fun fetchLoyaltyPromotions(forceRefresh: Boolean) =
        Observable.fromCallable(LoyaltyPromotionsTask(vffRepository, forceRefresh))
            .onErrorResumeNext(Observable.just(emptyList()))
            .subscribeOn(a.b())

    private fun searchLikedOffers(queryString: String, offers: List<*>, brands: List<*>) =
        fetchLikedBrands().let { likedBrands ->
            val mapper = OfferSearchMapper(queryString, offers, brands)
            likedBrands.flatMap { mapper(it) }
        }

    private fun saveFlightProperties(properties: FlightProperties) =
        Observable.fromCallable(SaveFlightPropertiesTask(ipaasRepository, properties))
            .subscribeOn(a.b())

    fun fetchOrigin(): Observable<Location> =
        Observable.fromCallable(OriginLocationTask(ipaasRepository))
            .subscribeOn(a.b())

    fun syncAemContent() =
        Observable.fromCallable(AemSyncTask(aemRepository, rxBus, sharedPreferencesStore))
            .subscribeOn(a.b())

    /**
     * Remote config is requested twice: once inside fetchCtaState and once here. CtaData receives
     * the copy from this second request.
     */
    fun fetchCtaData(rangeStart: Int, rangeEnd: Int) =
        Observable.zip(fetchCtaState(rangeStart, rangeEnd), fetchRemoteConfig()) { ctaState, remoteConfig ->
            CtaData(ctaState.first, ctaState.second, remoteConfig)
        }

    fun fetchTripsHint() =
        Observable.fromCallable(TripsHintTask(sharedPreferencesStore))
            .subscribeOn(a.b())

    /**
     * Neither zipped source emits an error, because brands and offers both fall back to empty
     * lists. The offer list is always loaded without forcing a refresh.
     */
    fun searchOffers(queryString: String = "") =
        Observable.zip(fetchEStoreBrands(), loadOfferList(false)) { brands, offers -> Pair(offers, brands) }
            .flatMap {
                val offers = searchLikedOffers(queryString, it.first, it.second)
                val handler = MergedBrandsHandler(this)
                offers.flatMap { list -> handler(list) }
            }

    /**
     * The current time is taken on each call, so the order can change between calls. Each result
     * is a new OfferItem built from the offer alone.
     */
    fun mapOffers(offers: List<DashboardItem.OfferItem>): List<DashboardItem.OfferItem> {
        val mapped = offers.map { it.offer }
        val sorted = OfferDateSorter.sortOffers(mapped, Date())
        return sorted.map { DashboardItem.OfferItem(it) }
    }

    /**
     * All four sources must emit; an error from any of them fails the combined data.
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

    fun fetchTripsPrompt() =
        Observable.fromCallable(TripsPromptTask(sharedPreferencesStore))
            .subscribeOn(a.b())

    fun fetchTripById(tripId: String) =
        Observable.fromCallable(TripByIdTask(ipaasRepository, tripId))
            .subscribeOn(a.b())

    /**
     * AccountRewardsTask has no subscribeOn, so it runs on the thread that delivered the account
     * summary.
     */
    fun fetchAccountRewards(amount: Int) =
        fetchAccountSummary(false).flatMap { accountSummary ->
            Observable.fromCallable(AccountRewardsTask(ipaasRepository, accountSummary, amount))
        }

    fun deleteLikedBrand(likedBrand: LikedBrand) =
        Observable.fromCallable(DeleteLikedBrandTask(ipaasRepository, likedBrand))
            .subscribeOn(a.b())

    // Blocks until the target content arrives and falls back to the default content when it is empty.
    fun fetchTargetContentOrDefault() = run {
        // The wait happens when this method is called, not when the returned Observable is
        // subscribed. A failed request becomes an empty list, so a failure and an empty answer
        // both lead to the fallback content. If the stream completes without any item,
        // blockingFirst throws NoSuchElementException.
        val list = fetchTargetContent()
            .onErrorResumeNext(Observable.just(emptyList()))
            .blockingFirst()
        if (list.isEmpty()) {
            fetchFallbackContent()
        } else {
            Observable.just(list)
        }
    }

    /**
     * Emits a single Unit only after both saves succeed. An error from either fails the stream,
     * and nothing here reverses the other save.
     */
    fun saveFlightSearch(location: Location, flightProperties: FlightProperties) =
        Observable.zip(saveFlightProperties(flightProperties), saveLocation(location)) { _, _ -> Unit }

    fun fetchBaseUrlData(baseUrl: String) =
        Observable.fromCallable(PreauthUrlLoader(ipaasRepository, baseUrl))
            .subscribeOn(a.b())

    fun fetchCredentials() =
        fetchOptionalAccountSummary(false).flatMap {
            // The account summary is requested with forceRefresh false.
            Observable.fromCallable(CredentialsTask(it.value, sharedPreferencesStore))
        }

    /**
     * Both tasks are constructed when this method is called; their work runs only once subscribed.
     */
    fun fetchStartupData() =
        Observable.fromCallable(
            StartupTask(
                VelocityDetailsTask(appConfig, ipaasRepository),
                config,
                appConfig,
                sharedPreferencesStore,
                rxBus,
                resources
            )
        )
            .subscribeOn(a.b())

    /**
     * call() runs on the caller's thread when this method is invoked, not at subscription.
     * subscribeOn applies only to the Observable it returns.
     */
    fun fetchTargetRecommendations() =
        TargetRecommendationsRequest(adobeTarget).call()
            .subscribeOn(a.b())

    fun validateEmail(email: String) =
        Observable.fromCallable(EmailValidationTask(validationRepository, email))
            .subscribeOn(a.b())

    fun fetchPromoByEntryPoint(baseUrl: String, promoCode: String, entryPoint: EntryPoint) = run {
        val accountSummary = fetchAccountSummary(false)
        val loader = AccountSummaryLoader(entryPoint, baseUrl, promoCode, this)
        // A failed account summary reaches the subscriber as an error, and the loader does not
        // run.
        accountSummary.flatMap { loader(it) }
    }

    fun publishAccountStatus() =
        fetchAccountStatus(false).flatMap { postAccountStatus(it) }

    fun fetchAccountAndConfig() =
        Observable.zip(fetchAccountSummary(false), fetchRemoteConfig()) { accountSummary, remoteConfig ->
            Pair(accountSummary, remoteConfig)
        }

    fun fetchBookingUrl(
        data: RbeParameterData?,
        tag: RbeAnchorTag?,
        channel: BookingChannel,
        source: CctpHolder? = null
    ) =
        Observable.fromCallable(BookingUrlTask(config.getRbeSettings(), data, tag, source, channel, ipaasRepository))
            .subscribeOn(a.b())

    /**
     * Each verification builds its own request context for RemainingAttemptsTask.
     */
    fun verifyPin(pinToVerify: String) =
        Observable.fromCallable(
            PinVerifyCallable(
                pinToVerify,
                sharedPreferencesStore,
                RemainingAttemptsTask(sharedPreferencesStore, buildRequestContext())
            )
        )
            .subscribeOn(a.b())

    fun fetchPreferenceFlag() =
        Observable.fromCallable(PreferenceFlagTask(sharedPreferencesStore))
            .subscribeOn(a.b())

    /**
     * Emits only when all three sources have emitted, and an error from any one fails the whole
     * result. The account summary uses its default forceRefresh of true here, unlike the callers
     * that pass false.
     */
    fun fetchDashboardData() =
        Observable.zip(
            fetchOptionalAccountSummary(),
            fetchDashboardTransactions(),
            fetchReservations()
        ) { accountSummary, transactions, reservations ->
            DashboardDataCombiner(accountSummary, transactions, reservations)
        }

    fun fetchBrandPreferences() =
        Observable.fromCallable(BrandPreferencesTask(ipaasRepository))
            .subscribeOn(a.b())

    fun fetchRemoteConfig(): Observable<RemoteConfig> =
        Observable.fromCallable(RemoteConfigTask(ipaasRepository))
            .subscribeOn(a.b())

    fun fetchDashboardOffers(forceRefresh: Boolean) = run {
        // Promotion failures become an empty list, but an error from getOffers() fails the merge
        // and so the dashboard offers. The same forceRefresh is passed on to mergeOffers.
        val mergedOffers = Observable.zip(fetchLoyaltyPromotions(forceRefresh), adobeTarget.getOffers()) { promo, adobeOffers ->
            Pair(promo, adobeOffers)
        }
            .flatMap { mergeOffers(it.first, forceRefresh, it.second) }
        // Remote config and merged offers must both arrive before the builder runs.
        Observable.zip(fetchRemoteConfig(), mergedOffers) { remoteConfig, offers ->
            DashboardOffersBuilder(remoteConfig, offers).call()
        }
    }

    fun fetchIpaasRecords() =
        Observable.fromCallable(IpaasRecordsTask(ipaasRepository))
            .subscribeOn(a.b())

    fun fetchByIndex(index: Int) =
        Observable.fromCallable(RecordByIndexTask(ipaasRepository, index))
            .subscribeOn(a.b())

    fun fetchIpaasData() =
        Observable.fromCallable(IpaasDataTask(ipaasRepository))
            .subscribeOn(a.b())

    fun fetchReservation(referenceNumber: String, surname: String) =
        Observable.fromCallable(ReservationLoader(vaitRepository, referenceNumber, surname))
            .subscribeOn(a.b())

    fun shortenUrl(originalUrl: String) =
        Observable.fromCallable(AuthenticatedUrlRequest(config, ipaasRepository, authRepository, originalUrl))
            .subscribeOn(a.b())

    fun searchMerchants(searchQuery: String, country: String) =
        Observable.fromCallable(LocationSearchTask(validationRepository, searchQuery, country))
            .subscribeOn(a.b())

    /**
     * getContent() is called when this method runs. Only the subscription to its result is moved
     * by subscribeOn.
     */
    fun fetchTargetContent() =
        adobeTarget.getContent()
            .subscribeOn(a.b())

    fun activateOffer(offer: Offer) = run {
        // The promo code is read when activateOffer is called, before anything is subscribed.
        val promoCode = offer.aemContent.promoCode
        val accountSummary = fetchAccountSummary(false)
        // Only failures of the activation task are turned into a value by ActivationErrorMapper. A
        // failure fetching the account summary still reaches the subscriber as an error. A missing
        // promotion provider is sent as an empty string.
        val activation = accountSummary.flatMap { summary ->
            Observable.fromCallable(
                OfferActivationTask(
                    vffRepository,
                    summary.membershipNumber,
                    promoCode,
                    offer.loyaltyPromotion?.promotionProvider ?: ""
                )
            )
                .map { ActivationResultMapper(it) }
                .onErrorReturn { ActivationErrorMapper(it) }
        }
        // The handler receives either the mapped success or the mapped error, never a raw
        // activation error.
        val handler = OfferActivationHandler(offer, this)
        activation.flatMap { handler(it) }
    }

    fun fetchDigitalCard(forceRefresh: Boolean) =
        Observable.fromCallable(DigitalCardFetcher(ipaasRepository, forceRefresh))
            .subscribeOn(a.b())

    fun fetchTargetOffers() =
        TargetOffersRequest(adobeTarget).call()
            .subscribeOn(a.b())

    fun fetchFeatureContent(forceRefresh: Boolean) = run {
        val source = fetchFeatureSource()
        val loader = FeatureContentLoader(forceRefresh, this)
        source.flatMap { loader(it) }
    }

    fun fetchNbaTarget(nbaTargetMbox: String) =
        adobeTarget.getNbaOffers(nbaTargetMbox)
            .subscribeOn(a.b())

    /**
     * If remote config fails, the start destination task never runs.
     */
    fun fetchStartDestination() =
        fetchRemoteConfig().flatMap {
            Observable.fromCallable(StartDestinationTask(ipaasRepository, it, authRepository, sharedPreferencesStore))
                .subscribeOn(a.b())
        }

    /**
     * Only the auth session is cleared here; clearSessionData also runs PreferencesClearer.
     */
    fun clearCaches() {
        authRepository.clearSession()
    }

    fun fetchMerchantById(merchantId: String) =
        Observable.fromCallable(CreateUserClickTask(merchantId, eStoreRepository))
            .subscribeOn(a.b())

    fun fetchEarningTips(accountSummary: AccountSummary) =
        Observable.fromCallable(EarningTipsCallable(accountSummary))
            .subscribeOn(a.b())

    fun fetchTransactions() =
        Observable.fromCallable(TransactionsCallable(ipaasRepository))
            .subscribeOn(a.b())

    fun saveVelocityNumbers(linkVelocityNumberRequests: List<LinkVelocityNumberRequest>) =
        Observable.fromCallable(LinkVelocityNumberTask(vaitRepository, linkVelocityNumberRequests))
            .subscribeOn(a.b())

    fun fetchRemainingAttempts() =
        Observable.fromCallable(RemainingAttemptsTask(sharedPreferencesStore, buildRequestContext()))
            .subscribeOn(a.b())

    /**
     * The link request runs as soon as this is subscribed, and delay only holds back its result.
     * With delaySeconds = 5, the call goes out at once and the value arrives about five seconds
     * later. An error from the request is not delayed, and the delayed item is delivered on
     * RxJava's computation scheduler.
     */
    fun delayLinkVelocity(linkVelocityNumberRequest: LinkVelocityNumberRequest, delaySeconds: Long) =
        Observable.fromCallable(VelocityNumberLinker(vaitRepository, linkVelocityNumberRequest))
            .delay(delaySeconds, TimeUnit.SECONDS)
            .subscribeOn(a.b())

    /**
     * If remote config fails, the campaign check never runs.
     */
    fun fetchExploreCampaign() =
        fetchRemoteConfig().flatMap {
            Observable.fromCallable(ExploreCampaignCheckTask(it, sharedPreferencesStore, authRepository))
                .subscribeOn(a.b())
        }

    fun refreshAemContent() =
        Observable.fromCallable(AemRefreshTask(aemRepository, true))
            .subscribeOn(a.b())

    fun fetchCtaState(rangeStart: Int, rangeEnd: Int) = run {
        val remoteConfig = fetchRemoteConfig()
        val loader = PointsBoosterLoader(rangeStart, rangeEnd)
        remoteConfig.flatMap { loader(it) }
    }

    fun fetchUserProfile(forceRefresh: Boolean = true) =
        Observable.fromCallable(UserLoadTask(ipaasRepository, forceRefresh))
            .subscribeOn(a.b())

    fun fetchGlobeData(originCompletion: (Location) -> Unit): Observable<GlobeData> {
        // originCompletion fires for each origin before destinations are requested, on the thread
        // that emitted the origin. It still fires even if the account summary or image config
        // later fails the zip.
        val origins = fetchOrigin().doOnNext { originCompletion(it) }
        return Observable.zip(
            origins.flatMap { origin ->
                val destinations = fetchTripDestinations()
                val loader = DestinationPairLoader(this, origin)
                destinations.flatMap { loader(it) }
            },
            fetchAccountSummary(false),
            fetchImageConfig()
        ) { originDestinationPair, accountSummary, imageConfig ->
            GlobeData(accountSummary, originDestinationPair.first, originDestinationPair.second, imageConfig)
        }
    }

    fun fetchFormattedUrl(formatUrl: String) =
        Observable.fromCallable(UrlFormatTask(validationRepository, formatUrl))
            .subscribeOn(a.b())

    fun fetchTripDestinations() =
        Observable.fromCallable(TripDestinationsTask(ipaasRepository))
            .subscribeOn(a.b())

    fun fetchContents(contents: String) =
        Observable.fromCallable(AztecBarcodeBitmap(contents))
            .subscribeOn(a.b())

    fun fetchAppVersion(appVersion: String) =
        Observable.fromCallable(VersionedPromotionCallable(aemRepository, appVersion))
            .subscribeOn(a.b())

    fun fetchAccountStatus(forceRefresh: Boolean = false) =
        Observable.fromCallable(AccountStatusWithConfigTask(ipaasRepository, resources, forceRefresh))
            .subscribeOn(a.b())

    fun fetchImageConfig() =
        Observable.fromCallable(ImageConfigTask(ipaasRepository))
            .subscribeOn(a.b())

    /**
     * Failures become an empty list of liked brands.
     */
    fun fetchLikedBrands() =
        Observable.fromCallable(LikedBrandsTask(ipaasRepository))
            .onErrorResumeNext(Observable.just(emptyList()))
            .subscribeOn(a.b())

    fun clearSessionData() {
        PreferencesClearer(sharedPreferencesStore, authRepository).clear()
    }

    fun fetchAccountSummary(forceRefresh: Boolean): Observable<AccountSummary> =
        Observable.fromCallable(AccountSummaryOrThrowTask(ipaasRepository, forceRefresh))
            .subscribeOn(a.b())

    fun fetchRepositoryData() =
        Observable.fromCallable(RepositoryLoader(vffRepository, ipaasRepository))
            .subscribeOn(a.b())

    /**
     * The builder is created when this method runs, and its call happens on subscription.
     */
    fun loadRequestContext() =
        Observable.fromCallable(buildRequestContext())
            .subscribeOn(a.b())

    fun fetchAemConfig() =
        Observable.fromCallable(AemConfigTask(aemRepository))
            .subscribeOn(a.b())

    fun fetchIpaasConfig() =
        Observable.fromCallable(IpaasConfigLoader(ipaasRepository))
            .subscribeOn(a.b())

    fun pinTrip(pinTripRequest: PinTripRequestData) =
        Observable.fromCallable(PinTripTask(ipaasRepository, pinTripRequest))
            .subscribeOn(a.b())

    fun fetchFallbackContent() =
        Observable.fromCallable(FallbackContentTask(aemRepository, config))
            .subscribeOn(a.b())

    /**
     * Promotions are always force-refreshed here. If they fail, the sync runs with an empty list,
     * and a failed sync is reported as false.
     */
    fun syncPromotions() =
        fetchLoyaltyPromotions(true).flatMap { loyaltyPromotions ->
            Observable.fromCallable(PromotionsSyncTask(aemRepository, loyaltyPromotions))
                .onErrorResumeNext(Observable.just(false))
                .subscribeOn(a.b())
        }

    fun fetchCmsContent() =
        Observable.fromCallable(CmsContentTask(aemRepository, config))
            .subscribeOn(a.b())

    /**
     * Any failure reads as false.
     */
    fun fetchEStoreFlag() =
        Observable.fromCallable(EStoreFlagTask(eStoreRepository))
            .onErrorResumeNext(Observable.just(false))
            .subscribeOn(a.b())

    fun fetchPinnedItems() =
        Observable.fromCallable(PinnedItemsTask(ipaasRepository))
            .subscribeOn(a.b())

    fun fetchMerchant(merchantId: String) =
        Observable.fromCallable(MerchantFetchCallable(eStoreRepository, ipaasRepository, merchantId))
            .subscribeOn(a.b())

    /**
     * Any failure reads as false.
     */
    fun fetchEligibility() =
        Observable.fromCallable(EligibilityCheckTask(ipaasRepository))
            .onErrorResumeNext(Observable.just(false))
            .subscribeOn(a.b())

    /**
     * This stream does not fail on either step. Promotion failures become an empty list, and count
     * failures become 0. The date is taken when the promotions arrive, not when this method is
     * called.
     */
    fun loadPromotionCount(forceRefresh: Boolean) =
        fetchLoyaltyPromotions(forceRefresh).flatMap { loyaltyPromotions ->
            Observable.fromCallable(PromotionCountTask(aemRepository, loyaltyPromotions, forceRefresh, Date()))
                .subscribeOn(a.b())
                .onErrorResumeNext(Observable.just(0))
        }

    fun saveLikedBrand(likedBrand: LikedBrand) =
        Observable.fromCallable(SaveLikedBrandTask(ipaasRepository, likedBrand))
            .subscribeOn(a.b())

    fun saveUser(updatedUser: User) =
        Observable.fromCallable(UserSaveTask(ipaasRepository, updatedUser))
            .subscribeOn(a.b())

    /**
     * Task failures become an empty list, and promotion failures already do, so this always emits
     * a list instead of an error.
     */
    fun loadOfferList(forceRefresh: Boolean) =
        fetchLoyaltyPromotions(forceRefresh).flatMap { loyaltyPromotions ->
            Observable.fromCallable(OfferListTask(aemRepository, loyaltyPromotions, forceRefresh))
                .subscribeOn(a.b())
                .onErrorResumeNext(Observable.just(emptyList()))
        }

    fun removeNbaOffers(nbaOfferIds: List<String>) =
        Observable.fromCallable(RemoveNbaOffersTask(aemRepository, nbaOfferIds))
            .subscribeOn(a.b())

    fun validatePin(pin: String) =
        Observable.fromCallable(PinSaveTask(pin, sharedPreferencesStore))
            .subscribeOn(a.b())

    fun fetchByPromoCode(promoCode: String) =
        Observable.fromCallable(PromoCodeOfferTask(aemRepository, vffRepository, promoCode))
            .subscribeOn(a.b())

    fun loadMergedOffers(forceRefresh: Boolean) = run {
        // Both sources fall back to empty lists, so this zip does not fail. forceRefresh reaches
        // only the loader; the offer list is always loaded with false.
        val brandsAndOffers = Observable.zip(fetchLikedBrands(), loadOfferList(false)) { brands, offers ->
            Pair(brands, offers)
        }
        val loader = MergedOffersLoader(forceRefresh)
        brandsAndOffers.flatMap { loader(it) }
    }

    /**
     * Liked brands and the offer list both fall back to empty lists. forceRefresh is passed only
     * to the loader.
     */
    fun loadLikedBrandsState(forceRefresh: Boolean) =
        fetchLikedBrands().flatMap { likedBrands ->
            val offers = loadOfferList(false)
            val loader = LikedBrandsLoader(forceRefresh, likedBrands, this)
            offers.flatMap { loader(it) }
        }

    fun saveLocation(location: Location) =
        Observable.fromCallable(SaveLocationTask(ipaasRepository, location))
            .subscribeOn(a.b())

    fun fetchTripsHintState() =
        Observable.fromCallable(TripsHintStateTask(sharedPreferencesStore))
            .subscribeOn(a.b())

    fun fetchOptionalOrigin() =
        Observable.fromCallable(OriginOptionalTask(ipaasRepository))
            .subscribeOn(a.b())

    fun fetchBoosterShortcutFlag() =
        Observable.fromCallable(BoosterShortcutFlagTask(sharedPreferencesStore))
            .subscribeOn(a.b())

    fun fetchVelocityDetails() =
        Observable.fromCallable(VelocityDetailsTask(appConfig, ipaasRepository))
            .subscribeOn(a.b())

    fun fetchOptionalAccountSummary(forceRefresh: Boolean = true): Observable<Optional<AccountSummary>> =
        Observable.fromCallable(OptionalAccountSummaryTask(ipaasRepository, forceRefresh))
            .subscribeOn(a.b())

    fun fetchConfiguredAccount() =
        fetchRemoteConfig().flatMap { remoteConfig ->
            val accountSummary = fetchAccountSummary(false)
            val loader = ConfiguredAccountLoader(remoteConfig, this)
            accountSummary.flatMap { loader(it) }
        }

    /**
     * A failed promotions fetch gives BrandDetailLoader an empty list. A failed preference fetch
     * yields the brand content with no preferences applied.
     */
    fun fetchBrandDetail(brandCode: String) =
        fetchLoyaltyPromotions(false)
            .flatMap {
                // This callable has no subscribeOn of its own, so it runs on the thread that
                // emitted the promotions.
                Observable.fromCallable(BrandDetailLoader(aemRepository, it, brandCode, ipaasRepository))
            }
            .flatMap { brandDetailContent ->
                applyBrandPreferences(brandDetailContent).onErrorReturnItem(brandDetailContent)
            }
            .subscribeOn(a.b())
}
