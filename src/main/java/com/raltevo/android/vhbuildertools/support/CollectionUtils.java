package com.raltevo.android.vhbuildertools.support;

import java.util.Collection;
import java.util.Map;

/**
 * Utility class for collections operations.
 *
 */
public abstract class CollectionUtils {

    /**
     * Gets the value from the map with the given key or default if missing
     *
     * @param map          the map, may be null
     * @param key          lookup key
     * @param defaultValue value to return if key does not exist in map
     * @return value from map for the given key or defaultValue if not found
     */
    public static Object getOrDefault(Map map, String key, Object defaultValue) {

        final Object objVal;
        // A key mapped to null also yields defaultValue, and a null key returns it without calling
        // map.get.
        if (key != null && !isMapEmpty(map) && (objVal = map.get(key)) != null) {
            return objVal;
        }
        return defaultValue;
    }

    /**
     * Verifies if the map is null or empty
     *
     * @param map the map to check
     * @return true if map is null or empty, false if not
     */
    public static boolean isMapEmpty(Map map) {
        // Short-circuits, so a null map is never dereferenced; MapFormatter and getOrDefault rely
        // on this for null input.
        return map == null || map.isEmpty();
    }

    /**
     * Verifies if the collection is null or empty
     *
     * @param collection the collection to check
     * @return true if collection is null or empty, false if not
     */
    public static boolean isCollectionEmpty(Collection collection){
        return collection == null || collection.isEmpty();
    }
}
