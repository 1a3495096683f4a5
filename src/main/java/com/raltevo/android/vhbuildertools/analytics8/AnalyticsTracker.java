/*
 * Declares the contract for recording screens, events and named actions with attribute maps, plus
 * flushing.
 */
package com.raltevo.android.vhbuildertools.analytics8;

import java.util.Map;

public interface AnalyticsTracker {
    void flush();

    void trackAction(String name, String action, Map<String, Object> attributes);

    void trackEvent(String name, Map<String, Object> attributes);

    void trackScreen(String screenName);
}
