package com.raltevo.android.vhbuildertools.repository

import android.app.NotificationManager
import androidx.test.core.app.ApplicationProvider
import com.mivazo.frequentflyer.AppStart
import com.mivazo.frequentflyer.VelocityApp
import com.mivazo.frequentflyer.common.model.BrandType
import com.mivazo.frequentflyer.common.model.EmailValidationResult
import com.mivazo.frequentflyer.common.model.FlightProperties
import com.mivazo.frequentflyer.common.model.LikedBrand
import com.mivazo.frequentflyer.common.model.RegistrationStatus
import com.mivazo.frequentflyer.common.model.SearchAddressModel
import com.mivazo.frequentflyer.data.ipaas.api.model.DestinationsRequest
import com.mivazo.frequentflyer.data.ipaas.api.model.PinTripRequest
import com.mivazo.frequentflyer.data.ipaas.api.model.PinTripRequestData
import com.mivazo.frequentflyer.data.vait.api.model.LinkVelocityNumberRequest
import com.raltevo.android.vhbuildertools.coroutines.TokenStore
import com.raltevo.android.vhbuildertools.linkbooking.LinkVelocityNumberTask
import com.raltevo.android.vhbuildertools.local.LocalDataStore
import com.raltevo.android.vhbuildertools.loyalty.LoyaltyPromotionRepository
import com.raltevo.android.vhbuildertools.pointsbooster2.PointsBoosterScreen
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Each Retrofit call that the jobs make, from the app's start as the signed-in member: through the
 * repositories that the app's component builds, to the back-end stand-in and back, one test per API.
 */
@RunWith(RobolectricTestRunner::class)
class BackendCallsTest {

    private lateinit var app: VelocityApp
    private lateinit var repository: DashboardRepository

    @Before
    fun start() {
        AppStart.run(member = true)
        app = ApplicationProvider.getApplicationContext()
        repository = app.useCaseFactory
    }

    /** A binding that the app's component holds and no screen hands out. */
    private fun <T> binding(name: String): T {
        val component = app.generatedComponent()
        val provider = component.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(component)
        @Suppress("UNCHECKED_CAST")
        return provider.javaClass.getMethod("get").apply { isAccessible = true }.invoke(provider) as T
    }

    /** Repository calls that read the database run off the main thread, as the app runs them. */
    private fun <T : Any> io(call: () -> T): T = Single.fromCallable(call).subscribeOn(Schedulers.io()).blockingGet()

