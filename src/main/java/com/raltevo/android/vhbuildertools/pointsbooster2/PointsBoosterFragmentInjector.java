/*
 * Single injection entry point that fills a PointsBoosterFragment's dependency fields.
 */
package com.raltevo.android.vhbuildertools.pointsbooster2;

import com.mivazo.frequentflyer.scenes.pointsbooster.PointsBoosterFragment;

public interface PointsBoosterFragmentInjector {
    void inject(PointsBoosterFragment pointsBoosterFragment);
}
