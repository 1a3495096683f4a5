/*
 * Two access modes, API or LOCAL, with the constants also kept in a Kotlin EnumEntries list.
 */
package com.raltevo.android.vhbuildertools.onboarding3;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AccessMode {
    API,
    LOCAL;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
