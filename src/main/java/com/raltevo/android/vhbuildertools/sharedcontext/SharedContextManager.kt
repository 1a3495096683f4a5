package com.raltevo.android.vhbuildertools.sharedcontext

import com.tealium.visitorservice.VisitorProfile
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.util.concurrent.ConcurrentHashMap

/**
 * What every analytics event carries besides its own data: the values the trackers put here (the
 * Adobe visitor id) and the visitor's audiences from Tealium's visitor service.
 */
object SharedContextManager {
    private val context = ConcurrentHashMap<String, String>()
    private val audience = MutableStateFlow(VisitorProfile())

    val contextData: Map<String, String> get() = HashMap(context)

    fun put(key: String, value: String) {
        context[key] = value
    }

    fun audienceState(): StateFlow<VisitorProfile> = audience

    fun updateVisitorProfile(visitorProfile: VisitorProfile) {
        audience.value = visitorProfile
    }
}
