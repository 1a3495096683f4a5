/*
 * The three outcomes that RewardProgressCallable picks between from a reward progress fraction.
 */
package com.raltevo.android.vhbuildertools.prefetch;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RewardStatus {
    FIND_REWARD,
    BUY_POINTS,
    OTHER;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
