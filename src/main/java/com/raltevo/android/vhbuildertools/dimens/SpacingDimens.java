package com.raltevo.android.vhbuildertools.dimens;

import androidx.compose.ui.unit.Dp;

public final class SpacingDimens {

    public static final SpacingDimens INSTANCE;

    private static final float extraSmall;

    private static final float height;
    private static final float iconSmall;

    private static final float large;

    private static final float labelSize;

    private static final float medium;

    private static final float mediumSmall;

    private static final float small;

    private static final float smallIcon;

    private static final float textSize;

    private static final float tiny;

    private static final float tinySize;

    private static final float xxLarge;

    static {
        SpacingDimens spacingDimens = new SpacingDimens();
        INSTANCE = spacingDimens;
        // extraSmall to large form the scale 4, 8, 12, 16, 24 dp; xxLarge at 58 dp and tiny at 5
        // dp lie off that 4 dp grid.
        extraSmall = Dp.constructor_impl(4);
        small = Dp.constructor_impl(8);
        mediumSmall = Dp.constructor_impl(12);
        medium = Dp.constructor_impl(16);
        large = Dp.constructor_impl(24);
        xxLarge = Dp.constructor_impl(58);
        // textSize and labelSize are Dp, not sp, so these values carry no font scaling of their
        // own.
        textSize = Dp.constructor_impl(14);
        // iconSmall and smallIcon are both 7 dp but separate fields; changing one leaves the other
        // as is.
        iconSmall = Dp.constructor_impl(7);
        height = Dp.constructor_impl(20);
        labelSize = Dp.constructor_impl(14);
        smallIcon = Dp.constructor_impl(7);
        tinySize = Dp.constructor_impl(10);
        tiny = Dp.constructor_impl(5);
    }

    private SpacingDimens() {
    }

    public final float getHeight() {
        return height;
    }

    public final float getIconSmall() {
        return iconSmall;
    }

    public final float getLabelSize() {
        return labelSize;
    }

    public final float getLarge() {
        return large;
    }

    public final float getMedium() {
        return medium;
    }

    public final float getMediumSmall() {
        return mediumSmall;
    }

    public final float getSmall() {
        return small;
    }

    public final float getSmallIcon() {
        return smallIcon;
    }

    public final float getTextSize() {
        return textSize;
    }

    public final float getTiny() {
        return tiny;
    }

    public final float getXxLarge() {
        return xxLarge;
    }
}
