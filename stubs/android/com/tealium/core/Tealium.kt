/*
 * Stand-in for Tealium's Android (Kotlin) library, which no registry serves here, and whose
 * collector can't be had. It has only the members the app calls: an instance keeps the dispatches
 * it is asked to track and the trace it joined, in place of sending them to Tealium.
 */
package com.tealium.core

import android.app.Application
import com.tealium.dispatcher.Dispatch

enum class Environment { DEV, QA, PROD }

/** A module or collector that a configuration asks for. */
interface ModuleFactory {
    val name: String
}

object Modules

object Collectors {
    val Lifecycle: ModuleFactory = object : ModuleFactory {
        override val name = "Lifecycle"
    }
}

class TealiumConfig(
    val application: Application,
    val accountName: String,
    val profileName: String,
    val environment: Environment,
    val dataSourceId: String? = null,
    val collectors: MutableSet<ModuleFactory> = mutableSetOf(),
    val modules: MutableSet<ModuleFactory> = mutableSetOf()
) {
    /** Further settings by key, such as "low_battery_threshold_percentage". */
    val options: MutableMap<String, Any> = mutableMapOf()

    fun configValues(): MutableMap<String, Any> = options
}

/** Where listeners of the instance's events subscribe. */
class EventRouter {
    val listeners = mutableListOf<Any>()

    fun subscribe(listener: Any) {
        listeners.add(listener)
    }
}

class Tealium private constructor(val key: String, val config: TealiumConfig) {
    val events = EventRouter()

    /** What was tracked, oldest first; sendQueuedDispatches empties it into [sent]. */
    val dispatches = mutableListOf<Dispatch>()
    val sent = mutableListOf<Dispatch>()
    var traceId: String? = null
        private set

    fun track(dispatch: Dispatch) {
        traceId?.let { dispatch.addAll(mapOf("cp.trace_id" to it)) }
        dispatches.add(dispatch)
    }

    fun joinTrace(id: String) {
        traceId = id
    }

    fun sendQueuedDispatches() {
        sent.addAll(dispatches)
        dispatches.clear()
    }

    companion object {
        private val instances = mutableMapOf<String, Tealium>()

        /** The instance created under [name], as the library looks it up. */
        operator fun get(name: String): Tealium? = instances[name]

        fun create(name: String, config: TealiumConfig, onReady: (Tealium.() -> Unit)? = null): Tealium =
            Tealium(name, config).also {
                instances[name] = it
                onReady?.invoke(it)
            }
    }
}
