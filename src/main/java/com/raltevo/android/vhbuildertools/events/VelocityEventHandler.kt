package com.raltevo.android.vhbuildertools.events

import java.util.WeakHashMap

/**
 * Hands app-wide [VelocityEvent]s to the subscribers that asked for them. Each subscriber holds one
 * callback, kept only as long as the subscriber itself lives.
 */
class VelocityEventHandler {
    private val subscribers = WeakHashMap<Any, (VelocityEvent) -> Unit>()

    @Synchronized
    fun subscribe(subscriber: Any, onEvent: (VelocityEvent) -> Unit) {
        subscribers[subscriber] = onEvent
    }

    /** Tells every subscriber that points were awarded. */
    fun awardPoints(event: VelocityEvent) {
        val callbacks = synchronized(this) { subscribers.values.toList() }
        callbacks.forEach { it(event) }
    }
}
