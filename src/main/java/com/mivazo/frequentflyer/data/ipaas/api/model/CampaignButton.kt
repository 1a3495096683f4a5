/*
 * A button's title, background colour string and optional url.
 */
package com.mivazo.frequentflyer.data.ipaas.api.model

class CampaignButton(
    val title: CampaignText,
    val backgroundColor: String,
    val url: String?
)
