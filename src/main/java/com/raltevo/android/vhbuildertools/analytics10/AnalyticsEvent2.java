package com.raltevo.android.vhbuildertools.analytics10;

import java.util.Map;

/**
 * An event of a feature with its type and attributes, sent as a New Relic custom event.
 */
public abstract class AnalyticsEvent2 extends AnalyticsEvent {
    public abstract AnalyticsEventType getType();

    public abstract FeatureEventType getFeatureIdentifier();

    public abstract Map<String, Object> getAttributes();
}
