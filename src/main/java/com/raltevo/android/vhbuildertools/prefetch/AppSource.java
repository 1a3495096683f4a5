/*
 * Names two request sources, and each one carries a fixed app id string that is read through
 * getAppId.
 */
package com.raltevo.android.vhbuildertools.prefetch;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AppSource {
    DASHBOARD("vff-search-app-android"),
    PIN_TRIP("vff-pintrip-app-android")
    ;

    /**
     * Holds all constants as a Kotlin entries list, built once from values().
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    private final String appId;

    AppSource(String appId) {
        this.appId = appId;
    }

    public final String getAppId() {
        return this.appId;
    }
}
