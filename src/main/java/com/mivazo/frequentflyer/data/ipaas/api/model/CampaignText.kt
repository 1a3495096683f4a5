package com.mivazo.frequentflyer.data.ipaas.api.model

/**
 * A text of the campaign details in the remote config.
 */
class CampaignText(
    val text: String?
)
