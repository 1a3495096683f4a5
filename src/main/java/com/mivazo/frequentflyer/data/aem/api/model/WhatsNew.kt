/*
 * Describes one what's-new entry for an app version; the JSON key ctaContainer fills
 * primaryCtaContainer.
 */
package com.mivazo.frequentflyer.data.aem.api.model

import com.google.gson.annotations.SerializedName

data class WhatsNew(
 val title: String,
 val description: String,
 val imageRef: String,
 val appVersion: String,
 @SerializedName("ctaContainer")
 val primaryCtaContainer: CtaContainer?,
 @SerializedName("secondaryCtaContainer")
 val secondaryCtaContainer: CtaContainer?,
 val backgroundColour: String
)
