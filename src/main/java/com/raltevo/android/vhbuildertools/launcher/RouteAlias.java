/*
 * Pairs each route alias with a fully qualified activity class name string, which getComponentName
 * returns for callers that build component references.
 */
package com.raltevo.android.vhbuildertools.launcher;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RouteAlias {
    /**
     * This is the base RouteActivity name, and the other non-empty entries use the same prefix
     * with an alias suffix.
     */
    VELOCITY(
        "com.mivazo.frequentflyer.navigation.RouteActivity"
    ),
    PRIDE(
        "com.mivazo.frequentflyer.navigation.RouteActivity_PrideAlias"
    ),
    HEADER(
        ""
    ),
    RED(
        "com.mivazo.frequentflyer.navigation.RouteActivity_RedAlias"
    ),
    SILVER(
        "com.mivazo.frequentflyer.navigation.RouteActivity_SilverAlias"
    ),
    GOLD(
        "com.mivazo.frequentflyer.navigation.RouteActivity_GoldAlias"
    ),
    PLATINUM(
        "com.mivazo.frequentflyer.navigation.RouteActivity_PlatinumAlias"
    );

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    private final String componentName;

    RouteAlias(String componentName) {
        this.componentName = componentName;
    }

    public final String getComponentName() {
        return this.componentName;
    }
}
