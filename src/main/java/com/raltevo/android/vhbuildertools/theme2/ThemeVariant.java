/*
 * Three theme variants carrying no data, declared as Normal, Inverse, Neutral.
 */
package com.raltevo.android.vhbuildertools.theme2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ThemeVariant {
    Normal,
    Inverse,
    Neutral;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
