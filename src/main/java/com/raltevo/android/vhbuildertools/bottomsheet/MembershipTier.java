/*
 * Membership tiers in ascending order, each holding an integer level equal to its position:
 * UNDEFINED is 0, RED 1, and so on up to VIP at 5.
 */
package com.raltevo.android.vhbuildertools.bottomsheet;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MembershipTier {
    UNDEFINED(0),
    RED(1),
    SILVER(2),
    GOLD(3),
    PLATINUM(4),
    VIP(5);

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    private final int level;

    MembershipTier(int level) {
        this.level = level;
    }

    public final int getLevel() {
        return this.level;
    }
}
