/*
 * Declares the one method through which a component fills the members of
 * PointsBoosterOnBoardingActivity.
 */
package com.raltevo.android.vhbuildertools.pointsbooster2;

import com.mivazo.frequentflyer.scenes.pointsbooster.PointsBoosterOnBoardingActivity;

public interface PointsBoosterActivityInjector {
    void inject(PointsBoosterOnBoardingActivity pointsBoosterOnBoardingActivity);
}
