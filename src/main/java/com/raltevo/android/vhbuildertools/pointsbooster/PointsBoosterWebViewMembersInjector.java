/*
 * Puts the given ErrorHandler into the activity's errorsProvider field by direct assignment, even
 * though the method is named injectPresenter.
 */
package com.raltevo.android.vhbuildertools.pointsbooster;

import com.raltevo.android.vhbuildertools.errors2.ErrorHandler;
import com.mivazo.frequentflyer.scenes.velocitywebview.pointsbooster.PointsBoosterWebViewActivity;

public abstract class PointsBoosterWebViewMembersInjector {
    /**
     * Any earlier value is overwritten, and a null handler is stored without a check.
     */
    public static void injectPresenter(PointsBoosterWebViewActivity pointsBoosterWebViewActivity, ErrorHandler errorHandler) {
        pointsBoosterWebViewActivity.errorsProvider = errorHandler;
    }
}
