/*
 * Display data for one reward tile: text, image URL, a points visibility flag and a destination.
 */
package com.raltevo.android.vhbuildertools.xn

import com.mivazo.frequentflyer.common.model.Destination

class RewardTile(
    val title: String,
    val points: String,
    val pointsSuffix: String,
    val imageUrl: String,
    val pointsVisible: Boolean,
    val destination: Destination,
)
