/*
 * Routes the points booster flow to one of two activities, each launched from the activity given
 * at construction.
 */
package com.mivazo.frequentflyer.scenes.pointsbooster

import android.app.Activity
import com.mivazo.frequentflyer.scenes.velocitywebview.pointsbooster.PointsBoosterWebViewActivity

class PointsBoosterNavigator constructor(

    private val previousActivity: Activity,
) : com.raltevo.android.vhbuildertools.pointsbooster2.PointsBoosterNavigator {


    /**
     * The exit page alone picks the destination. The entry screen and the boolean are forwarded
     * unchanged to whichever activity is launched.
     */
    override fun navigate(
        pointsBoosterExitPoint: com.raltevo.android.vhbuildertools.pointsbooster2.OnboardingPage,
        pointsBoosterEntryPoint: com.raltevo.android.vhbuildertools.pointsbooster2.PointsBoosterScreen,
        boostedSuccessfully: Boolean,
    ) {
        // Any page value other than the two matched here launches nothing, so the call returns
        // silently.
        when(pointsBoosterExitPoint){
            com.raltevo.android.vhbuildertools.pointsbooster2.OnboardingPage.ONBOARDING -> {
                PointsBoosterOnBoardingActivity.start(previousActivity, pointsBoosterEntryPoint, boostedSuccessfully)
            }
            com.raltevo.android.vhbuildertools.pointsbooster2.OnboardingPage.WEBVIEW -> {
                PointsBoosterWebViewActivity.launch(previousActivity, pointsBoosterEntryPoint, boostedSuccessfully)
            }
            else -> {}
        }
    }
}
