/*
 * Hosts the security settings screen by supplying its fragment through createFragment, closes
 * itself when the toolbar home button is tapped, and offers a launch helper that starts it with
 * FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.mivazo.frequentflyer.scenes.settings.securitysettings

import android.app.Activity
import android.content.Intent
import android.view.MenuItem
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SecuritySettingsActivity : Hilt_SecuritySettingsActivity() {

    override fun createFragment(): com.raltevo.android.vhbuildertools.fragments2.BaseFragment2 =
        com.raltevo.android.vhbuildertools.hilt3.SecuritySettingsFragment()

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Finishing here still lets the item fall through to the superclass handler below.
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        fun launch(previousActivity: Activity) = with(previousActivity) {
            startActivity(Intent(this, SecuritySettingsActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            })
        }
    }
}
