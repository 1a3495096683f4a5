/*
 * Enum with one constant, Log, whose toString returns the event name given to its constructor
 * instead of the constant's own name, so string conversion yields that name.
 */
package com.raltevo.android.vhbuildertools.analytics10;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AnalyticsEventType {
    Log("Mobile_Custom_Event");
    
    private static final EnumEntries<AnalyticsEventType> entries = EnumEntriesKt.enumEntries(values());
    private final String eventName;

    private AnalyticsEventType(String eventName) {
        this.eventName = eventName;
    }

    @Override
    public String toString() {
        return this.eventName;
    }
}
