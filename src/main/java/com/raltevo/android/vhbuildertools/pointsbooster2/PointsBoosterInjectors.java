/*
 * Static setter that writes the navigator straight into the fragment's field, without checks; null
 * is stored as given.
 */
package com.raltevo.android.vhbuildertools.pointsbooster2;

import com.mivazo.frequentflyer.scenes.pointsbooster.PointsBoosterFragment;

public abstract class PointsBoosterInjectors {
    public static void injectNavigator(PointsBoosterFragment pointsBoosterFragment, PointsBoosterNavigator pointsBoosterNavigator) {
        pointsBoosterFragment.pointsBoosterNavigator = pointsBoosterNavigator;
    }
}