    @Test
    fun loyaltyApi() {
        // experience/members/me and experience/activities/me (the seed's 2021 activity is outside the three-year window)
        assertEquals(52340, repository.fetchAccountSummary(true).blockingFirst().points)
        assertEquals(2, repository.fetchTransactions().blockingFirst().size)
        // profile GET, PATCH kept
        val user = repository.fetchUserProfile(true).blockingFirst()
        assertEquals("alex.citizen@example.com", user.emailAddress.address)
        repository.saveUser(user.copy(employerName = "Harbour Works")).blockingFirst()
        assertEquals("Harbour Works", repository.fetchUserProfile(true).blockingFirst().employerName)
        // offer-preferences GET, POST (like), DELETE (unlike): a brand is saved in the state it is given
        val liked = { repository.fetchLikedBrands().blockingFirst().filter { it.isLiked }.map { it.identifier to it.brandType } }
        assertEquals(listOf("m1" to BrandType.ESTORE), liked())
        repository.saveLikedBrand(LikedBrand("SPRING2X", BrandType.VELOCITY, true)).blockingFirst()
        assertTrue(("SPRING2X" to BrandType.VELOCITY) in liked())
        repository.deleteLikedBrand(LikedBrand("SPRING2X", BrandType.VELOCITY, false)).blockingFirst()
        assertFalse(("SPRING2X" to BrandType.VELOCITY) in liked())
        // refd-airports (Velocity origins only), v1/config/image, reward-flights, digital-cards
        assertEquals(listOf("SYD", "MEL"), repository.fetchPinnedItems().blockingFirst().map { it.code })
        assertEquals("http://127.0.0.1/images", repository.fetchImageConfig().blockingFirst().domain)
        val destinations = repository.fetchDestinations(DestinationsRequest("SYD", FlightProperties(2, true, FlightProperties.FareType.ECO))).blockingFirst()
        assertEquals(listOf("MEL" to 15600), destinations.map { it.code to it.costInfo.points })
        assertEquals("MR ALEX CITIZEN", repository.fetchDigitalCard(true).blockingFirst().nameOnCard)
        // pinned-trips POST, GET, DELETE
        val pin = repository.pinTrip(PinTripRequestData(PinTripRequest("SYD", "DPS", 1, false, "Business"))).blockingFirst()
        assertEquals("DPS", pin.destination.code)
        assertEquals(listOf(pin.identifier), repository.ipaasRepository.getPinnedTrips().map { it.identifier })
        repository.deletePinnedTrip(pin.identifier).blockingFirst()
        assertTrue(repository.ipaasRepository.getPinnedTrips().isEmpty())
        // promotions/registrations list, POST (activation) and GET by code, through the promotions repository
        val promotions = binding<LoyaltyPromotionRepository>("memberRepositoryProvider")
        assertEquals(listOf("SPRING2X" to RegistrationStatus.REGISTRABLE), io { promotions.getPromotions(true) }.map { it.promotionCode to it.registrationStatus })
        io { promotions.activatePromotion("2100000001", "SPRING2X", "VFF") }
        assertEquals(RegistrationStatus.REGISTERED, io { promotions.getPromotion("SPRING2X", "VFF") }.registrationStatus)
        assertTrue(runCatching { io { promotions.activatePromotion("2100000001", "SPRING2X", "VFF") } }.isFailure)
        // pointsbooster offers and mvdelegate, each signed with an X-Secure-Hash JWT
        assertEquals(1100, repository.fetchPricingBracket(1000).blockingFirst().points)
        val boosterUrl = repository.fetchPromoByEntryPoint("http://127.0.0.1/buy-points", "BOOST10", PointsBoosterScreen.HOME).blockingFirst()
        assertTrue(boosterUrl, boosterUrl.contains("velocityID=2100000001") && boosterUrl.contains("promoCode=BOOST10"))
    }

    /** A cleared user is gone from the device's store. */
    @Test
    fun clearedUserIsNotReadBack() {
        val store = binding<LocalDataStore>("binding6Provider")
        store.saveUser(repository.fetchUserProfile(true).blockingFirst())
        store.clearUser()
        assertNull(store.getUser())
    }

    /** The notification reminder shows once, whatever the device's permission state, which it leaves as it was. */
    @Test
    fun notificationReminderKeepsItsOwnState() {
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        repository.sharedPreferencesStore.setDeviceNotificationPermissionState(true)
        assertTrue(repository.observeReminderEligibility().blockingFirst())
        repository.sharedPreferencesStore.setDeviceNotificationPermissionState(false)
        repository.markReminderShown()
        assertFalse(repository.observeReminderEligibility().blockingFirst())
        assertFalse(repository.sharedPreferencesStore.isDeviceNotificationPermissionState())
    }

    @Test
    fun reservationsService() {
        // reservations/me: the member's upcoming bookings on the dashboard
        val mine = repository.fetchDashboardData().blockingFirst().dashboardReservations.reservations
        assertEquals(listOf("ABC123"), mine.map { it.underlyingReservation.recordLocator })
        // retrieve by pnr and surname, then add the companion's membership to it
        val booking = repository.fetchReservation("abc123", "citizen").blockingFirst()
        val companion = booking.passengers.single { it.id == "P2" }
        val link = LinkVelocityNumberRequest.createLinkVelocityNumberRequest(companion, "2100000002", booking)
        assertTrue(repository.saveVelocityNumbers(listOf(link)).blockingFirst().single() is LinkVelocityNumberTask.LinkResult.Linked)
        val linked = repository.fetchReservation("ABC123", "Citizen").blockingFirst().passengers.single { it.id == "P2" }
        assertEquals("2100000002", linked.loyaltyMembership?.membershipId)
        // An unknown booking is no reservation.
        assertTrue(runCatching { repository.fetchReservation("ZZZ999", "Citizen").blockingFirst() }.isFailure)
    }

