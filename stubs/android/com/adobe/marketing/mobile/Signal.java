/*
 * Stand-in for the Adobe Experience Platform Mobile SDK (not served here): the Signal extension, which the app only registers with MobileCore.
 */
package com.adobe.marketing.mobile;

public final class Signal {
    public static final Class<?> EXTENSION = Signal.class;

    private Signal() {
    }
}
