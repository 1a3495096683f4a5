/*
 * Enumerates two trip filters, each holding a fixed string key returned by getKey; entries keeps
 * the constants as a Kotlin EnumEntries list.
 */
package com.raltevo.android.vhbuildertools.home;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TripFilter {
    ALL_TRIPS("allTrips"),
    FLY_NOW("flyNow");

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    private final String key;

    TripFilter(String str) {
        this.key = str;
    }

    public final String getKey() {
        return this.key;
    }
}
