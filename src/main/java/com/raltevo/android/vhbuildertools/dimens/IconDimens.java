package com.raltevo.android.vhbuildertools.dimens;

import androidx.compose.ui.unit.Dp;

public final class IconDimens {

    public static final IconDimens INSTANCE = new IconDimens();
    private static final float margin;

    static {
        // A 20 dp margin lays out as 60 px at density 3.0.
        margin = Dp.constructor_impl(20);
    }

    private IconDimens() {
    }

    public final float getMargin() {
        return margin;
    }
}
