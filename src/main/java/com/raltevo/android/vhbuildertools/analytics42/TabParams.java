/*
 * Keeps one shared map per tab, each holding a single tab_selected entry with the tab's name. The
 * getters on the singleton instance return the same static maps rather than copies.
 */
package com.raltevo.android.vhbuildertools.analytics42;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class TabParams {
    public static final TabParams instance = new TabParams();
    /**
     * Each map is mutable and shared by every caller, so a change made through one getter is seen
     * by all later readers.
     */
    public static final Map<String, String> homeParams = MapsKt.mutableMapOf(
            TuplesKt.to("tab_selected", "home")
    );
    public static final Map<String, String> exploreParams = MapsKt.mutableMapOf(
            TuplesKt.to("tab_selected", "explore")
    );
    public static final Map<String, String> settingsParams = MapsKt.mutableMapOf(
            TuplesKt.to("tab_selected", "settings")
    );
    public static final Map<String, String> offersParams = MapsKt.mutableMapOf(
            TuplesKt.to("tab_selected", "offers")
    );

    private TabParams() {
    }

    public final Map<String, String> getExploreParams() {
        return exploreParams;
    }

    public final Map<String, String> getOffersParams() {
        return offersParams;
    }

    public final Map<String, String> getSettingsParams() {
        return settingsParams;
    }

    public final Map<String, String> getHomeParams() {
        return homeParams;
    }
}
