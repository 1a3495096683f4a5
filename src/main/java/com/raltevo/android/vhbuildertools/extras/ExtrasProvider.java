package com.raltevo.android.vhbuildertools.extras;

/**
 * The extras of a design-system component (di2.AppComponent), shared by its compact and expanded
 * forms.
 */
public final class ExtrasProvider {
    public static final ExtrasProvider INSTANCE = new ExtrasProvider();

    private ExtrasProvider() {
    }
}
