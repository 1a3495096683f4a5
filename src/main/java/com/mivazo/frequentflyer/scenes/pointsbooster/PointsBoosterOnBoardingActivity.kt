/*
 * Hosts the points booster fragment in its own activity. start packs the entry screen and a
 * boolean into the intent, and createFragment reads them back to build the fragment. The home
 * button closes the activity.
 */
package com.mivazo.frequentflyer.scenes.pointsbooster

import android.app.Activity
import android.content.Intent
import android.view.MenuItem
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PointsBoosterOnBoardingActivity : Hilt_PointsBoosterOnBoardingActivity() {


    override fun createFragment(): com.raltevo.android.vhbuildertools.fragments2.BaseFragment2 {
        // Requires the entry-screen extra put in by start; if it is absent, the non-null cast
        // throws.
        val entryPoint = intent?.extras?.get(ENTRY_POINT_PARAM) as com.raltevo.android.vhbuildertools.pointsbooster2.PointsBoosterScreen
        // A missing extra defaults to false. The key must match the literal used in start.
        val boostedSuccessfully = intent?.extras?.getBoolean("biometricAuthResult") ?: false
        return PointsBoosterFragment.newInstance(
            entryPoint, boostedSuccessfully
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if(item.itemId == android.R.id.home){
            finish()
        }
        // Runs even after finish(), so the superclass still sees the home item.
        return super.onOptionsItemSelected(item)
    }

    companion object {
        private const val ENTRY_POINT_PARAM = "entryPoint"
        fun start(
            previousActivity: Activity,
            pointsBoosterEntryPoint: com.raltevo.android.vhbuildertools.pointsbooster2.PointsBoosterScreen,
            boostedSuccessfully: Boolean
        ) {
            val intent =
                Intent(previousActivity, PointsBoosterOnBoardingActivity::class.java).apply {
                    putExtra(ENTRY_POINT_PARAM, pointsBoosterEntryPoint)
                    putExtra("biometricAuthResult", boostedSuccessfully)
                }
            previousActivity.startActivity(intent)
        }
    }

}
