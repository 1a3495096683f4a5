/*
 * Two onboarding page kinds, also the first argument of PointsBoosterNavigator.navigate; entries
 * lists them via Kotlin EnumEntries.
 */
package com.raltevo.android.vhbuildertools.pointsbooster2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum OnboardingPage {
    ONBOARDING,
    WEBVIEW;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
