/*
 * Measures the banner by handing the children and the incoming constraints to the measurer, which
 * solves the constraint set and returns the layout's size. Reading the version and expanded states
 * inside measure subscribes this policy to them, so a write to either triggers a remeasure.
 * Placement is deferred to a BannerPlacement that lays out the same children through the same
 * measurer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.raltevo.android.vhbuildertools.banner

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

internal class BannerMeasurePolicy(
    private val layoutVersion: MutableState<Unit>,
    private val measurer: Measurer,
    private val stateHolder: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val expanded: MutableState<Boolean>,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // both states are read so that changing them triggers a new measurement
        layoutVersion.value
        val layoutSize =
            measurer.performMeasure(
                constraints,
                layoutDirection,
                stateHolder,
                measurables,
                optimizationLevel,
            )
        // The value is discarded; the read alone registers the dependency.
        expanded.value
        return layout(layoutSize.width, layoutSize.height) {
            BannerPlacement(measurer, measurables).invoke(this)
        }
    }

}
