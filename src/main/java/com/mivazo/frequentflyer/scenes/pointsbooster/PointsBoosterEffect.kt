/*
 * Defines the closed set of effects the points-booster screen reacts to: showing or hiding the
 * buy-points call to action, or exiting with the data needed to navigate onward.
 */
package com.mivazo.frequentflyer.scenes.pointsbooster

import com.raltevo.android.vhbuildertools.pointsbooster2.OnboardingPage
import com.raltevo.android.vhbuildertools.pointsbooster2.PointsBoosterScreen as PointsBoosterEntryPoint

sealed class PointsBoosterEffect {
      object ShowBuyPoints : PointsBoosterEffect()
      object HideBuyPoints : PointsBoosterEffect()
      /**
       * Carries the page, entry point and biometric flag that the fragment passes to its
       * navigator.
       */
      class ExitWithResult(
            val exitPoint: OnboardingPage,
            val entryPoint: PointsBoosterEntryPoint,
            val biometricAuthSuccess: Boolean
      ) : PointsBoosterEffect()
}
