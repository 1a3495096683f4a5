/*
 * Hosts EditAccountFragment in the container given by fragmentContainerId and passes two signals
 * to it. The Up button cancels the edit and closes the screen with result code 2. Every user
 * interaction asks the fragment to mark address search as selected. Callers start this screen
 * through Launcher.start, so the result goes back to their fragment.
 */
package com.mivazo.frequentflyer.scenes.editaccount

import android.app.Activity
import android.content.Intent
import android.view.MenuItem
import androidx.fragment.app.Fragment
import com.raltevo.android.vhbuildertools.appwiring.ResourceIds
import com.raltevo.android.vhbuildertools.fragments2.BaseFragment2
import com.raltevo.android.vhbuildertools.address.EditAccountFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class EditAccountActivity : Hilt_EditAccountActivity() {

    companion object Launcher {
        fun start(
            activity: Activity,
            fragment: Fragment,
            requestCode: Int
        ) {
            val intent = Intent(activity, EditAccountActivity::class.java).also {
                // CLEAR_TOP removes any activities above an existing instance in the task instead
                // of stacking a second copy.
                it.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
            // Starting from the fragment sends the result to that fragment's onActivityResult
            // under requestCode.
            fragment.startActivityForResult(intent, requestCode)
        }
    }

    override fun createFragment(): BaseFragment2 = EditAccountFragment()

    override val fragmentContainerId: Int get() = ResourceIds.editAccountFragmentContainer

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                getEditAccountFragment()?.cancelEdit()
                // On Up the caller gets code 2 with an empty Intent. super is still called below,
                // after finish.
                setResult(2, Intent())
                finish()
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onUserInteraction() {
        super.onUserInteraction()

        // Runs for every touch, key or trackball event the activity receives, so this call repeats
        // many times.
        getEditAccountFragment()?.markAddressSearchSelected()
    }

    private fun getEditAccountFragment(): EditAccountFragment? {
        // Returns null when the container is empty or holds another fragment type. The safe calls
        // above then do nothing.
        return supportFragmentManager.findFragmentById(ResourceIds.editAccountFragmentContainer) as? EditAccountFragment
    }
}
