/*
 * Enumerates two view target kinds, Link and View, each carrying the lowercase string that
 * getValue returns.
 */
package com.raltevo.android.vhbuildertools.analytics42;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ViewTarget {
    Link("link"),
    View("view");


    private static final EnumEntries<ViewTarget> entries = EnumEntriesKt.enumEntries(values());
    private final String value;

    ViewTarget(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }

}
