/*
 * Lists the kinds of user interaction, from taps to impressions, success, dismiss and error, each
 * with a fixed lowercase hyphenated string that getValue returns through TealiumDataSource.
 */
package com.raltevo.android.vhbuildertools.analytics42;

import com.raltevo.android.vhbuildertools.tracking.TealiumDataSource;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ActionType implements TealiumDataSource {
    ROW_TAP("row-tap"),
    PRIMARY_CTA_TAP("primary-cta-tap"),
    SECONDARY_CTA_TAP("secondary-cta-tap"),
    CAROUSEL_ITEM_TAP("carousel-item-tap"),
    IMPRESSION("impression"),
    SUCCESS("success"),
    DISMISS("dismiss"),
    ERROR("error");


    /**
     * Kotlin EnumEntries view over values(), built once when the enum class loads.
     */
    private static final EnumEntries<ActionType> entries = EnumEntriesKt.enumEntries(values());
    private final String value;

    ActionType(String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }
}
