package com.raltevo.android.vhbuildertools.tealium2

import com.raltevo.android.vhbuildertools.analyticsprovider.AnalyticsProvider
import com.raltevo.android.vhbuildertools.analytics11.AnalyticsModule
import com.raltevo.android.vhbuildertools.ij.e
import com.raltevo.android.vhbuildertools.sharedcontext.SharedContextManager
import com.raltevo.android.vhbuildertools.xi.b
import com.raltevo.android.vhbuildertools.yi.f
import com.raltevo.android.vhbuildertools.yi.r
import com.raltevo.android.vhbuildertools.yi.s

class TealiumTrackerFactory {
    fun createTracker(analyticsService: AnalyticsModule): AnalyticsProvider {
        // Kotlin's 'as' throws ClassCastException for any other AnalyticsModule subtype, so only
        // Tealium modules may reach this factory.
        val module = analyticsService as AnalyticsModule.TealiumAnalyticsModule
        return TealiumAnalyticsProvider(
            r.a(
                module.tealiumConfig.instanceName,
                s(
                    application = module.application,
                    account = module.tealiumConfig.account,
                    profile = module.tealiumConfig.profile,
                    environment = module.environment.tealiumEnvironment,
                    dataSourceKey = module.tealiumConfig.dataSourceKey,
                    modules = mutableSetOf(
                        b.a(f.a)
                    ),
                    collectors = mutableSetOf(
                        e
                    )
                )
            ) {
                // Forward every visitor profile update to the shared context
                n().a(object : com.raltevo.android.vhbuildertools.ij.f {
                    // Each visitor profile delivered to this callback is handed to
                    // SharedContextManager unchanged.
                    override fun k(visitorProfile: com.raltevo.android.vhbuildertools.ij.c) {
                        SharedContextManager.updateVisitorProfile(visitorProfile)
                    }
                })
            }
        )
    }
}
