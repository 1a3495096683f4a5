/*
 * Stand-in for the Adobe Experience Platform Mobile SDK (not served here): the Lifecycle extension, which the app only registers with MobileCore.
 */
package com.adobe.marketing.mobile;

public final class Lifecycle {
    public static final Class<?> EXTENSION = Lifecycle.class;

    private Lifecycle() {
    }
}
