package com.raltevo.android.vhbuildertools.rs

import com.raltevo.android.vhbuildertools.ir.AnalyticsConfig
import com.raltevo.android.vhbuildertools.tealium.TealiumTracker
import com.raltevo.android.vhbuildertools.analytics3.DfkAnalyticEvent
import com.raltevo.android.vhbuildertools.analytics12.AnalyticManager
import com.telmebex.loginmodule.common.AuthClientConfigs

/**
 * Holds the analytic manager and auth client configs provided by the app and
 * forwards analytic events to the analytic manager once it is set.
 */
object AnalyticsTracker {

    /**
     * Stays null until setAnalyticManager is called.
     */
    private var analyticManager: AnalyticManager? = null
    private var authClientConfigs: AuthClientConfigs = AuthClientConfigs()

    fun getAnalyticManager(): AnalyticManager? = analyticManager

    fun setAnalyticManager(analyticManagerFromApp: AnalyticManager) {
        analyticManager = analyticManagerFromApp
    }

    fun setAuthClientConfigs(authClientConfigsFromApp: AuthClientConfigs) {
        authClientConfigs = authClientConfigsFromApp
    }

    /**
     * If no manager has been set, the event is dropped, not queued.
     */
    fun trackEvent(analyticEvent: DfkAnalyticEvent) {
        getAnalyticManager()?.let { with(TealiumTracker) { it.sendEvent(analyticEvent) } }
    }

    /**
     * True maps to VA2 and false to VFF.
     */
    fun productFor(isVA2: Boolean): AnalyticsConfig =
        if (isVA2) AnalyticsConfig.VA2 else AnalyticsConfig.VFF

}
