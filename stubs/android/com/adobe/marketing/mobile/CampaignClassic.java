/*
 * Stand-in for the Adobe Campaign Classic extension, which no registry serves here. It has only
 * the two members the app calls (under the short names its callers use): c hands on a message's
 * tracking identifiers, d takes them back. It keeps the identifiers in place of sending them.
 */
package com.adobe.marketing.mobile;

import java.util.LinkedHashMap;
import java.util.Map;

public final class CampaignClassic {
    public static final Class<?> EXTENSION = CampaignClassic.class;

    private static final Map<String, Object> identifiers = new LinkedHashMap<>();

    private CampaignClassic() {
    }

    public static synchronized void c(Map<String, ?> info) {
        identifiers.putAll(info);
    }

    public static synchronized void d(Map<String, ?> info) {
        identifiers.keySet().removeAll(info.keySet());
    }
}
