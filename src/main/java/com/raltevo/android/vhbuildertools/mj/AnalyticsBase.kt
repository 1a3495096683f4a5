package com.raltevo.android.vhbuildertools.mj

import com.raltevo.android.vhbuildertools.analytics10.AnalyticsData

/** A tracker that the app hands its analytics data to. */
abstract class AnalyticsBase {
    abstract fun trackEvent(data: AnalyticsData)
}
