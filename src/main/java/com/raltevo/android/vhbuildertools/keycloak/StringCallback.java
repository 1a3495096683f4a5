/*
 * Declares callbacks for a string event, a per-key permission check and a removed token.
 */
package com.raltevo.android.vhbuildertools.keycloak;

public interface StringCallback {

    void onEvent(String value);

    boolean isAllowed(String key);

    void onRemoved(String removedToken);
}
