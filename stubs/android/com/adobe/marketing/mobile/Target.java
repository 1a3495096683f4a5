/*
 * Stand-in for the Adobe Experience Platform Mobile SDK (not served here): the Target extension, which the app only registers with MobileCore.
 */
package com.adobe.marketing.mobile;

public final class Target {
    public static final Class<?> EXTENSION = Target.class;

    private Target() {
    }
}
