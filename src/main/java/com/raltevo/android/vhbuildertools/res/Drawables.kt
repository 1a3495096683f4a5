package com.raltevo.android.vhbuildertools.res

import com.raltevo.android.vhbuildertools.appwiring.R

/** The images of the celebration screen's states. */
object Drawables {
    val celebrationSuccess: Int = R.drawable.celebration_success
    val celebrationSuccessNoPoints: Int = R.drawable.celebration_success_no_points
    val celebrationRetry: Int = R.drawable.celebration_retry
}
