/*
 * Carries UI modeling settings: a blacklist regex, four timing values and a map of UIElementConfig
 * filters keyed by string. The class defines no constructor or setters and validates nothing, so
 * each getter can return null.
 */
package com.teltatec.signalssdk.model.pointer;

import com.raltevo.android.vhbuildertools.signals.SerializableField;

import java.io.Serializable;
import java.util.HashMap;

public class UIModelingConfig implements Serializable {
    private String blacklistRegex;

    private Long calcDelayMillis;

    private Long calcIntervalSeconds;

    private Long maxTtlMillis;

    private Long scrollingDelayMillis;

    @SerializableField(type = HashMap.class, value = UIElementConfig.class)
    private HashMap<String, UIElementConfig> uiElementFilters;

    public String getBlacklistRegex() {
        return blacklistRegex;
    }

    public Long getCalcDelayMillis() {
        return calcDelayMillis;
    }

    public Long getCalcIntervalSeconds() {
        return calcIntervalSeconds;
    }

    public Long getMaxTtlMillis() {
        return maxTtlMillis;
    }

    public Long getScrollingDelayMillis() {
        return scrollingDelayMillis;
    }

    /**
     * Returns the map itself rather than a copy, so changes a caller makes alter this
     * configuration's filters.
     */
    public HashMap<String, UIElementConfig> getUiElementFilters() {
        return uiElementFilters;
    }
}
