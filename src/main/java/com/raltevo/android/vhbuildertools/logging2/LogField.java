/*
 * Keys for log entries; each constant carries the exact text used as its field name.
 */
package com.raltevo.android.vhbuildertools.logging2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LogField {
    ErrorType("Error_Type"),
    FeatureIdentifier("Feature_Identifier"),
    Timestamp("Local_Timestamp"),
    Message("Message"),
    LogLevel("Log_Level"),
    AppModule("App_Module"),
    EventName("Event_Name");

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    private final String value;

    LogField(String str) {
        this.value = str;
    }

    public final String getValue() {
        return this.value;
    }

    /**
     * Returns the stored text, not the constant name, so Timestamp prints as Local_Timestamp when
     * concatenated or logged.
     */
    public String toString() {
        return this.value;
    }
}
