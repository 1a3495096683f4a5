/*
 * Persists the signed-in user's data and the app configuration across three backends: plain shared
 * preferences holding Gson JSON, a secure preferences store reached through suspend calls, and a
 * liked-brand DAO. The account summary and user origin are encrypted with the keystore transform
 * before they are written, and decrypted after they are read. Image config and flight properties
 * are stored as plain JSON. Reads from the secure store take only the first value its flow emits.
 * Seat pricing is kept only in a field of this instance and is not written to storage.
 */
package com.raltevo.android.vhbuildertools.local

import android.content.SharedPreferences
import androidx.core.content.edit
import com.raltevo.android.vhbuildertools.membership.CardTier
import com.raltevo.android.vhbuildertools.config.ConfigSource
import com.raltevo.android.vhbuildertools.cm.decryptString as decryptKeystoreValue
import com.raltevo.android.vhbuildertools.cm.encryptString as encryptKeystoreValue
import com.raltevo.android.vhbuildertools.dao.LikedBrandDao2
import com.raltevo.android.vhbuildertools.mapping.toLikedBrand
import com.raltevo.android.vhbuildertools.preferences.SecurePreferences
import com.raltevo.android.vhbuildertools.security.TextTransform
import com.google.gson.Gson
import com.mivazo.frequentflyer.common.model.BrandType
import com.mivazo.frequentflyer.common.model.DigitalCard
import com.mivazo.frequentflyer.common.model.FeatureFlagConfig
import com.mivazo.frequentflyer.common.model.FlightProperties
import com.mivazo.frequentflyer.common.model.ImageConfig
import com.mivazo.frequentflyer.common.model.LikedBrand
import com.mivazo.frequentflyer.common.model.Location
import com.mivazo.frequentflyer.common.model.RemoteTabConfig
import com.mivazo.frequentflyer.common.model.User
import com.mivazo.frequentflyer.common.model.toEntity
import com.mivazo.frequentflyer.data.ipass.model.AccountSummary
import com.mivazo.frequentflyer.data.ipass.model.BenefitPeriod
import com.mivazo.frequentflyer.data.ipaas.api.model.Pricing as SeatPricingPreference
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/**
 * Implementation of [UserDataSource] and [ConfigSource] backed by shared preferences,
 * the liked brand DAO and the data store.
 */
