/*
 * Enumerates feature flags, each pairing a human-readable description with a string key. ENTRIES
 * is built once from values() at class initialisation, so getEntries returns the same Kotlin
 * EnumEntries list in declaration order on every call.
 */
package com.raltevo.android.vhbuildertools.developeroptions;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum FeatureFlag {
    APP_DOWNLOAD_100_BONUS_POINTS("App download bonus points", "appDownloadBonusPoints"),
    CIAM("Login With Ping", "IS_CIAM_ENABLED"),
    REJIG_APP_HEADER("Rejig App Header", "rejigAppHeader"),
    WRANGLER("Wrangler", "wrangler"),
    EARN_TAB_ENABLED("Earn Tab Enabled", "earnTabEnabled"),
    SHOW_XMAS_STATUS_ICON("Show Xmas status icon", "showXmasStatusIcon"),
    SHOW_EASTER_PROFILE_ICON("Show Easter status icon", "showEasterBunnyAccountIcon"),
    JOIN_TRACE("Tealium Trace", "tealiumTraceEnabled"),
    PWP_MARKETING_PERMISSION ("PWP Marketing opted in", "PwpOptedIn"),
    ;
    private static final EnumEntries<FeatureFlag> ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String key;
    private final String description;

    /**
     * Arguments arrive description first, key second, the reverse of the field declarations; a new
     * constant written with them swapped would make getKey and getDescription return each other's
     * text.
     */
    FeatureFlag(String descr, String key) {
        this.description = descr;
        this.key = key;
    }

    public static EnumEntries<FeatureFlag> getEntries() {
        return ENTRIES;
    }

    public final String getKey() {
        return key;
    }

    public final String getDescription() {
        return description;
    }
}
