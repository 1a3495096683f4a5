/*
 * Static holder for one volatile placeholder instance, created at class load and not reassigned by
 * any method here.
 */
package com.raltevo.android.vhbuildertools.identifier;

public abstract class ServiceHolder {

    private static volatile Placeholder instance = new PlaceholderImpl();

    // Intentionally does nothing.
    public static void reset() {
    }

    // Intentionally does nothing.
    public static void setMode(final int mode) {
    }
}
