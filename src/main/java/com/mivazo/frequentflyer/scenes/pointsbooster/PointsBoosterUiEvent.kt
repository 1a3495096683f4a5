/*
 * Lists the UI events the points-booster fragment sends to its view model: screen load and
 * buy-points tap, both carrying the entry point.
 */
package com.mivazo.frequentflyer.scenes.pointsbooster

import com.raltevo.android.vhbuildertools.pointsbooster2.PointsBoosterScreen as PointsBoosterEntryPoint

sealed class PointsBoosterUiEvent {
      class BuyPointsClicked(
            val entryPoint: PointsBoosterEntryPoint,
            val biometricAuthSuccess: Boolean
      ) : PointsBoosterUiEvent()
      class ScreenLoaded(val entryPoint: PointsBoosterEntryPoint) : PointsBoosterUiEvent()
}
