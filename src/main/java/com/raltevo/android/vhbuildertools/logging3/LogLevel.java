/*
 * Four log severities whose toString label matches the constant name exactly, so WARNING prints as
 * WARNING; declaration order runs from VERBOSE up to ERROR.
 */
package com.raltevo.android.vhbuildertools.logging3;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LogLevel {
    VERBOSE("VERBOSE"),
    INFO("INFO"),
    WARNING("WARNING"),
    ERROR("ERROR");
    
    private static final EnumEntries<LogLevel> entries = EnumEntriesKt.enumEntries(values());
    private final String label;

    LogLevel(String str) {
        this.label = str;
    }

    @Override
    public String toString() {
        return this.label;
    }
}
