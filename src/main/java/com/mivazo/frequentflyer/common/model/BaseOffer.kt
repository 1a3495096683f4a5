/*
 * Carries one base offer's text, promo code, images and optional linked offer and merchant,
 * exposing the label colour as a ColorStateList.
 */
package com.mivazo.frequentflyer.common.model

import android.content.res.ColorStateList
import android.graphics.Color

data class BaseOffer(
    val title: String,
    val description: String,
    val promoCode: String,
    val heroImageRendition: Rendition,
    val promoIconUrl: String?,
    val promoLabelTitle: String,
    val promoLabelColor: String?,
    val offer: Offer?,
    val merchant: Merchant?,
) {
    // Parsed label colour; null when missing, empty or not a valid colour string
    val promoLabelColorStateList: ColorStateList?
        get() = try {
            promoLabelColor?.takeIf { it.isNotEmpty() }?.let {
                // Color.parseColor throws IllegalArgumentException on an unrecognised string; the
                // getter re-parses on each read.
                ColorStateList.valueOf(Color.parseColor(it))
            }
        } catch (e: IllegalArgumentException) {
            null
        }
}
