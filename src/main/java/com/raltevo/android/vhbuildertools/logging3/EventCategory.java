/*
 * Log event categories, each holding an upper-case code that toString returns in place of the
 * constant name; for example, ScanBarcode prints as SCAN_BARCODE and Default prints as DEFAULT.
 */
package com.raltevo.android.vhbuildertools.logging3;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum EventCategory {
    Auth("AUTH"),
    Notification("NOTIFICATION"),
    ScanBarcode("SCAN_BARCODE"),
    Reservation("RESERVATION"),
    UpdatePassenger("UPDATE_PASSENGER"),
    FeatureToggle("FEATURE_TOGGLE"),
    Default("DEFAULT");
    
    private static final EnumEntries<EventCategory> entries = EnumEntriesKt.enumEntries(values());
    /**
     * Set only by the constructor, so each constant's printed form is fixed by the literal next to
     * it.
     */
    private final String code;

    EventCategory(String str) {
        this.code = str;
    }

    @Override
    public String toString() {
        return this.code;
    }
}
