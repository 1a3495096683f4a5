/*
 * Stand-in for the Adobe Campaign Classic extension, which no registry serves here. It has only
 * the members the app calls (c and d under the short names their callers use): c hands on a
 * message's tracking identifiers, d takes them back, registerDevice enrols a device token for a
 * member with its opt-in data. It keeps what it is given in place of sending it.
 */
package com.adobe.marketing.mobile;

import java.util.LinkedHashMap;
import java.util.Map;

public final class CampaignClassic {
    public static final Class<?> EXTENSION = CampaignClassic.class;

    private static final Map<String, Object> identifiers = new LinkedHashMap<>();

    private static final Map<String, Map<String, Object>> devices = new LinkedHashMap<>();

    private CampaignClassic() {
    }

    public static synchronized void c(Map<String, ?> info) {
        identifiers.putAll(info);
    }

    public static synchronized void d(Map<String, ?> info) {
        identifiers.keySet().removeAll(info.keySet());
    }

    public static synchronized void registerDevice(String token, String userKey, Map<String, ?> additionalParameters) {
        Map<String, Object> entry = new LinkedHashMap<>(additionalParameters);
        entry.put("userKey", userKey);
        devices.put(token, entry);
    }
}
