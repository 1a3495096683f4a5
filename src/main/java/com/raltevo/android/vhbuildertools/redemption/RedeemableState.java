/*
 * Three redemption states, with entries holding the Kotlin EnumEntries view of values().
 */
package com.raltevo.android.vhbuildertools.redemption;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RedeemableState {
    NO_CARD, NOTHING_REDEEMABLE, REDEEMABLE;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
