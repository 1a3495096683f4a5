package com.raltevo.android.vhbuildertools.resources

import com.raltevo.android.vhbuildertools.appwiring.R

/**
 * Layouts of the single feature promotion screens.
 */
object Layouts {
    val whatsNew: Int = R.layout.whats_new
    val appMilestones: Int = R.layout.app_milestones
}