class LocalDataStore(
    private val sharedPreferences: SharedPreferences,
    private val gson: Gson,
    private val keystore: TextTransform,
    private val likedBrandDao: LikedBrandDao2,
    private val dataStoreSharedPreferences: SecurePreferences,
) : UserDataSource, ConfigSource {

    /**
     * Liked brands are converted to DAO entities on write and mapped back to LikedBrand on read,
     * so the DAO only handles entities.
     */
    override fun insertLikedBrand(likedBrand: LikedBrand) {
        likedBrandDao.insert(likedBrand.toEntity())
    }

    /**
     * runBlocking blocks the calling thread until the secure store's suspend write finishes, which
     * lets these interface methods stay non-suspending.
     */
    override fun saveFeatureFlagConfig(featureFlagConfig: FeatureFlagConfig) {
        runBlocking { dataStoreSharedPreferences.saveFeatureFlagConfig(featureFlagConfig) }
    }

    override fun saveImageConfig(imageConfig: ImageConfig) {
        sharedPreferences.edit {
            putString(IMAGE_CONFIG_KEY, gson.toJson(imageConfig))
        }
    }

    /**
     * Clears the user from both the shared preferences key and the secure store profile; getUser
     * reads only the secure store.
     */
    override fun clearUser() {
        sharedPreferences.edit {
            remove(USER_KEY)
        }
        runBlocking { dataStoreSharedPreferences.clearUserProfile() }
    }

    override fun clearAccountSummary() {
        sharedPreferences.edit {
            remove(ACCOUNT_SUMMARY_KEY)
        }
    }

    override fun saveDigitalCard(card: DigitalCard) {
        runBlocking { dataStoreSharedPreferences.saveDigitalCard(card) }
    }

    /**
     * Returns the stored summary or, when none is stored, a default summary with empty strings,
     * zero counters and the RED tier.
     */
    override fun getAccountSummary(): AccountSummary {
        // Empty summary used when nothing has been stored yet
        val defaultSummary: AccountSummary = AccountSummary(
            "", "", "", "", "", "", "", null, null, null, 0, null, 0, 0,
            BenefitPeriod(0, 0, null), false, false, 0, null, null, null, null, "",
            CardTier.RED, null, emptyList(),
        )

        // The default is serialized and encrypted so it can serve as the getString fallback. The
        // single decrypt step below then handles a stored value and the default in the same way.
        var json = gson.toJson(defaultSummary)
        json = encryptKeystoreValue(json, keystore)


        json = sharedPreferences.getString(
            ACCOUNT_SUMMARY_KEY, json,
        )
        json = decryptKeystoreValue(json, keystore)

        return gson.fromJson(
            json, AccountSummary::class.java,
        )
    }

    /**
     * first() suspends until the flow emits once and returns that value, so this reads the current
     * card rather than observing later changes.
     */
    override fun getDigitalCard(): DigitalCard? {
        return runBlocking { dataStoreSharedPreferences.observeDigitalCard().first() }
    }

    override fun getLikedBrands(): List<LikedBrand> {
        return likedBrandDao.getAll().map { it.toLikedBrand() }
    }

    /**
     * Held only in memory: it is null until setPricing is called and is lost when this instance is
     * discarded.
     */
    private var pricing: List<SeatPricingPreference>? = null

    override fun getPricing(): List<SeatPricingPreference>? {
        return pricing
    }

    override fun getRemoteTabConfig(): RemoteTabConfig? {
        return runBlocking { dataStoreSharedPreferences.observeRemoteTabConfig().first() }
    }



    /**
     * Gson returns null for a null input string, so a missing key yields null here.
     */
    override fun getImageConfig(): ImageConfig? {
        return gson.fromJson(sharedPreferences.getString(IMAGE_CONFIG_KEY, null), ImageConfig::class.java)
    }



    override fun getUser(): User? {
        return runBlocking { dataStoreSharedPreferences.observeUserProfile().first() }
    }

    override fun removeLikedBrand(likedBrand: LikedBrand) {
        likedBrandDao.delete(likedBrand.toEntity())
    }

    /**
     * The whole list goes to the DAO in one replaceAll call, so the DAO receives the full set of
     * entities at once.
     */
    override fun replaceLikedBrands(likedBrands: List<LikedBrand>) {
        likedBrandDao.replaceAll(likedBrands.map { it.toEntity() })
    }

    override fun saveFlightProperties(flightProperties: FlightProperties) {
        sharedPreferences.edit {
            putString(USER_FLIGHT_PROPERTIES, gson.toJson(flightProperties))
        }
    }


    /**
     * Written encrypted, so it must be read back through getAccountSummary, which decrypts the
     * value before parsing it.
     */
    override fun saveAccountSummary(accountSummary: AccountSummary) {
        var json = gson.toJson(accountSummary)
        json = encryptKeystoreValue(json, keystore)

        sharedPreferences.edit() {
            putString(ACCOUNT_SUMMARY_KEY, json)
        }
    }

    override fun saveUserOrigin(location: Location) {
        var json = gson.toJson(location)
        json = encryptKeystoreValue(json, keystore)

        sharedPreferences.edit {
            putString(USER_ORIGIN, json)
        }
    }

    override fun clearLikedBrands() {
        likedBrandDao.clearAll()
    }

    /**
     * Read as plain JSON without decryption, which matches how saveFlightProperties writes it.
     */
    override fun getFlightProperties(): FlightProperties {
        return gson.fromJson(
            sharedPreferences.getString(USER_FLIGHT_PROPERTIES, null),
            FlightProperties::class.java
        )
    }

    /**
     * The brand type is passed to the DAO as its enum name string, not as the enum itself.
     */
    override fun isLikedBrand(brandCode: String, brandType: BrandType): Boolean {
        return likedBrandDao.findLikedBrand(brandCode, brandType.name) != null
    }

    /**
     * Decryption runs only when a value is stored; if the key is missing, loc stays null and is
     * passed to Gson unchanged.
     */
    override fun getUserOrigin(): Location {
        var loc = sharedPreferences.getString(USER_ORIGIN, null)

        loc?.let {
            loc = decryptKeystoreValue(it, keystore)
        }

        return gson.fromJson(
            loc,
            Location::class.java,
        )
    }

    override fun clearFlightProperties() {
        sharedPreferences.edit {
            remove(USER_FLIGHT_PROPERTIES)
        }
    }

    override fun clearUserOrigin() {
        sharedPreferences.edit {
            remove(USER_ORIGIN)
        }
    }

    override fun saveUser(user: User) {
        runBlocking { dataStoreSharedPreferences.saveUserProfile(user) }
    }

    override fun setPricing(pricing: List<SeatPricingPreference>) {
        this.pricing = pricing
    }

    override fun saveRemoteTabConfig(tabConfig: RemoteTabConfig) {
        runBlocking { dataStoreSharedPreferences.saveRemoteTabConfig(tabConfig) }
    }

    /**
     * Keys for values stored in plain shared preferences; changing one leaves any data already
     * saved under the old key unread.
     */
    companion object {
        private const val IMAGE_CONFIG_KEY = "IMAGE_CONFIG_KEY"
        private const val USER_KEY = "USER_KEY"
        private const val ACCOUNT_SUMMARY_KEY = "ACCOUNT_SUMMARY_KEY"
        private const val USER_FLIGHT_PROPERTIES = "USER_FLIGHT_PROPERTIES"
        private const val USER_ORIGIN = "USER_ORIGIN"
    }
}
