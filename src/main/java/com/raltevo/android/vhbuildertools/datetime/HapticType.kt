package com.raltevo.android.vhbuildertools.datetime

/** A haptic cue: the vibration pattern (ms, off/on) and its amplitudes, used where the platform has no such constant. */
enum class HapticType(val duration: LongArray, val amplitude: IntArray?) {
    REJECT(longArrayOf(0, 40, 60, 40), intArrayOf(0, 255, 0, 255)),
    CONFIRM(longArrayOf(0, 30), intArrayOf(0, 180)),
    VIBRATE(longArrayOf(0, 200), null),
    VIRTUAL_KEY(longArrayOf(0, 10), intArrayOf(0, 120)),
}
