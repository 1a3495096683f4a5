/*
 * Hosts the manual origin selection screen as a single-fragment activity with Hilt injection and
 * no lifecycle view model. Both launch helpers start it for a result under the same request code,
 * so callers match the result by that code whichever helper they used.
 */
package com.mivazo.frequentflyer.scenes.manualoriginselection

import android.app.Activity
import android.content.Intent
import android.view.MenuItem
import androidx.fragment.app.Fragment
import com.raltevo.android.vhbuildertools.fragments2.BaseFragment2
import com.raltevo.android.vhbuildertools.base3.ActivityLifecycleListener
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ManualOriginSelectionActivity : Hilt_ManualOriginSelectionActivity() {

    override fun createFragment(): BaseFragment2 = ManualOriginSelectionFragment.newInstance()

    override fun getViewModel(): ActivityLifecycleListener? = null

    /**
     * Menu selections go entirely to the hosted fragment, whose return value is passed on
     * unchanged.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return currentFragment.onOptionsItemSelected(item)
    }

    companion object {
        private const val REQUEST_CODE = 100
        fun startFromActivity(activity: Activity) {
            activity.startActivityForResult(
                Intent(
                    activity,
                    ManualOriginSelectionActivity::class.java
                ),
                REQUEST_CODE
            )
        }

        fun startFromFragment(fragment: Fragment) {
            fragment.startActivityForResult(Intent(fragment.activity, ManualOriginSelectionActivity::class.java),REQUEST_CODE)
        }
    }
}
