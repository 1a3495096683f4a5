/*
 * Converts analytics events into reporting markers. toErrorEvent expects an ActionEvent and wraps
 * its data in a NewRelicError. toMapEvent expects an AnalyticsEvent2 and builds a NewRelicEvent
 * named after the event's type. Both attach the feature identifier and the caller's timestamp
 * under LogField keys, and both throw ClassCastException when the receiver is not the subtype they
 * expect.
 */
package com.raltevo.android.vhbuildertools.eventmapper

import com.raltevo.android.vhbuildertools.analytics10.ActionEvent
import com.raltevo.android.vhbuildertools.analytics10.AnalyticsEvent
import com.raltevo.android.vhbuildertools.analytics10.AnalyticsEvent2
import com.raltevo.android.vhbuildertools.base.BaseMarker
import com.raltevo.android.vhbuildertools.logging2.LogField
import com.raltevo.android.vhbuildertools.nm.NewRelicError
import com.raltevo.android.vhbuildertools.nm.NewRelicEvent

abstract class ErrorEventMapper {

    companion object {
        @JvmStatic
        fun AnalyticsEvent.toErrorEvent(timestamp: Long): BaseMarker {
            val errorEvent: ActionEvent = if (this is ActionEvent) {
                this
            } else {
                throw ClassCastException(
                    "${this::class.simpleName} cannot be casted to " +
                            ActionEvent::class.simpleName
                )
            }

            val baseError = errorEvent.data
            // The feature identifier is stored as it is here, while toMapEvent stores its string
            // form.
            val eventAttributes: HashMap<String, Any> = hashMapOf(
                LogField.FeatureIdentifier.value to errorEvent.featureIdentifier,
                LogField.Timestamp.value to timestamp
            )

            return NewRelicError(baseError, eventAttributes)
        }

        @JvmStatic
        fun AnalyticsEvent.toMapEvent(timestamp: Long): BaseMarker {
            val actionEvent: AnalyticsEvent2 = if (this is AnalyticsEvent2) {
                this
            } else {
                throw ClassCastException(
                    "${this::class.simpleName} cannot be casted to " +
                            AnalyticsEvent2::class.simpleName
                )
            }

            val eventName: String = actionEvent.type.toString()
            val eventAttributes = hashMapOf(
                LogField.FeatureIdentifier.value to actionEvent.featureIdentifier.toString(),
                LogField.Timestamp.value to timestamp,
            )

            // putAll writes into the event's own attributes map, so the event keeps the feature
            // and timestamp entries after this call, and any existing entries under those two keys
            // are overwritten.
            actionEvent.attributes.putAll(eventAttributes)
            return NewRelicEvent(eventName, actionEvent.attributes)
        }
    }
}
