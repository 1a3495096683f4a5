package com.raltevo.android.vhbuildertools.util

/** The time left on a countdown; it is finished when nothing is left. */
data class TimerData(val minutes: Long, val seconds: Long, val hours: Long = 0L) {
    val isFinished: Boolean get() = hours <= 0L && minutes <= 0L && seconds <= 0L
}
