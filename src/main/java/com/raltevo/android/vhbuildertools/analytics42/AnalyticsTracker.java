/*
 * Declares the contract for an analytics tracker, covering its lifecycle, user and screen context,
 * and action and event reporting. The short trackAction and trackAnalyticEvent overloads pass
 * through Defaults, which fills omitted arguments from a bit mask before calling the full-argument
 * abstract overloads, so an implementation supplies only those.
 */
package com.raltevo.android.vhbuildertools.analytics42;

import java.util.Map;

import kotlin.collections.MapsKt;

public interface AnalyticsTracker {

    void clear();

    void flush();

    void flushEvent(String eventName);

    void init();

    void setPreference(String membershipNumber, boolean authenticated);

    void setScreenName(String screenName);

    void start();

    void stop();

    void trackAction(String buttonId, String buttonName, Map<String, Object> additionalParams, boolean skipHit);

    default void trackAction(String buttonId, String buttonName) {
        // Mask 12 sets bits 4 and 8, so the params become an empty map and skipHit becomes true,
        // whatever false is passed here.
        Defaults.trackAction(this, buttonId, buttonName, null, false, 12, null);
    }

    default void trackAction(String buttonId, String buttonName, Map<String, ?> additionalParams) {
        // Mask 8 sets only the skipHit bit: the caller's params pass through unchanged and skipHit
        // becomes true.
        Defaults.trackAction(this, buttonId, buttonName, additionalParams, false, 8, null);
    }

    void trackAnalyticEvent(AnalyticEvent analyticEvent, boolean skipHit);

    /** Sends one user action, built as an AnalyticEvent. */
    default void trackAction(AnalyticEvent action) {
        trackAnalyticEvent(action);
    }

    default void trackAnalyticEvent(AnalyticEvent analyticEvent) {
        // Mask 2 forces skipHit to false.
        Defaults.trackAnalyticEvent(this, analyticEvent, false, 2, null);
    }

    void trackScreen(String screenName);

    abstract class Defaults {
        @SuppressWarnings("unchecked")
        public static void trackAction(AnalyticsTracker thiz, String buttonId, String buttonName, Map<String, ?> additionalParams, boolean skipHit, int mask, Object o) {
            // The trailing Object must be null; any other value throws before the tracker is
            // called.
            if (o != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: trackAction");
            }
            thiz.trackAction(buttonId, buttonName, ((mask & 4) != 0) ? MapsKt.emptyMap() : (Map<String, Object>) additionalParams, ((mask & 8) != 0) ? true : skipHit);
        }

        public static void trackAnalyticEvent(AnalyticsTracker thiz, AnalyticEvent analyticEvent, boolean skipHit, int mask, Object o) {
            if (o != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: trackAnalyticEvent");
            }
            thiz.trackAnalyticEvent(analyticEvent, ((mask & 2) != 0) ? false : skipHit);
        }
    }
}
