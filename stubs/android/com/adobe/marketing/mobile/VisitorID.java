/*
 * Stand-in for the Adobe Experience Platform Mobile SDK (not served here): a visitor identifier's
 * authentication states.
 */
package com.adobe.marketing.mobile;

public final class VisitorID {
    public enum AuthenticationState {
        UNKNOWN,
        AUTHENTICATED,
        LOGGED_OUT
    }

    private VisitorID() {
    }
}
