/*
 * Enumerates four plan change values: UPGRADE, MAINTAIN, DOWNGRADE and NONE, in that order.
 */
package com.raltevo.android.vhbuildertools.plan;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PlanChange {
    UPGRADE,
    MAINTAIN,
    DOWNGRADE,
    NONE;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
