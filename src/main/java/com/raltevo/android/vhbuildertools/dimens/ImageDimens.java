package com.raltevo.android.vhbuildertools.dimens;

import androidx.compose.ui.unit.Dp;

public final class ImageDimens {

    public static final ImageDimens INSTANCE;
    private static final float height;
    private static final float imageWidth;
    private static final float padding;

    static {
        // A width of 160 dp and a height of 60 dp give an 8:3 shape; changing only one of them
        // changes that ratio.
        ImageDimens imageDimens = new ImageDimens();
        INSTANCE = imageDimens;
        imageWidth = Dp.constructor_impl(160);
        padding = Dp.constructor_impl(12);
        height = Dp.constructor_impl(60);
    }

    private ImageDimens() {
    }

    public final float getHeight() {
        return height;
    }

    public final float getImageWidth() {
        return imageWidth;
    }

    public final float getPadding() {
        return padding;
    }
}
