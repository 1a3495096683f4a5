/*
 * Shows the notification splash screen: the base class hosts the fragment that createFragment
 * returns, onCreate colours the status bar, and start opens the screen from any activity with a
 * plain intent that has no extras or flags.
 */
package com.mivazo.frequentflyer.scenes.onboarding.notification

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import com.raltevo.android.vhbuildertools.gamifiedonboarding2.NotificationSplashFragment
import com.raltevo.android.vhbuildertools.appwiring.AppColors
import com.raltevo.android.vhbuildertools.fragments2.BaseFragment2

class NotificationSplashActivity : Hilt_NotificationSplashActivity() {

    public override fun createFragment(): BaseFragment2 =
        NotificationSplashFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The window only paints its own status bar colour once FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        // is set, and apply returns the window so the colour is set on it.
        window.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }.statusBarColor = getColor(AppColors.statusBarColor)
    }

    companion object {
        fun start(activity: Activity) {
            activity.startActivity(
                Intent(
                    activity,
                    NotificationSplashActivity::class.java
                )
            )
        }
    }
}
