package com.raltevo.android.vhbuildertools.datasource

import com.google.gson.Gson
import com.mivazo.frequentflyer.common.model.FlightProperties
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
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Pin, list and unpin a trip through LoyaltyApi against the back-end stand-in, and map the
 * answer as FrequentFlyerRepositoryImpl does (its auth interceptor waits on the sign-in part).
 */
class PinnedTripsStandInTest {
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
}
