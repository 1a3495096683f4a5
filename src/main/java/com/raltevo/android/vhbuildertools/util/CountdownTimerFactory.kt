/*
 * Creates countdown timers that forward ticks and finish to lambdas, and splits milliseconds into
 * minutes and seconds.
 */
package com.raltevo.android.vhbuildertools.util

import android.os.CountDownTimer
import java.util.concurrent.TimeUnit

object CountdownTimerFactory {

    fun toMinutesSeconds(millis: Long): TimerData {
        // Hours are dropped: 3,725,000 ms is 62 min 5 s, giving minutes 62 % 60 = 2 and seconds 5.
        val minutes = TimeUnit.MILLISECONDS.toMinutes(millis) % TimeUnit.HOURS.toMinutes(1)
        val seconds = TimeUnit.MILLISECONDS.toSeconds(millis) % TimeUnit.MINUTES.toSeconds(1)

        return TimerData(minutes, seconds)
    }

    fun createTimer(
        millis: Long,
        onTick: (Long) -> Unit = {},
        onFinish: () -> Unit = {}
    ): CountDownTimer = CountdownTimerImpl(
        millis,
        onTick,
        onFinish
    )

    /**
     * Ticks every 1000 ms, and each tick passes the remaining milliseconds to onTickFunc.
     */
    private class CountdownTimerImpl(
        millis: Long,
        private val onTickFunc: (Long) -> Unit,
        private val onFinishFunc: () -> Unit
    ) : CountDownTimer(
        millis,
        1000
    ) {
        override fun onTick(millisUntilFinished: Long) {
            onTickFunc(millisUntilFinished)
        }

        override fun onFinish() {
            onFinishFunc()
        }
    }
}
