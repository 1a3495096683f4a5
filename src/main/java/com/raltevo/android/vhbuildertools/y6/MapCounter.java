package com.raltevo.android.vhbuildertools.y6;

import java.util.Map;

/** Counts the keys of a list that a payload holds. */
abstract class MapCounter {
    static long count(Map payload, String[] keys) {
        long count = 0;
        for (String key : keys) {
            if (payload.containsKey(key)) {
                count++;
            }
        }
        return count;
    }
}
