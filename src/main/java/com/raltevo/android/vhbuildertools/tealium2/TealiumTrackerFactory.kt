/*
 * Builds a Tealium instance from a Tealium analytics module and wraps it in a TealiumInstance. The
 * config enables only the VisitorService module and the Lifecycle collector. The creation callback
 * subscribes a listener that passes each visitor profile update to SharedContextManager.
 */
package com.raltevo.android.vhbuildertools.tealium2

import com.raltevo.android.vhbuildertools.instance.AnalyticInstance as AnalyticsProvider
import com.raltevo.android.vhbuildertools.analytics11.AnalyticsModule
import com.raltevo.android.vhbuildertools.tealium.TealiumInstance
import com.raltevo.android.vhbuildertools.sharedcontext.SharedContextManager
import com.tealium.core.Collectors
import com.tealium.core.Environment
import com.tealium.core.Modules
import com.tealium.core.Tealium
import com.tealium.core.TealiumConfig
import com.tealium.visitorservice.VisitorProfile
import com.tealium.visitorservice.VisitorService
import com.tealium.visitorservice.VisitorUpdatedListener

class TealiumTrackerFactory {
    /**
     * The module must be the Tealium variant, because any other AnalyticsModule makes the cast
     * throw ClassCastException.
     */
    fun createTracker(analyticsService: AnalyticsModule): AnalyticsProvider {
        val module = analyticsService as AnalyticsModule.TealiumAnalyticsModule
        // The environment is matched by enum name, so a name with no Tealium Environment constant
        // makes valueOf throw IllegalArgumentException.
        return TealiumInstance(
            Tealium.create(
                module.tealiumConfig.instanceName,
                TealiumConfig(
                    application = module.application,
                    accountName = module.tealiumConfig.accountName,
                    profileName = module.tealiumConfig.profileName,
                    environment = Environment.valueOf(module.tealiumEnvironment.environment.name),
                    dataSourceId = module.tealiumConfig.dataSourceId,
                    modules = mutableSetOf(
                        Modules.VisitorService
                    ),
                    collectors = mutableSetOf(
                        Collectors.Lifecycle
                    )
                )
            ) {
                // Forward every visitor profile update to the shared context
                events.subscribe(object : VisitorUpdatedListener {
                    override fun onVisitorUpdated(visitorProfile: VisitorProfile) {
                        SharedContextManager.updateVisitorProfile(visitorProfile)
                    }
                })
            }
        )
    }
}
