/*
 * Converts the network remote-config response into the domain RemoteConfig. Most fields are copied
 * directly, while promo codes, the campaign screen, the offers filter and the onboarding interval
 * are rebuilt as domain types. Absent optional sections stay null in the result, and missing promo
 * code strings become empty strings. The function only reads the receiver and returns a new
 * object.
 */
package com.mivazo.frequentflyer.data.ipaas.api.model

import com.mivazo.frequentflyer.common.model.Campaign
import com.mivazo.frequentflyer.common.model.FulfillmentFlow
import com.mivazo.frequentflyer.common.model.Interval
import com.mivazo.frequentflyer.common.model.OffersFilter
import com.mivazo.frequentflyer.common.model.PointsBoosterPromoCode
import com.mivazo.frequentflyer.common.model.RemoteConfig

/**
 * The generic support contact comes from the last actionable of the regular member. For example,
 * actionables [a, b] give b.contact, and an empty list gives null, which later becomes "".
 */
fun RemoteConfigResponse.mapToRemoteConfig(): RemoteConfig {
    // todo: should we know that we default to Regular only?
    val contactChanel = contactInfo.regularMember.actionables.lastOrNull()

    // Keeps the order of the promo codes. A null title or promoCode becomes "", and preselected is
    // copied unchanged.
    val pointsBoosterPromoCodesDomain = pointsBoosterPromoCodes.map {
        PointsBoosterPromoCode(
            title = it.title ?: "",
            promoCode = it.promoCode ?: "",
            preselected = it.preselected,
        )
    }

    // A null campaignScreen yields a null campaign. Otherwise, the pre- and post-fulfillment flows
    // each copy their interval bounds and their descriptionsToCompare list.
    val campaignDomain = campaignScreen?.let {
        Campaign(
            enabled = it.enabled,
            transactionFetchPeriod = it.transactionFetchPeriod,
            transactionSearchRequired = it.transactionSearchRequired,
            preFulfillmentFlow = FulfillmentFlow(
                interval = Interval(
                    from = it.preFulfillmentFlow.interval.from,
                    to = it.preFulfillmentFlow.interval.to,
                ),
                descriptionsToCompare = it.preFulfillmentFlow.descriptionsToCompare,
            ),
            postFulfillmentFlow = FulfillmentFlow(
                interval = Interval(
                    from = it.postFulfillmentFlow.interval.from,
                    to = it.postFulfillmentFlow.interval.to,
                ),
                descriptionsToCompare = it.postFulfillmentFlow.descriptionsToCompare,
            ),
            postActivationCheckPromoCode = it.postActivationCheckPromoCode,
            dashboardPriorityOfferPromoCode = it.dashboardPriorityOfferPromoCode,
            linkCtaToOffer = it.linkCtaToOffer,
        )
    }

    // campaignBanner, contactInfo, exploreCampaign, explorePinTripConfig, gamifiedOnboarding and
    // nextBestAction pass through as the response objects without conversion. contactInfo also
    // feeds customerSupport.
    return RemoteConfig(
        latestAppVersion = androidAppInfo.version,
        campaignBanner = campaignBanner,
        appStoreLink = androidAppInfo.appStoreLink,
        ssoFlag = ssoFlag,
        customerSupport = contactInfo.customerSupport,
        customerSupportGeneric = contactChanel?.contact ?: "",
        supportedAppVersions = supportedAppVersions,
        pointsBoosterThreshold = pointsBoosterThreshold,
        pointsBoosterPromoCodes = pointsBoosterPromoCodesDomain,
        maxOffersOnDashboard = maxOffersOnDashboard,
        campaign = campaignDomain,
        offersFilter = offersFilter?.let {
            OffersFilter(
                enabled = it.enabled,
                from = it.from,
                to = it.to,
            )
        },
        digitalCardOnboardingInterval = digitalCardOnboardingInterval?.let {
            Interval(
                from = it.from,
                to = it.to,
            )
        },
        contactInfo = contactInfo,
        exploreCampaign = exploreCampaign,
        explorePinTripConfig = explorePinTripConfig,
        gamifiedOnboarding = gamifiedOnboarding,
        nextBestAction = nextBestAction,

    )
}
