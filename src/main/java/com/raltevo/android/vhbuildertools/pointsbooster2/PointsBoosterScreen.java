/*
 * Lists four screens, the second argument of PointsBoosterNavigator.navigate; entries keeps them
 * as a Kotlin EnumEntries list.
 */
package com.raltevo.android.vhbuildertools.pointsbooster2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PointsBoosterScreen {
    HOME,
    EXPLORE_PIN_TRIP,
    TRIP_DETAILS,
    TRANSACTION_HISTORY;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
