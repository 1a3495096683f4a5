package com.raltevo.android.vhbuildertools.instance

/**
 * An analytics SDK once it is set up for one AnalyticsModule (AnalyticsTrackerProvider.trackerFor).
 */
interface AnalyticInstance
