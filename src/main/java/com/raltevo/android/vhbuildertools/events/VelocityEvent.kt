package com.raltevo.android.vhbuildertools.events

/** App-wide events that screens subscribe to through [VelocityEventHandler]. */
enum class VelocityEvent {
    POINTS_AWARDED_FOR_A_GAMIFIED_TASK
}
