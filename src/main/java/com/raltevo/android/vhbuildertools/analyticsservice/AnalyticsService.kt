package com.raltevo.android.vhbuildertools.analyticsservice

/**
 * Sends the app's analytics to Adobe: actions, screens and the visitor's id.
 */
interface AnalyticsService {
    fun trackAction(screenName: String, action: String, additionalData: Map<String, String>)

    fun setVisitorId(value: String)

    fun trackScreen(screen: String, additionalData: Map<String, String>)
}
