/*
 * Places the banner's children by calling the measurer's performLayout on them, using results the
 * same measurer produced during measure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.raltevo.android.vhbuildertools.banner

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable

import androidx.constraintlayout.compose.Measurer

internal class BannerPlacement(
    private val measurer: Measurer,
    private val measurables: List<Measurable>,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(placementScope: Placeable.PlacementScope): Unit {
        with(measurer) {
            placementScope.performLayout(measurables)
        }
    }
}
