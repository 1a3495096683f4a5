package com.raltevo.android.vhbuildertools.util

/** Which countdown a tick belongs to: the wait before a code can be resent, or the lock-out cooldown. */
enum class TimerType {
    RESEND,
    COOLDOWN,
}
