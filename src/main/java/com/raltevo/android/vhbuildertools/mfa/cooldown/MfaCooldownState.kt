/*
 * Immutable screen state, starting from TimerData(0, 0) until the first tick.
 */
package com.raltevo.android.vhbuildertools.mfa.cooldown

import com.raltevo.android.vhbuildertools.util.TimerData

data class MfaCooldownState(
    val isVaState: Boolean = false,

    val timerData: TimerData = TimerData(0, 0),
)
