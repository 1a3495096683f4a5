package com.raltevo.android.vhbuildertools.qr

import com.adobe.marketing.mobile.Analytics
import com.adobe.marketing.mobile.Identity
import com.adobe.marketing.mobile.Lifecycle
import com.raltevo.android.vhbuildertools.ir.AnalyticsConfig

/**
 * The Adobe settings the application hands to the analytics set-up: Assurance (the debugging
 * extension) is left out of production builds.
 */
data class AdobeAnalyticsConfiguration(
    val adobeAppId: String,
    val isDebug: Boolean,
    val isProd: Boolean,
    val analyticsId: AnalyticsConfig,
    val extensions: List<Class<*>> = listOf(Analytics.EXTENSION, Identity.EXTENSION, Lifecycle.EXTENSION)
)
