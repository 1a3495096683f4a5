/*
 * Holds the display and targeting data for one carousel of offers, which it refers to by offer id.
 */
package com.raltevo.android.vhbuildertools.nba

data class NBACarousel(
    val title: String,
    val imageResource: Int,
    val mboxTargetName: String,
    val offerIds: List<String>,
    val isAllOffersDismissed: Boolean,
    val bucketType: BucketType
)
