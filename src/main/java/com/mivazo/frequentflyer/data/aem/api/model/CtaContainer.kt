/*
 * Parcelable CTA data that keeps the style text raw and maps it to a CtaStyle on request.
 */
package com.mivazo.frequentflyer.data.aem.api.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CtaContainer(
    val ctaLabel: String,
    var ctaUrl: String?,
    val ctaType: CtaType?,
    @get:JvmName("getCtaStyleText") val ctaStyle: String?,
    val secureLogin: Boolean?,
) : Parcelable {
    /**
     * Matches ctaStyle exactly against each CtaStyle.type, so null or unknown text falls back to
     * PRIMARY.
     */
    fun getCtaStyle(): CtaStyle =
        CtaStyle.values().firstOrNull { it.type == ctaStyle } ?: CtaStyle.PRIMARY
}
