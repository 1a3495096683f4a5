/*
 * Enum with the single constant Log, whose toString returns the event name "Mobile_Custom_Event"
 * instead of the constant name.
 */
package com.raltevo.android.vhbuildertools.logging3;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CustomEventType {
    Log("Mobile_Custom_Event");
    
    private static final EnumEntries<CustomEventType> entries = EnumEntriesKt.enumEntries(values());
    private final String eventName;

    CustomEventType(String str) {
        this.eventName = str;
    }

    @Override
    public String toString() {
        return this.eventName;
    }
}
