/*
 * Describes which analytics backend to set up, as a closed set of variants that each carry the
 * Application plus that backend's configuration; as data classes they compare by value.
 */
package com.raltevo.android.vhbuildertools.analytics11

import android.app.Application
import com.raltevo.android.vhbuildertools.qr.AdobeAnalyticsConfiguration
import com.raltevo.android.vhbuildertools.tealium3.TealiumConfiguration
import com.raltevo.android.vhbuildertools.appenvironment.AppEnvironment

sealed class AnalyticsModule {
    data class AdobeAnalyticsModule(
        val application: Application,
        val adobeAnalyticsConfiguration: AdobeAnalyticsConfiguration
    ) : AnalyticsModule()

    /**
     * Unlike the Adobe variant, this one also carries the AppEnvironment next to its
     * configuration.
     */
    data class TealiumAnalyticsModule(
        val application: Application,
        val tealiumEnvironment: AppEnvironment,
        val tealiumConfig: TealiumConfiguration,
    ) : AnalyticsModule()
}
