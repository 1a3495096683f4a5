package com.raltevo.android.vhbuildertools.analytics8;

import java.util.Map;

public interface AnalyticsTracker {
    void flush();

    /**
     * Attributes map text to text, so callers must turn numbers and flags into strings.
     */
    void trackAction(String name, String action, Map<String, String> attributes);

    void trackEvent(String name, Map<String, String> attributes);

    void trackScreen(String screenName);
}
