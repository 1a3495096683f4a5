/*
 * Declares one inject method for PointsBoosterWebViewActivity, which a component implementing this
 * type carries out.
 */
package com.raltevo.android.vhbuildertools.pointsbooster;

import com.mivazo.frequentflyer.scenes.velocitywebview.pointsbooster.PointsBoosterWebViewActivity;

public interface PointsBoosterWebViewInjector {
    void inject(PointsBoosterWebViewActivity pointsBoosterWebViewActivity);
}
