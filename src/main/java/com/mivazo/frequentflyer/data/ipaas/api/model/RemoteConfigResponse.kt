package com.mivazo.frequentflyer.data.ipaas.api.model

import com.google.gson.annotations.SerializedName
import com.mivazo.frequentflyer.common.model.GamifiedOnboarding
import com.mivazo.frequentflyer.common.model.NextBestAction

/**
 * Remote app configuration response from iPaas
 */

class RemoteConfigResponse(
    val androidAppInfo: AppInfo,
    @SerializedName("campaign")
    val campaignBanner: CampaignBanner?,
    @SerializedName("ssoForBookFlight")
    val ssoFlag: Boolean,
    @SerializedName("contactInfo")
    val contactInfo: ContactInfo,
    @SerializedName("supportedVersionsAndroid")
    val supportedAppVersions: List<String>,
    @SerializedName("pointsBoosterVisibilityThreshold")
    val pointsBoosterThreshold: Float,
    @SerializedName("pointsBoosterPromoCodes")
    val pointsBoosterPromoCodes: List<PointsBoosterPromoCode>,
    @SerializedName("maxOffersOnDashboard")
    val maxOffersOnDashboard: Int,
    @SerializedName("campaignScreen")
    val campaignScreen: CampaignScreen?,
    @SerializedName("offersFilter")
    val offersFilter: OffersFilter?,
    @SerializedName("digitalCardOnboardingInterval")
    val digitalCardOnboardingInterval: Interval?,
    @SerializedName("exploreCampaign")
    val exploreCampaign: ExploreCampaign,
    @SerializedName("explorePinTrip")
    val explorePinTripConfig: ExplorePinTripConfig,
    @SerializedName("gamifiedOnboarding")
    val gamifiedOnboarding: GamifiedOnboarding,
    @SerializedName("nextBestAction")
    val nextBestAction: NextBestAction,
)
