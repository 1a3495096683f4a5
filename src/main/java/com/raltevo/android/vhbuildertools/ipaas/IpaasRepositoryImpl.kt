/*
 * Serves member data from MemberDataSource and holds the account summary, user, digital card,
 * remote config, travel pins and liked brands in nullable fields, where null means the next read
 * loads it. A read loads from the source when forceRefresh is set or the field is null. Writes
 * such as updateUser, pinTrip, deleteTrip and the liked brand changes call the source first and
 * then null the matching field. Every method that reads or writes these fields is @Synchronized on
 * the instance, while feature flags, tab config and destinations go to the source on every call.
 */
package com.raltevo.android.vhbuildertools.ipaas

import android.content.SharedPreferences
import com.google.gson.Gson
import com.mivazo.frequentflyer.common.model.Airport
import com.mivazo.frequentflyer.common.model.BrandType
import com.mivazo.frequentflyer.common.model.DigitalCard
import com.mivazo.frequentflyer.common.model.FlightProperties
import com.mivazo.frequentflyer.common.model.LikedBrand
import com.mivazo.frequentflyer.common.model.Location
import com.mivazo.frequentflyer.common.model.PricingBracket
import com.mivazo.frequentflyer.common.model.RemoteConfig
import com.mivazo.frequentflyer.common.model.RemoteTabConfig
import com.mivazo.frequentflyer.common.model.TravelPin
import com.mivazo.frequentflyer.common.model.User
import com.mivazo.frequentflyer.data.ipaas.api.model.DestinationsRequest
import com.mivazo.frequentflyer.data.ipaas.api.model.PinTripRequestData
import com.mivazo.frequentflyer.data.ipaas.api.model.PointsBoosterRequest
import com.mivazo.frequentflyer.data.ipaas.api.model.UserDto
import com.mivazo.frequentflyer.data.ipass.model.AccountSummary
import com.raltevo.android.vhbuildertools.datasource.MemberDataSource
import com.raltevo.android.vhbuildertools.local.UserDataSource

/**
 * Keeps the member's answers from [MemberDataSource] in memory until a forced refresh, a change
 * that makes them stale, or [clearCache]; the chosen origin and flight filters are kept in
 * [preferences]. What the screens read back from the device (account summary, digital card, remote
 * feature flags, tab badges) goes into [localStore] as it is fetched.
 */
