/*
 * Describes a single offer and its call to action, and because every field has a default a
 * no-argument constructor exists; only ctaUrl can be reassigned after creation.
 */
package com.raltevo.android.vhbuildertools.nba

data class NBAOffer(
    val analyticsMetadata: String = "",
    val offerId: String = "",
    val ctaLabel: String = "",
    var ctaUrl: String? = null,
    val ctaType: String? = null,
    val ctaStyle: String? = null,
    val secureLogin: Boolean = false,
    val description: String = "",
    val imageUrl: String = "",
    val nbaId: String = "",
    val statusBoostOffer: Boolean = false,
    val terms: NBAOfferTerms? = null,
    val title: String = ""
)
