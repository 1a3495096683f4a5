package com.raltevo.android.vhbuildertools.support;

import com.raltevo.android.vhbuildertools.logging.Logger;
import com.raltevo.android.vhbuildertools.logging.LoggerFactory;

import java.util.Map;

/**
 * Create string representation for json structure, in this case a map
 *
 */
public abstract class MapFormatter {

    public static final Logger LOGGER = LoggerFactory.getLogger(MapFormatter.class);

    /**
     * @param map Map to be transformed to a string representation
     * @return formatted string representation, or an empty string for a null or empty map
     */
    public static String format(Map map) {
        if (CollectionUtils.isMapEmpty(map)) {
            return "";
        }
        final StringBuilder sb = new StringBuilder();
        sb.append("{");
        for (Object objKey : map.keySet()) {
            // Keys and values go through String.valueOf, so nulls print as "null"; order follows
            // keySet().
            sb.append(objKey).append("=").append(map.get(objKey)).append(", ");
        }
        // The map is non-empty, so a trailing ", " always exists to cut, giving {a=1, b=2}.
        sb.delete(sb.length() - 2, sb.length()).append("}");
        return sb.toString();
    }
}
