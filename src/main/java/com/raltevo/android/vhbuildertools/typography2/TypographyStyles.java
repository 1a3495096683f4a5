package com.raltevo.android.vhbuildertools.typography2;

import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.unit.TextUnitKt;

public abstract class TypographyStyles {
    /**
     * The caption pair holds two equal styles that are built separately: 10 sp medium text,
     * primary family, 13 sp line height.
     */
    private static final TextStylePair captionStyles = new TextStylePair(new TextStyle(0L, TextUnitKt.getSp(10), FontWeight.Companion.getMedium(), null, null, AppTypography.getPrimaryFontFamily(), null, TextUnitKt.getSp(0), null, null, null, 0L, null, null, null, TextAlign.Companion.getLeft_e0LSkKk(), 0, TextUnitKt.getSp(13), null, null, null, 0, 0, null, 16613209, null), new TextStyle(0L, TextUnitKt.getSp(10), FontWeight.Companion.getMedium(), null, null, AppTypography.getPrimaryFontFamily(), null, TextUnitKt.getSp(0), null, null, null, 0L, null, null, null, TextAlign.Companion.getLeft_e0LSkKk(), 0, TextUnitKt.getSp(13), null, null, null, 0, 0, null, 16613209, null));
    private static final TextStylePair labelStyles;

    public static final TextStylePair getLabelStyles() {
        return labelStyles;
    }

    public static final TextStylePair getCaptionStyles() {
        return captionStyles;
    }

    static {
        // Reading TypographyHolder runs the Typography2 initializer first. labelSmall becomes the
        // first style of the pair and labelMedium the second.
        TypographyHolder typographyHolder = TypographyHolder.INSTANCE;
        labelStyles = new TextStylePair(typographyHolder.getLabelSmall(), typographyHolder.getLabelMedium());
    }
}
