/*
 * Two-valued state, open or closed, with a Kotlin entries list built once from values() when the
 * class loads.
 */
package com.raltevo.android.vhbuildertools.base3;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PanelState {
    OPEN,
    CLOSED;

    private static final EnumEntries entries;

    static {
        entries = EnumEntriesKt.enumEntries(values());
    }
}
