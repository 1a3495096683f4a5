/*
 * Hosts StatusCreditsFragment and passes along whether the screen was opened from a notification.
 */
package com.mivazo.frequentflyer.scenes.statuscredits

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.raltevo.android.vhbuildertools.fragments2.BaseFragment2

internal class StatusCreditsActivity : Hilt_StatusCreditsActivity() {

    override fun createFragment(): BaseFragment2 {
        // The key must match the one createIntent writes. An intent that lacks the extra is
        // treated as false.
        val isFromNotification = intent.getBooleanExtra("isFromNotification", false)
        return StatusCreditsFragment.newInstance(isFromNotification)
    }

    companion object {
        fun createIntent(context: Context, isFromNotification: Boolean): Intent {
            val intent = Intent(context, StatusCreditsActivity::class.java)
            intent.putExtra("isFromNotification", isFromNotification)
            return intent
        }

        /**
         * launch always starts the screen with isFromNotification set to false.
         */
        fun launch(previousActivity: Activity) {
            previousActivity.startActivity(createIntent(previousActivity, false))
        }
    }
}
