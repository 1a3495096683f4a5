/*
 * Stand-in for the dispatch types of Tealium's Android (Kotlin) library (see core/Tealium.kt): an
 * event or a view with its data.
 */
package com.tealium.dispatcher

interface Dispatch {
    val id: String
    fun payload(): Map<String, Any>
    fun addAll(data: Map<String, Any>)
}

open class TealiumEvent(val eventName: String, data: Map<String, Any>? = null) : Dispatch {
    private val payload = LinkedHashMap<String, Any>().apply {
        data?.let { putAll(it) }
        put("tealium_event", eventName)
    }
    override val id: String = java.util.UUID.randomUUID().toString()
    override fun payload(): Map<String, Any> = payload
    override fun addAll(data: Map<String, Any>) = payload.putAll(data)
}

class TealiumView(val viewName: String, data: Map<String, Any>? = null) : TealiumEvent(viewName, data)
