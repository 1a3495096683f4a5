package com.raltevo.android.vhbuildertools.dimens;

import androidx.compose.ui.unit.Dp;

public final class LayoutDimens {

    public static final LayoutDimens INSTANCE;
    private static final float borderWidth;
    private static final float buttonHeight;
    private static final float cardWidth;
    private static final float chipHeight;
    private static final float gap;
    private static final float iconSize;
    private static final float imageSize;
    private static final float maxWidth;
    private static final float rowHeight;

    static {
        // INSTANCE is assigned before the dimensions, but the empty constructor reads none of
        // them, so that order has no effect.
        LayoutDimens layoutDimens = new LayoutDimens();
        INSTANCE = layoutDimens;
        cardWidth = Dp.constructor_impl(210);
        imageSize = Dp.constructor_impl(120);
        gap = Dp.constructor_impl(16);
        rowHeight = Dp.constructor_impl(100);
        // buttonHeight and iconSize (both 48 dp) are independent fields, as are imageSize and
        // maxWidth (both 120 dp); editing one leaves its twin unchanged.
        buttonHeight = Dp.constructor_impl(48);
        iconSize = Dp.constructor_impl(48);
        borderWidth = Dp.constructor_impl(2);
        maxWidth = Dp.constructor_impl(120);
        chipHeight = Dp.constructor_impl(36);
    }

    private LayoutDimens() {
    }

    public final float getBorderWidth() {
        return borderWidth;
    }

    public final float getButtonHeight() {
        return buttonHeight;
    }

    public final float getGap() {
        return gap;
    }

    public final float getIconSize() {
        return iconSize;
    }

    public final float getImageSize() {
        return imageSize;
    }

    public final float getMaxWidth() {
        return maxWidth;
    }
}
