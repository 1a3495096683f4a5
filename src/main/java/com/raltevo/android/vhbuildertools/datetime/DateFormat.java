/*
 * Names the date and time pattern strings the app formats and parses with, and getFormat returns
 * the raw pattern text for a formatter to compile.
 */
package com.raltevo.android.vhbuildertools.datetime;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DateFormat {
    // XXX reads and writes the ISO offset (+11:00) in java.text and java.time alike.
    API("yyyy-MM-dd'T'HH:mm:ssXXX"),
    /**
     * This pattern is the same as yyyy_MM_dd, but the two constants stay distinct, so code that
     * compares enum values treats them apart.
     */
    VAIT_API("yyyy-MM-dd"),
    /**
     * The doubled single quote emits one literal apostrophe before the two-digit year.
     */
    ddMM_yy("dd MMM ''yy"),
    ddMM("dd MMM"),
    dd_MMMM_yyyy("dd MMMM yyyy"),
    dd_MMM_yyyy("dd MMM yyyy"),
    digitalCardAPIDateFormat("yyy-MM-dd"),
    ddDOTMMDOTyy("dd.MM.yy"),
    ddDOTMMDOTyyyy("dd.MM.yyyy"),
    /**
     * The Z here is a quoted literal, so no offset is written or parsed, and a time must already
     * be in UTC for the text to mean UTC.
     */
    API_UTC("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"),
    ddMMyy_SLASH("dd/MM/yy"),
    csvUpdatedAPI("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ"),
    yyyy_MM_dd("yyyy-MM-dd"),
    yyyy_MM_dd_hh_mm_ss("yyyy-MM-dd HH:mm:ss"),
    yyyy_MM_dd_hh_mm("yyyy-MM-dd HH:mm"),
    yyyyMMdd("yyyyMMdd");

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    private final String pattern;

    DateFormat(String pattern) {
        this.pattern = pattern;
    }

    public final String getFormat() {
        return this.pattern;
    }
}
