/*
 * Names the four sides of a sheet as constants: LEFT, RIGHT, BOTTOM and TOP.
 */
package com.raltevo.android.vhbuildertools.bottomsheet;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Edge {
    LEFT,
    RIGHT,
    BOTTOM,
    TOP;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
