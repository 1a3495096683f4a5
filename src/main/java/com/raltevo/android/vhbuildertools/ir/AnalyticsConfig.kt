package com.raltevo.android.vhbuildertools.ir

/**
 * The product that sends an analytics event: its event-name prefix (the one the app's own action
 * names start with), the platform and the user agent that events carry.
 */
enum class AnalyticsConfig(val value: String) {
    VFF("aurora:app"),
    VA2("velocity:app");

    val prefix: String get() = value

    val platform: String get() = "android"

    val userAgent: String? get() = System.getProperty("http.agent")
}
