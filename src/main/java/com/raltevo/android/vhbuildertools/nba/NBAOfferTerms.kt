/*
 * Holds the icon and the modal label, title and text for an offer's terms, all of them required.
 */
package com.raltevo.android.vhbuildertools.nba

data class NBAOfferTerms(
    val iconUrl: String,
    val modalLabel: String,
    val modalTitle: String,
    val modalText: String
)