    @Test
    fun aemApi() {
        val offers = repository.aemRepository
        // campaign banner, partner categories, app config (what's new), rewards-store tiles, last-modified
        assertTrue(io { offers.getAllOffers() }.isNotEmpty())
        assertTrue(io { offers.loadOffers(true) }.isNotEmpty())
        assertTrue(io { listOfNotNull(offers.getFeaturedPromotion()) }.isNotEmpty())
        assertTrue(io { offers.getCachedOffers() }.isNotEmpty())
        assertTrue(io { offers.getLastUpdated() } > 0)
        // all offers (the member's activated ones and the everyday ones) and featured offers, joined to the member's promotions
        val promotions = io { binding<LoyaltyPromotionRepository>("memberRepositoryProvider").getPromotions(true) }
        val all = io { offers.selectOffers(promotions, true) }
        assertEquals(listOf("SPRING2X", "EVERYDAY", "STAY3X", "BOOKS500", "GEAR2X"), all.map { it.aemContent.promoCode })
        assertEquals(RegistrationStatus.REGISTRABLE, all.first().loyaltyPromotion?.registrationStatus)
        assertEquals(listOf("SPRING2X"), io { offers.mergeOffers(promotions, true, emptyList()) }.map { it.aemContent.promoCode })
    }

    @Test
    fun addressApi() {
        val found = repository.searchMerchants("george street", "AUS").blockingFirst().map { it as SearchAddressModel }
        assertEquals(listOf("1 George Street, Sydney NSW 2000", "10 George Street, Parramatta NSW 2150"), found.map { it.addressString })
        val address = repository.fetchFormattedUrl(found[1].formatUrl).blockingFirst()
        assertEquals(listOf("10 George Street", "Parramatta", "2150", "New South Wales"), listOf(address.line1, address.cityName, address.postalCode, address.state))
        assertEquals(EmailValidationResult.ValidationResult.SUCCESS, repository.validateEmail("alex.citizen@example.com").blockingFirst().certainity)
        assertEquals(EmailValidationResult.ValidationResult.SYNTAXERROR, repository.validateEmail("alex.citizen@").blockingFirst().certainity)
        assertEquals(EmailValidationResult.ValidationResult.ERROR, repository.validateEmail("alex@mailinator.com").blockingFirst().certainity)
    }

    @Test
    fun digitalAccrualApi() = runBlocking {
        val accruals = binding<TokenStore>("tokenStoreProvider")
        // The app-download bonus stays to be earned until it is awarded.
        assertTrue(accruals.loadState())
        accruals.clearState()
        assertFalse(accruals.loadState())
        // A completed task awards its points once.
        accruals.saveState("PROFILE")
        assertEquals(52540, repository.fetchAccountSummary(true).blockingFirst().points)
        assertTrue(runCatching { accruals.saveState("PROFILE") }.isFailure)
        assertEquals(2, accruals.refresh().size)
    }

    @Test
    fun eStoreApi() {
        // merchants: an emptied cache is filled again from the stand-in (Australian merchants only)
        io { repository.eStoreRepository.clearCache() }
        assertTrue(repository.fetchEStoreFlag().blockingFirst())
        assertEquals(listOf("m1", "m2"), io { repository.eStoreRepository.getMerchants() }.map { it.id }.sorted())
        // clicks: recorded, with the merchant's tracking link for this member
        val click = repository.fetchMerchantById("m2").blockingFirst()
        assertTrue(click.trackingUrl, click.trackingUrl.startsWith("http://127.0.0.1/track/m2?member=2100000001&click=" + click.id))
    }
}
