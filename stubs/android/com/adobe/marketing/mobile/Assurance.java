/*
 * Stand-in for the Adobe Experience Platform Mobile SDK (not served here): the Assurance extension, which the app only registers with MobileCore.
 */
package com.adobe.marketing.mobile;

public final class Assurance {
    public static final Class<?> EXTENSION = Assurance.class;

    private Assurance() {
    }
}
