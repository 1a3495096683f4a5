/*
 * Pairs a banner id with its CampaignDetails, held in expanded.
 */
package com.mivazo.frequentflyer.data.ipaas.api.model

class CampaignBanner(
    val id: String,
    val expanded: CampaignDetails,
)
