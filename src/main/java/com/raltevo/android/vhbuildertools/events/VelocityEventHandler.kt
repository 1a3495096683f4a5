package com.raltevo.android.vhbuildertools.events

import java.util.WeakHashMap

/**
 * Hands app-wide [VelocityEvent]s to the subscribers that asked for them. Each subscriber holds one
 * callback, kept until the subscriber unsubscribes (a callback that refers to its subscriber keeps
 * it reachable, so the weak key alone never lets it go).
 */
class VelocityEventHandler {
    private val subscribers = WeakHashMap<Any, (VelocityEvent) -> Unit>()

    @Synchronized
    fun subscribe(subscriber: Any, onEvent: (VelocityEvent) -> Unit) {
        subscribers[subscriber] = onEvent
    }

    @Synchronized
    fun unsubscribe(subscriber: Any) {
        subscribers.remove(subscriber)
    }

    /** Tells every subscriber that points were awarded. */
    fun awardPoints(event: VelocityEvent) {
        val callbacks = synchronized(this) { subscribers.values.toList() }
        callbacks.forEach { it(event) }
    }
}
