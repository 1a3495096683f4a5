/*
 * Wraps the nullable terms text that CampaignBanner reads from its terms key.
 */
package com.mivazo.frequentflyer.data.aem.api.model

data class Disclaimer(
    val text: String?,
)
