/*
 * Stand-in for the Adobe Experience Platform Mobile SDK (not served here): the UserProfile extension, which the app only registers with MobileCore.
 */
package com.adobe.marketing.mobile;

public final class UserProfile {
    public static final Class<?> EXTENSION = UserProfile.class;

    private UserProfile() {
    }
}
