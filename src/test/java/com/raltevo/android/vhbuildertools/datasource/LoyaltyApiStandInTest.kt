package com.raltevo.android.vhbuildertools.datasource

import com.google.gson.Gson
import com.mivazo.frequentflyer.common.model.BrandType
import com.mivazo.frequentflyer.common.model.FlightProperties
import com.mivazo.frequentflyer.data.ipaas.api.model.LikedBrandRequest
import com.mivazo.frequentflyer.data.ipaas.api.model.OfferPreferencesLikedRequest
import com.mivazo.frequentflyer.data.ipaas.api.model.OfferPreferencesList
import com.mivazo.frequentflyer.data.ipaas.api.model.accountSummaryResponse.mapToAccountSummary
import com.mivazo.frequentflyer.data.ipaas.api.model.mapToAirport
import com.mivazo.frequentflyer.data.ipaas.api.model.mapToOfferPreferences
import com.mivazo.frequentflyer.data.ipaas.api.model.transactionResponse.TransactionResponse
import com.mivazo.frequentflyer.data.ipaas.api.model.PinTripRequest
import com.mivazo.frequentflyer.data.ipaas.api.model.PinTripRequestData
import com.mivazo.frequentflyer.data.ipaas.api.model.TravelPinData
import com.mivazo.frequentflyer.data.ipaas.api.model.mapToTravelPin
import com.mivazo.frequentflyer.stubs.BackendStandIn
import com.raltevo.android.vhbuildertools.network.CallExecutor
import com.raltevo.android.vhbuildertools.network.createConverterFactory
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * LoyaltyApi's calls against the back-end stand-in, each answer mapped as FrequentFlyerRepositoryImpl
 * maps it (the repository itself waits on the sign-in part's auth interceptor).
 */
class LoyaltyApiStandInTest {
    private val backend = BackendStandIn.start(0)
    private val gson = Gson()
    private val api = Retrofit.Builder()
        .baseUrl(backend.baseUrl())
        .addConverterFactory(createConverterFactory())
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()
        .create(LoyaltyApi::class.java)

    @After
    fun stop() = backend.stop()

    @Test
    fun pinListAndUnpinTrip() {
        val request = PinTripRequestData(PinTripRequest("SYD", "DPS", 2, false, "Business"))
        val body = gson.toJson(request).toRequestBody("application/json".toMediaTypeOrNull())
        val created = CallExecutor.execute(api.createPinnedTrip(body)).data!!.first().mapToTravelPin()!!

        val listed = CallExecutor.execute(api.getPinnedTrips()).data!!.mapNotNull { it.mapToTravelPin() }
        assertEquals(listOf(created.identifier), listed.map { it.identifier })
        assertEquals("DPS", created.destination.code)
        assertEquals(FlightProperties.FareType.BUS, created.destination.properties.fareType)
        assertEquals(2, created.destination.properties.passengers)
        assertEquals(TravelPinData.Status.ACTIVE, created.status)

        CallExecutor.executeIgnoringResult(api.deletePinnedTrip(created.identifier))
        assertTrue(CallExecutor.execute(api.getPinnedTrips()).data!!.isEmpty())
    }

    @Test
    fun likeAndUnlikeBrand() {
        val request = OfferPreferencesLikedRequest(OfferPreferencesList(listOf(LikedBrandRequest("SPRING2X", "velocity"))))
        val liked = { CallExecutor.execute(api.getOfferPreferences()).mapToOfferPreferences().likedBrands.map { it.identifier to it.brandType } }

        CallExecutor.executeIgnoringResult(api.updateOfferPreferences(request))
        assertTrue("SPRING2X" to BrandType.VELOCITY in liked())
        CallExecutor.executeIgnoringResult(api.deleteOfferPreferences(request))
        assertFalse("SPRING2X" to BrandType.VELOCITY in liked())
    }

    @Test
    fun readMemberData() {
        assertEquals(52340, CallExecutor.execute(api.getAccountSummary()).mapToAccountSummary().points)
        // The seed holds three activities; the one from 2021 is older than the default three-year window.
        assertEquals(2, (CallExecutor.execute(api.getTransactions(pageLimit = 10)) as TransactionResponse).data.history.size)
        assertEquals(listOf("SYD", "MEL"), CallExecutor.execute(api.getReferralAirports(true)).data.map { it.mapToAirport().code })
    }
}
