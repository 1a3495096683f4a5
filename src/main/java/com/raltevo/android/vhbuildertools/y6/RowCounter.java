/*
 * Delegates to MapCounter.count for a non-null map and returns -1 when the map is null.
 */
package com.raltevo.android.vhbuildertools.y6;

import java.util.Map;

public abstract class RowCounter {
    public static final long countMatches(Map payload, String[] keys) {
        return payload != null ? MapCounter.count(payload, keys) : -1L;
    }
}
