/*
 * Content for a campaign. Every field is nullable, so any part may be missing.
 */
package com.mivazo.frequentflyer.data.ipaas.api.model

class CampaignDetails(
    val backgroundImageUrl: String?,
    val title: CampaignText?,
    val body: CampaignText?,
    val disclaimer: CampaignText?,
    val ctaButton: CampaignButton?
)
