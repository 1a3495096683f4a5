/*
 * Shows a screen that hosts a DigitalCardFragment and swallows the back button. It is opened
 * through start(), which replaces the whole task, so no earlier screen stays reachable. onCreate
 * colours the status bar after the base class has run its own setup.
 */
package com.mivazo.frequentflyer.scenes.maintenance

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import com.raltevo.android.vhbuildertools.appwiring.AppColors
import com.raltevo.android.vhbuildertools.digitalcard2.DigitalCardFragment
import com.raltevo.android.vhbuildertools.fragments2.BaseFragment2
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MaintenanceActivity : Hilt_MaintenanceActivity() {
    companion object {

        fun start(previousActivity: Context) {
            val intent = Intent(previousActivity, MaintenanceActivity::class.java).apply {
                // CLEAR_TASK with NEW_TASK removes every activity already in the task before this
                // one starts. NEW_TASK also lets a non-activity Context start it.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            previousActivity.startActivity(intent)
        }

    }

    override fun createFragment(): BaseFragment2 = DigitalCardFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.run {
            // Without FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, the statusBarColor set below has no
            // effect.
            this.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            this.statusBarColor = getColor(AppColors.status_bar)
        }
    }

    /**
     * Because super is not called, back never finishes this activity.
     */
    override fun onBackPressed() {
        // Disable back
    }
}
