package com.mivazo.frequentflyer.scenes.pointsbooster

import android.app.Activity
import com.mivazo.frequentflyer.scenes.velocitywebview.pointsbooster.PointsBoosterWebViewActivity

class PointsBoosterNavigator constructor(

    private val previousActivity: Activity,
) : com.raltevo.android.vhbuildertools.kp.d {


    override fun a(
        pointsBoosterExitPoint: com.raltevo.android.vhbuildertools.kp.c,
        pointsBoosterEntryPoint: com.raltevo.android.vhbuildertools.kp.b,
        boostedSuccessfully: Boolean,
    ) {
        // Only ONBOARDING and WEBVIEW open a screen. Any other exit point is silently ignored.
        when(pointsBoosterExitPoint){
            com.raltevo.android.vhbuildertools.kp.c.ONBOARDING -> {
                // Both targets are launched from previousActivity and receive the entry point and
                // flag unchanged.
                PointsBoosterOnBoardingActivity.start(previousActivity, pointsBoosterEntryPoint, boostedSuccessfully)
            }
            com.raltevo.android.vhbuildertools.kp.c.WEBVIEW -> {
                PointsBoosterWebViewActivity.launch(previousActivity, pointsBoosterEntryPoint, boostedSuccessfully)
            }
            else -> {}
        }
    }
}
