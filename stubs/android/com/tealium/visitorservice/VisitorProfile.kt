/*
 * Stand-in for the visitor service of Tealium's Android (Kotlin) library (see core/Tealium.kt). No
 * visitor profile server can be had, so no profile ever arrives.
 */
package com.tealium.visitorservice

import com.tealium.core.ModuleFactory
import com.tealium.core.Modules
import org.json.JSONObject

data class VisitorProfile(
    val audiences: Map<String, String>? = null,
    val dates: Map<String, Long>? = null,
    val flags: Map<String, Boolean>? = null,
    val metrics: Map<String, Double>? = null,
    val properties: Map<String, String>? = null
) {
    companion object {
        fun toJson(profile: VisitorProfile): JSONObject = JSONObject().apply {
            profile.audiences?.let { put("audiences", JSONObject(it)) }
            profile.dates?.let { put("dates", JSONObject(it)) }
            profile.flags?.let { put("flags", JSONObject(it)) }
            profile.metrics?.let { put("metrics", JSONObject(it)) }
            profile.properties?.let { put("properties", JSONObject(it)) }
        }
    }
}

interface VisitorUpdatedListener {
    fun onVisitorUpdated(visitorProfile: VisitorProfile)
}

val Modules.VisitorService: ModuleFactory
    get() = object : ModuleFactory {
        override val name = "VisitorService"
    }
