/*
 * Declares the member data kept on the device: user, account summary, digital card, liked brands,
 * seat pricing, tab and image settings, feature flags, flight properties and origin. Most kinds
 * have a save or set and a get, and some have a clear. By the signatures, every getter may return
 * null except getLikedBrands, getFlightProperties and getUserOrigin.
 */
package com.raltevo.android.vhbuildertools.local

import com.mivazo.frequentflyer.common.model.BrandType
import com.mivazo.frequentflyer.common.model.DigitalCard
import com.mivazo.frequentflyer.common.model.FeatureFlagConfig
import com.mivazo.frequentflyer.common.model.FlightProperties
import com.mivazo.frequentflyer.common.model.ImageConfig
import com.mivazo.frequentflyer.common.model.LikedBrand
import com.mivazo.frequentflyer.common.model.Location
import com.mivazo.frequentflyer.common.model.RemoteTabConfig
import com.mivazo.frequentflyer.common.model.User
import com.mivazo.frequentflyer.data.ipass.model.AccountSummary
import com.mivazo.frequentflyer.data.ipaas.api.model.Pricing as SeatPricingPreference

/**
 * The member data kept on the device: user, card, liked brands, flight and origin settings.
 * LocalDataStore holds it.
 */
interface UserDataSource {
    fun insertLikedBrand(likedBrand: LikedBrand)
    fun saveFeatureFlagConfig(featureFlagConfig: FeatureFlagConfig)
    fun saveImageConfig(imageConfig: ImageConfig)
    fun clearUser()
    fun clearAccountSummary()
    fun saveDigitalCard(card: DigitalCard)
    fun getDigitalCard(): DigitalCard?
    fun getLikedBrands(): List<LikedBrand>
    fun getPricing(): List<SeatPricingPreference>?
    fun getRemoteTabConfig(): RemoteTabConfig?
    fun getImageConfig(): ImageConfig?
    fun getUser(): User?
    fun removeLikedBrand(likedBrand: LikedBrand)
    /**
     * Takes the whole list at once, unlike insertLikedBrand and removeLikedBrand, which each
     * change one entry.
     */
    fun replaceLikedBrands(likedBrands: List<LikedBrand>)
    fun saveFlightProperties(flightProperties: FlightProperties)
    fun saveAccountSummary(accountSummary: AccountSummary)
    fun saveUserOrigin(location: Location)
    fun clearLikedBrands()
    /**
     * The return type is non-null, so an implementation must supply some FlightProperties even
     * after clearFlightProperties.
     */
    fun getFlightProperties(): FlightProperties
    /**
     * Asks by brand code and BrandType together, not by a LikedBrand object, so callers need both
     * values.
     */
    fun isLikedBrand(brandCode: String, brandType: BrandType): Boolean
    /**
     * Non-null like getFlightProperties, so an implementation must give some Location even after
     * clearUserOrigin.
     */
    fun getUserOrigin(): Location
    fun clearFlightProperties()
    fun clearUserOrigin()
    fun saveUser(user: User)
    fun setPricing(pricing: List<SeatPricingPreference>)
    fun saveRemoteTabConfig(tabConfig: RemoteTabConfig)
}
