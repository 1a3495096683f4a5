package com.raltevo.android.vhbuildertools.datetime;

import com.raltevo.android.vhbuildertools.px.r;

import java.util.Objects;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Every zone is resolved once, when the enum is first loaded; a null result throws
 * NullPointerException there and the whole enum fails to initialise.
 */
public enum AppTimeZone {
    SYSTEM_DEFAULT(
        Objects.requireNonNull(r.x(), "systemDefault(...) must not be null")
    ),
    UTC(
        Objects.requireNonNull(r.u("UTC"), "of(...) must not be null")
    ),
    AEST(
        Objects.requireNonNull(r.u("Australia/Brisbane"), "of(...) must not be null")
    ),
    UK(
        Objects.requireNonNull(r.u("Europe/London"), "of(...) must not be null")
    );

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    private final r zone;

    AppTimeZone(r zone) {
        this.zone = zone;
    }

    public final r getZone() {
        return this.zone;
    }
}
