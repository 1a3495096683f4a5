/*
 * Static holder of two style pairs. The caption pair is built from two identical textStyle calls,
 * 10 over 13 in medium weight and the primary font family, and its initializer runs before the
 * static block. The label pair takes the holder's small label style first and its medium label
 * style second.
 */
package com.raltevo.android.vhbuildertools.typography2;

import androidx.compose.ui.text.font.FontWeight;
import com.raltevo.android.vhbuildertools.theme.AppTypography;

public abstract class TypographyStyles {
    private static final TextStylePair captionStyles = new TextStylePair(Typography2Kt.textStyle(10, FontWeight.Companion.getMedium(), AppTypography.getPrimaryFontFamily(), 13, true), Typography2Kt.textStyle(10, FontWeight.Companion.getMedium(), AppTypography.getPrimaryFontFamily(), 13, true));
    private static final TextStylePair labelStyles;

    public static final TextStylePair getLabelStyles() {
        return labelStyles;
    }

    public static final TextStylePair getCaptionStyles() {
        return captionStyles;
    }

    static {
        TypographyHolder typographyHolder = TypographyHolder.INSTANCE;
        labelStyles = new TextStylePair(typographyHolder.getLabelSmall(), typographyHolder.getLabelMedium());
    }
}
