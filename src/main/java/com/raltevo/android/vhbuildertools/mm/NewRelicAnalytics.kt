/*
 * Sends analytics events to an AnalyticsSink after turning them into timestamped events, and can
 * also start the New Relic agent for the app. trackEvent picks a mapper by the runtime type of the
 * data, stamps the mapped event with the current wall-clock time in milliseconds, and passes it to
 * the sink.
 */
package com.raltevo.android.vhbuildertools.mm

import android.content.Context
import com.raltevo.android.vhbuildertools.mj.AnalyticsBase
import com.raltevo.android.vhbuildertools.analytics10.ActionEvent
import com.raltevo.android.vhbuildertools.analytics10.AnalyticsData
import com.raltevo.android.vhbuildertools.analytics10.AnalyticsEvent2
import com.raltevo.android.vhbuildertools.analytics.AnalyticsSink
import com.raltevo.android.vhbuildertools.eventmapper.ErrorEventMapper.Companion.toErrorEvent
import com.raltevo.android.vhbuildertools.eventmapper.ErrorEventMapper.Companion.toMapEvent
import com.newrelic.agent.android.NewRelic
import java.util.Date

class NewRelicAnalytics(private val newRelicAnalytic: AnalyticsSink) : AnalyticsBase() {

    /**
     * Wall-clock time from Date, in milliseconds since the epoch; it is read once for each event
     * that gets tracked.
     */
    fun currentTimeMillis(): Long = Date().time

    fun startNewRelic(token: String, context: Context) {
        NewRelic
            .withApplicationToken(token)
            .start(context)
    }

    /**
     * Only AnalyticsEvent2 and ActionEvent are mapped and sent; any other AnalyticsData subtype is
     * dropped without notice.
     */
    override fun trackEvent(data: AnalyticsData) {
        if (data is AnalyticsEvent2) {
            val analyticsEvent = data.toMapEvent(currentTimeMillis())
            newRelicAnalytic.track(analyticsEvent)
        } else if (data is ActionEvent) {
            val actionEvent = data.toErrorEvent(currentTimeMillis())
            newRelicAnalytic.track(actionEvent)
        }
    }

}
