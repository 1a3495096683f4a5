/*
 * Stand-in for the Adobe Experience Platform Mobile SDK (not served here): the Audience extension, which the app only registers with MobileCore.
 */
package com.adobe.marketing.mobile;

public final class Audience {
    public static final Class<?> EXTENSION = Audience.class;

    private Audience() {
    }
}
