package com.raltevo.android.vhbuildertools.analytics10

/** What an AnalyticsBase is asked to track. */
abstract class AnalyticsData

/** An analytics event of a feature. */
abstract class AnalyticsEvent : AnalyticsData()

/** A failure of a feature, sent as a New Relic error. */
class ActionEvent(val eventType: FeatureEventType, val exception: Throwable) : AnalyticsEvent() {
    val featureIdentifier: FeatureEventType get() = eventType
    val data: Throwable get() = exception
}

/** A feature's event with its attributes, sent as a New Relic custom event. */
class FeatureEvent(val eventType: FeatureEventType, val data: Map<String, Any?>) : AnalyticsEvent2() {
    override fun getType(): AnalyticsEventType = AnalyticsEventType.Log
    override fun getFeatureIdentifier(): FeatureEventType = eventType
    override fun getAttributes(): Map<String, Any?> = data
}
