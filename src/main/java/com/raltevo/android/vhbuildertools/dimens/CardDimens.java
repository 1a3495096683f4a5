package com.raltevo.android.vhbuildertools.dimens;

import androidx.compose.ui.unit.Dp;

/**
 * Card spacing in dp; the 8 dp padding lays out as 16 px on a screen of density 2.0.
 */
public final class CardDimens {

    public static final CardDimens INSTANCE = new CardDimens();
    private static final float padding;
    private static final float width;

    static {
        padding = Dp.constructor_impl(8);
        width = Dp.constructor_impl(200);
    }

    private CardDimens() {
    }

    public final float getPadding() {
        return padding;
    }
}
