/*
 * Stand-in for the Adobe Experience Platform Mobile SDK (not served here): the Analytics extension, which the app only registers with MobileCore.
 */
package com.adobe.marketing.mobile;

public final class Analytics {
    public static final Class<?> EXTENSION = Analytics.class;

    private Analytics() {
    }
}
