/*
 * Gathers remotely supplied settings into one immutable value, combining plain strings and numbers
 * with model types from the API package; six fields are nullable and may be absent.
 */
package com.mivazo.frequentflyer.common.model

import com.mivazo.frequentflyer.data.ipaas.api.model.CampaignBanner
import com.mivazo.frequentflyer.data.ipaas.api.model.ContactInfo
import com.mivazo.frequentflyer.data.ipaas.api.model.ExploreCampaign
import com.mivazo.frequentflyer.data.ipaas.api.model.ExplorePinTripConfig

/**
 * Equality, hashing and copy cover all eighteen constructor fields, so changing one setting means
 * calling copy with that field named rather than mutating it.
 */
data class RemoteConfig(
    val latestAppVersion: String,
    val campaignBanner: CampaignBanner?,
    val appStoreLink: String,
    val ssoFlag: Boolean,
    val customerSupport: String,
    val customerSupportGeneric: String,
    val supportedAppVersions: List<String>,
    val pointsBoosterThreshold: Float,
    val pointsBoosterPromoCodes: List<PointsBoosterPromoCode>,
    val maxOffersOnDashboard: Int,
    val campaign: Campaign?,
    val offersFilter: OffersFilter?,
    val digitalCardOnboardingInterval: Interval?,
    val contactInfo: ContactInfo,
    val exploreCampaign: ExploreCampaign?,
    val explorePinTripConfig: ExplorePinTripConfig?,
    val gamifiedOnboarding: GamifiedOnboarding,
    val nextBestAction: NextBestAction
)
