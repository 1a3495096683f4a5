package com.raltevo.android.vhbuildertools.fields

/** The attribute names of a logged event. */
enum class EventField(val value: String) {
    Message("message"),
    Module("module"),
    EventName("eventName"),
    Timestamp("timestamp"),
    Level("level")
}
