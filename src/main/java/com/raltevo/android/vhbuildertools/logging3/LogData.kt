/*
 * Defines a sealed set of log payload shapes: a breadcrumb carrying one message, an abstract base
 * that requires a title and details, and an event record whose every field has a default.
 */
package com.raltevo.android.vhbuildertools.logging3

sealed class LogData {

    class CrashLogsBreadcrumbsData(val message: String) : LogData() {
        /**
         * Equality and hashing depend only on message, so two breadcrumbs with the same text match
         * as map keys or set entries.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CrashLogsBreadcrumbsData) return false
            if (message != other.message) return false
            return true
        }

        override fun hashCode(): Int {
            return message.hashCode()
        }

        override fun toString(): String {
            return "CrashLogsBreadcrumbsData(message=$message)"
        }
    }

    abstract class BaseLogData : LogData() {
        abstract val title: String
        abstract val details: String
    }

    data class EventLogData constructor(
        val type: CustomEventType = CustomEventType.Log,
        val logModule: EventCategory = EventCategory.Default,
        val message: String = "",
        val location: String = "",
        val eventName: String = "",
        val level: LogLevel = LogLevel.INFO,
    ) : LogData()


}
