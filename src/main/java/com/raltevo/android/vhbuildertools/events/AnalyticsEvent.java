package com.raltevo.android.vhbuildertools.events;

import java.util.Map;

/**
 * A named event of the recorder's own log with its data.
 */
public class AnalyticsEvent {
    public final String name;
    public final Map<String, Object> data;

    public AnalyticsEvent(String name, Map<String, Object> data) {
        this.name = name;
        this.data = data;
    }

    public Object get(String key) {
        return data.get(key);
    }
}