class IpaasRepositoryImpl(
    private val dataSource: MemberDataSource,
    private val preferences: SharedPreferences,
    private val gson: Gson,
    private val localStore: UserDataSource,
) : IpaasRepository {
    /**
     * A null answer from the source leaves its field null, so the next read asks the source again.
     */
    private var accountSummary: AccountSummary? = null
    private var user: User? = null
    private var digitalCard: DigitalCard? = null
    private var remoteConfig: RemoteConfig? = null
    private var pinnedTrips: List<TravelPin>? = null
    private var likedBrands: List<LikedBrand>? = null

    @Synchronized
    override fun getAccountSummary(forceRefresh: Boolean): AccountSummary? {
        // With forceRefresh false and a summary already held, the source is not called. Otherwise
        // the held value is replaced even by null, and the answer is saved to localStore only when
        // it is non-null.
        if (forceRefresh || accountSummary == null) accountSummary = dataSource.accountSummary?.also(localStore::saveAccountSummary)
        return accountSummary
    }

    override fun fetchAccountSummary(forceRefresh: Boolean) = getAccountSummary(forceRefresh)

    @Synchronized
    override fun fetchUser(forceRefresh: Boolean): User? {
        if (forceRefresh || user == null) user = dataSource.user
        return user
    }

    @Synchronized
    override fun updateUser(user: UserDto) {
        dataSource.saveUser(user)
        // Dropping the held user after the save makes the next fetchUser(false) read the user from
        // the source again.
        this.user = null
    }

    /**
     * The element type is not checked at runtime, so a wrong element type only surfaces where an
     * element is used as a Transaction.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getTransactions(limit: Int) = dataSource.getRecentItems(limit) as List<com.mivazo.frequentflyer.common.model.Transaction>

    override fun fetchTransactions(limit: Int) = getTransactions(limit)

    @Synchronized
    override fun fetchDigitalCard(forceRefresh: Boolean): DigitalCard {
        if (forceRefresh || digitalCard == null) digitalCard = dataSource.digitalCard?.also(localStore::saveDigitalCard)
        // If the source gives no card, !! throws NullPointerException and the field stays null, so
        // the next call fetches again; fetchConfig behaves the same way.
        return digitalCard!!
    }

    override fun getRemoteConfig() = fetchConfig(false)

    override fun getSettings() = fetchConfig(false)

    override fun ipaasConfig() = fetchConfig(false)

    override fun getFeatureFlags() = fetchConfig(false)

    @Synchronized
    override fun fetchConfig(forceRefresh: Boolean): RemoteConfig {
        if (forceRefresh || remoteConfig == null) remoteConfig = dataSource.remoteConfig
        return remoteConfig!!
    }

    /**
     * This result is not held in memory: each call reads the source and saves any non-null result
     * to localStore.
     */
    override fun getFeatureFlagConfig() = dataSource.featureFlags?.also(localStore::saveFeatureFlagConfig)

    override fun getBrandConsolidationConfig() = dataSource.brandConsolidationConfig

    override fun getSunsetConfig() = dataSource.sunsetConfig

    /** A new tab indicator version replaces the stored badges; the same version keeps those the member cleared. */
    override fun getRemoteTabConfig(): RemoteTabConfig = dataSource.tabConfig.also {
        // When nothing is stored, the safe call gives null, which differs from a non-null version,
        // so the first config fetched is saved. For example, stored 3 with fetched 3 keeps the
        // stored badges, while fetched 4 replaces them.
        if (localStore.getRemoteTabConfig()?.tabVersion != it.tabVersion) localStore.saveRemoteTabConfig(it)
    }

    override fun getImageConfig() = dataSource.imageConfig

    /**
     * Forcing a new summary also replaces the held one. Any exception from the source or from
     * localStore gives false instead of propagating.
     */
    override fun fetchStatus() = runCatching { getAccountSummary(true) != null }.getOrDefault(false)

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    override fun getTravelPins(): List<TravelPin> {
        // There is no refresh flag here: the list is held until pinTrip, deleteTrip or clearCache
        // drops it.
        if (pinnedTrips == null) pinnedTrips = dataSource.brandList as List<TravelPin>
        return pinnedTrips!!
    }

    override fun getPinnedTrips() = getTravelPins()

    /**
     * The held list is dropped only after the source call returns, so a pinTrip that throws leaves
     * the list in place.
     */
    @Synchronized
    override fun pinTrip(request: PinTripRequestData): TravelPin = dataSource.pinTrip(request).also { pinnedTrips = null }

    /**
     * The trip id goes to dataSource.setToken, and then the held pin list is dropped.
     */
    @Synchronized
    override fun deleteTrip(tripId: String) {
        dataSource.setToken(tripId)
        pinnedTrips = null
    }

    /**
     * allItems has no backing field, so every read of allItems or all calls the source.
     */
    @Suppress("UNCHECKED_CAST")
    override val allItems: List<Airport>
        get() = dataSource.allTravelPins as List<Airport>

    override val all: List<Airport>
        get() = allItems

    @Suppress("UNCHECKED_CAST")
    override fun getDestinations(request: DestinationsRequest) =
        dataSource.getDestinations(request) as List<com.mivazo.frequentflyer.common.model.Destination>

    override fun getPointsBoosterUrl(request: PointsBoosterRequest) = dataSource.getPointsBoosterUrl(request)

    @Suppress("UNCHECKED_CAST")
    override fun getPricingBrackets(request: PointsBoosterRequest) =
        dataSource.getPointsBoosters(request) as List<PricingBracket>

    /**
     * Both liked-brand changes drop the held list, so getLikedBrands, isLiked and isBrandType load
     * it again on their next call.
     */
    @Synchronized
    override fun addLikedBrand(likedBrand: LikedBrand) {
        dataSource.addLikedBrand(likedBrand)
        likedBrands = null
    }

    override fun likeBrand(likedBrand: LikedBrand) = addLikedBrand(likedBrand)

    @Synchronized
    override fun removeLikedBrand(likedBrand: LikedBrand) {
        dataSource.removeLikedBrand(likedBrand)
        likedBrands = null
    }

    override fun unlikeBrand(likedBrand: LikedBrand) = removeLikedBrand(likedBrand)

    override fun getLikedBrands() = liked()

    override fun isLiked(code: String, type: BrandType) = liked().any { it.identifier == code && it.brandType == type && it.isLiked }

    override fun isBrandType(code: String, type: BrandType) = liked().any { it.identifier == code && it.brandType == type }

    /**
     * getLikedBrands, isLiked and isBrandType share this loader; the lock keeps a load from
     * interleaving with the drop in addLikedBrand or removeLikedBrand.
     */
    @Synchronized
    private fun liked(): List<LikedBrand> {
        if (likedBrands == null) likedBrands = dataSource.offerPreferences.likedBrands
        return likedBrands!!
    }

    /**
     * Returns null when no origin has been saved or after clearCache removed it; otherwise Gson
     * parses the saved JSON back.
     */
    override fun getOrigin(): Location? =
        preferences.getString(KEY_ORIGIN, null)?.let { gson.fromJson(it, Location::class.java) }

    override fun saveLocation(location: Location) {
        preferences.edit().putString(KEY_ORIGIN, gson.toJson(location)).apply()
    }

    override fun getFlightProperties(): FlightProperties? =
        preferences.getString(KEY_FLIGHT_PROPERTIES, null)?.let { gson.fromJson(it, FlightProperties::class.java) }

    override fun saveFlightProperties(flightProperties: FlightProperties) {
        preferences.edit().putString(KEY_FLIGHT_PROPERTIES, gson.toJson(flightProperties)).apply()
    }

    /**
     * The remote config is kept here. In localStore only the account summary is cleared, and the
     * card, flags and tab config saved there remain.
     */
    @Synchronized
    override fun clearCache() {
        accountSummary = null
        user = null
        digitalCard = null
        pinnedTrips = null
        likedBrands = null
        preferences.edit().remove(KEY_ORIGIN).remove(KEY_FLIGHT_PROPERTIES).apply()
        localStore.clearAccountSummary()
    }

    @Synchronized
    override fun clearConfig() {
        remoteConfig = null
    }

    private companion object {
        const val KEY_ORIGIN = "ipaas_origin"
        const val KEY_FLIGHT_PROPERTIES = "ipaas_flight_properties"
    }
}
