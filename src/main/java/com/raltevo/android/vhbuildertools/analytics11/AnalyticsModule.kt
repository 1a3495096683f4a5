package com.raltevo.android.vhbuildertools.analytics11

import android.app.Application
import com.raltevo.android.vhbuildertools.adobe.AdobeAnalyticsConfiguration
import com.raltevo.android.vhbuildertools.tealium3.TealiumConfiguration
import com.raltevo.android.vhbuildertools.appenvironment.AppEnvironment

sealed class AnalyticsModule {
    data class AdobeAnalytic(
        val application: Application,
        val adobeAnalyticsConfiguration: AdobeAnalyticsConfiguration
    ) : AnalyticsModule()

    data class Tealium(
        val application: Application,
        val tealiumEnvironment: AppEnvironment,
        val tealiumConfig: TealiumConfiguration,
    ) : AnalyticsModule()
}
