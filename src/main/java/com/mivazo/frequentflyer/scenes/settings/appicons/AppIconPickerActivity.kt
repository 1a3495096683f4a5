/*
 * createFragment supplies an AppIconFragment for this activity to host, and launch starts the
 * activity from any caller with a plain intent that carries no extras.
 */
package com.mivazo.frequentflyer.scenes.settings.appicons

import android.app.Activity
import android.content.Intent
import com.raltevo.android.vhbuildertools.appicon.AppIconFragment
import com.raltevo.android.vhbuildertools.fragments2.BaseFragment2
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AppIconPickerActivity : Hilt_AppIconPickerActivity() {

    override fun createFragment(): BaseFragment2 {
        return AppIconFragment()
    }

    companion object {
        fun launch(previousActivity: Activity) {
            previousActivity.startActivity(Intent(previousActivity, AppIconPickerActivity::class.java))
        }
    }
}
