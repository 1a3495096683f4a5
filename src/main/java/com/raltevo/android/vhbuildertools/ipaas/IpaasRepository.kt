/*
 * Declares the member data that the app reads and changes: the account summary, user,
 * transactions, digital card, several remote configs, travel pins, airports, destinations, points
 * booster data, liked brands, and the saved origin and flight filters. Methods that take
 * forceRefresh let the caller choose between a held answer and a new fetch, and the two clear
 * methods drop what is held. The implementation decides what is held; IpaasRepositoryImpl keeps
 * most answers in memory and some on the device.
 */
package com.raltevo.android.vhbuildertools.ipaas

import com.mivazo.frequentflyer.common.model.Airport
import com.mivazo.frequentflyer.common.model.BrandType
import com.mivazo.frequentflyer.common.model.Destination
import com.mivazo.frequentflyer.common.model.DigitalCard
import com.mivazo.frequentflyer.common.model.FeatureFlagConfig
import com.mivazo.frequentflyer.common.model.FlightProperties
import com.mivazo.frequentflyer.common.model.ImageConfig
import com.mivazo.frequentflyer.common.model.LikedBrand
import com.mivazo.frequentflyer.common.model.Location
import com.mivazo.frequentflyer.common.model.PointsBoosterUrl
import com.mivazo.frequentflyer.common.model.PricingBracket
import com.mivazo.frequentflyer.common.model.RemoteBrandConsolidationConfig
import com.mivazo.frequentflyer.common.model.RemoteConfig
import com.mivazo.frequentflyer.common.model.RemoteTabConfig
import com.mivazo.frequentflyer.common.model.Transaction
import com.mivazo.frequentflyer.common.model.TravelPin
import com.mivazo.frequentflyer.common.model.User
import com.mivazo.frequentflyer.data.ipaas.api.model.DestinationsRequest
import com.mivazo.frequentflyer.data.ipaas.api.model.PinTripRequestData
import com.mivazo.frequentflyer.data.ipaas.api.model.PointsBoosterRequest
import com.mivazo.frequentflyer.data.ipaas.api.model.RemoteSunsetConfigResponse
import com.mivazo.frequentflyer.data.ipaas.api.model.UserDto
import com.mivazo.frequentflyer.data.ipass.model.AccountSummary

/**
 * The member's loyalty data as the screens and tasks read it: answers come from the loyalty
 * service and are kept until a forced refresh or clearCache. Callers know several of the calls
 * under more than one name.
 */
interface IpaasRepository {
    /**
     * The result is nullable: null means no summary could be read. fetchAccountSummary takes the
     * same flag.
     */
    fun getAccountSummary(forceRefresh: Boolean): AccountSummary?

    fun fetchAccountSummary(forceRefresh: Boolean): AccountSummary?

    fun fetchUser(forceRefresh: Boolean): User?

    fun updateUser(user: UserDto)

    /**
     * In IpaasRepositoryImpl, limit is passed straight to the data source's recent items call, and
     * fetchTransactions takes the same argument.
     */
    fun getTransactions(limit: Int): List<Transaction>

    fun fetchTransactions(limit: Int): List<Transaction>

    fun fetchDigitalCard(forceRefresh: Boolean): DigitalCard

    /**
     * getRemoteConfig, getSettings, ipaasConfig and getFeatureFlags take no refresh flag, so
     * fetchConfig(true) is the call that forces a new RemoteConfig.
     */
    fun getRemoteConfig(): RemoteConfig

    fun getSettings(): RemoteConfig

    fun ipaasConfig(): RemoteConfig

    fun getFeatureFlags(): RemoteConfig

    fun fetchConfig(forceRefresh: Boolean): RemoteConfig

    /**
     * Unlike the RemoteConfig reads, this one may return null.
     */
    fun getFeatureFlagConfig(): FeatureFlagConfig?

    fun getBrandConsolidationConfig(): RemoteBrandConsolidationConfig

    fun getSunsetConfig(): RemoteSunsetConfigResponse

    fun getRemoteTabConfig(): RemoteTabConfig

    fun getImageConfig(): ImageConfig

    /** True when the member's account summary can be read. */
    fun fetchStatus(): Boolean

    fun getTravelPins(): List<TravelPin>

    fun getPinnedTrips(): List<TravelPin>

    /**
     * In IpaasRepositoryImpl, pinning or deleting a trip drops the held pin list, so the next
     * getTravelPins reads it again.
     */
    fun pinTrip(request: PinTripRequestData): TravelPin

    fun deleteTrip(tripId: String)

    val allItems: List<Airport>

    val all: List<Airport>

    fun getDestinations(request: DestinationsRequest): List<Destination>

    fun getPointsBoosterUrl(request: PointsBoosterRequest): PointsBoosterUrl

    fun getPricingBrackets(request: PointsBoosterRequest): List<PricingBracket>

    fun addLikedBrand(likedBrand: LikedBrand)

    fun likeBrand(likedBrand: LikedBrand)

    fun removeLikedBrand(likedBrand: LikedBrand)

    fun unlikeBrand(likedBrand: LikedBrand)

    fun getLikedBrands(): List<LikedBrand>

    /**
     * isLiked also needs the entry's liked flag to be set; isBrandType matches on code and type
     * alone.
     */
    fun isLiked(code: String, type: BrandType): Boolean

    fun isBrandType(code: String, type: BrandType): Boolean

    fun getOrigin(): Location?

    fun saveLocation(location: Location)

    fun getFlightProperties(): FlightProperties?

    fun saveFlightProperties(flightProperties: FlightProperties)

    /**
     * clearCache leaves the remote config alone, and clearConfig drops only that config.
     */
    fun clearCache()

    fun clearConfig()
}
