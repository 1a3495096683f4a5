package com.raltevo.android.vhbuildertools.config

import com.raltevo.android.vhbuildertools.appenvironment.AppEnvironment
import com.raltevo.android.vhbuildertools.markers2.MarkerBase
import com.raltevo.android.vhbuildertools.qr.AdobeAnalyticsConfiguration
import com.raltevo.android.vhbuildertools.tealium3.TealiumConfiguration

/**
 * What the analytics set-up reads from the application: its environment and the Tealium and Adobe
 * settings. The application implements it (AnalyticsModule.toAnalyticConfiguration).
 */
interface AnalyticConfiguration {
    fun environment(): AppEnvironment

    fun marker(): MarkerBase?

    fun tealiumConfiguration(): TealiumConfiguration

    fun adobeConfiguration(): AdobeAnalyticsConfiguration
}
