package com.raltevo.android.vhbuildertools.banner

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable

import com.raltevo.android.vhbuildertools.c1.y

/**
 * Created anew on each measure, so placement always uses the measurables that were just measured.
 */
class BannerPlacement(
    private val measurer: y,
    private val measurables: List<Measurable>,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(placementScope: Placeable.PlacementScope): Unit {
        measurer.h(
            placementScope,
            measurables
        )
    }
}
