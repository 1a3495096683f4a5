package com.raltevo.android.vhbuildertools.analyticsconfig

import com.raltevo.android.vhbuildertools.ir.AnalyticsConfig

/**
 * Which products send the current event naming: "<prefix>:<action>" event names, the event
 * element name as the reported state, and the member id only as its hash.
 */
object AnalyticsFlags {
    private val enabled = setOf(AnalyticsConfig.VFF)

    fun isEnabled(config: AnalyticsConfig): Boolean = config in enabled
}
