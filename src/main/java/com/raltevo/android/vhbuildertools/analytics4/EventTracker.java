/*
 * Contract for recording events as string key-value maps, plus a flush call.
 */
package com.raltevo.android.vhbuildertools.analytics4;

import java.util.Map;

public interface EventTracker {
    void flush();

    void track(Map<String, String> map);
}
