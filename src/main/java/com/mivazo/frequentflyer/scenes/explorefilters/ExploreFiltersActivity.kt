/*
 * Hosts the explore filters fragment, which the base class obtains through createFragment. Menu
 * selections are passed on to the current fragment, and back presses are ignored.
 */
package com.mivazo.frequentflyer.scenes.explorefilters

import android.content.Context
import android.content.Intent
import android.view.MenuItem
import com.raltevo.android.vhbuildertools.fragments2.BaseFragment2

class ExploreFiltersActivity: Hilt_ExploreFiltersActivity() {

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, ExploreFiltersActivity::class.java)
        }
    }

    override fun onBackPressed() {
        // Back presses are ignored here.
    }

    /**
     * The return value is the fragment's result, so the activity does no menu handling of its own.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return currentFragment.onOptionsItemSelected(item)
    }

    override fun createFragment(): BaseFragment2 {
        return ExploreFiltersFragment.create()
    }
}
