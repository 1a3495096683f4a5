package com.raltevo.android.vhbuildertools.analytics

import com.raltevo.android.vhbuildertools.base.BaseMarker

/** Takes the New Relic events and errors that the app's analytics send. */
interface AnalyticsSink {
    fun track(data: BaseMarker)
}
