/*
 * Maps each app time zone choice to a java.time ZoneId, which is resolved once when the enum class
 * initializes and is then read with getZone.
 */
package com.raltevo.android.vhbuildertools.datetime;

import java.time.ZoneId;

import java.util.Objects;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AppTimeZone {
    /**
     * The device default is captured at class initialization, so a later change to the system zone
     * does not show up here.
     */
    SYSTEM_DEFAULT(
        Objects.requireNonNull(ZoneId.systemDefault(), "systemDefault(...) must not be null")
    ),
    UTC(
        Objects.requireNonNull(ZoneId.of("UTC"), "of(...) must not be null")
    ),
    AEST(
        Objects.requireNonNull(ZoneId.of("Australia/Brisbane"), "of(...) must not be null")
    ),
    UK(
        Objects.requireNonNull(ZoneId.of("Europe/London"), "of(...) must not be null")
    );

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    private final ZoneId zone;

    AppTimeZone(ZoneId zone) {
        this.zone = zone;
    }

    public final ZoneId getZone() {
        return this.zone;
    }
}
