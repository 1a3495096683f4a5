/*
 * Three load states, NONE, LOADING and SUCCESS, with no data attached.
 */
package com.raltevo.android.vhbuildertools.login2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LoadState {
    NONE,
    LOADING,
    SUCCESS;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
