package com.raltevo.android.vhbuildertools.dimens;

import androidx.compose.ui.unit.Dp;

/**
 * Holds a zero dp value for layouts that need an explicit zero.
 */
public final class ZeroDimens {

    public static final ZeroDimens INSTANCE = new ZeroDimens();
    private static final float zero;

    static {
        // Raw float of Dp zero, 0f; it stays zero at any screen density.
        zero = Dp.constructor_impl(0);
    }

    private ZeroDimens() {
    }

    public final float getZero() {
        return zero;
    }
}
