/*
 * Stand-in for the Adobe Experience Platform Mobile SDK (not served here): the Identity extension.
 * It keeps the identifiers that the app syncs instead of sending them to Adobe.
 */
package com.adobe.marketing.mobile;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Identity {
    public static final Class<?> EXTENSION = Identity.class;

    private static final Map<String, String> identifiers = new LinkedHashMap<>();
    private static final Map<String, VisitorID.AuthenticationState> states = new LinkedHashMap<>();

    private Identity() {
    }

    public static synchronized void syncIdentifier(String identifierType, String identifier, VisitorID.AuthenticationState authenticationState) {
        identifiers.put(identifierType, identifier);
        states.put(identifierType, authenticationState);
    }

    /** The identifier last synced under this type, or null. */
    public static synchronized String getIdentifier(String identifierType) {
        return identifiers.get(identifierType);
    }

    private static String experienceCloudId;

    /** Hands the callback this install's visitor id (made once, on first request). */
    public static void getExperienceCloudId(AdobeCallback<String> callback) {
        String id;
        synchronized (Identity.class) {
            if (experienceCloudId == null) {
                experienceCloudId = java.util.UUID.randomUUID().toString().replace("-", "");
            }
            id = experienceCloudId;
        }
        callback.call(id);
    }

    /** The authentication state last synced under this type, or null. */
    public static synchronized VisitorID.AuthenticationState getAuthenticationState(String identifierType) {
        return states.get(identifierType);
    }
}
