/*
 * Forwards a pattern and optional amplitudes to ContextHelper's vibrate extension on the given
 * context.
 */
package com.raltevo.android.vhbuildertools.datetime

import android.content.Context
import com.raltevo.android.vhbuildertools.datetime.ContextHelper.vibrate

object VibrationHelper {
    fun vibrate(context: Context, pattern: LongArray, amplitudes: IntArray?) = context.vibrate(pattern, amplitudes)
}
