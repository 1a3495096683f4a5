/*
 * Compact TypographySet whose styles are fixed once, when the class initializes. INSTANCE is built
 * first through an empty constructor, and then the static block assigns every style before any
 * getter can run. The getters return the stored TextStyle objects, so every caller gets the same
 * instances on every call.
 */
package com.raltevo.android.vhbuildertools.typography2;

import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import com.raltevo.android.vhbuildertools.theme.AppTypography;

public final class CompactTypography implements TypographySet {
    public static final CompactTypography INSTANCE = new CompactTypography();
    /**
     * Each static final style must be assigned exactly once in the static block; dropping or
     * repeating an assignment stops the class from compiling.
     */
    private static final TextStyle bodyLarge;
    private static final TextStyle bodyMedium;
    private static final TextStyle displayLarge;
    private static final TextStyle displayMedium;
    private static final TextStyle headlineLarge;
    private static final TextStyle headlineMedium;
    private static final TextStyle overline;
    private static final TextStyle titleLarge;
    private static final TextStyle titleSmall;

    private CompactTypography() {
    }

    static {
        // Most styles are taken from TypographyHolder. Only overline and bodyMedium are
        // rebuilt below with the tertiary font family.
        TypographyHolder typographyHolder = TypographyHolder.INSTANCE;
        displayLarge = typographyHolder.getDisplayLarge();
        displayMedium = typographyHolder.getDisplayMedium();
        headlineLarge = typographyHolder.getHeadlineLarge();
        headlineMedium = typographyHolder.getHeadlineMedium();
        titleLarge = typographyHolder.getTitleLarge();
        titleSmall = typographyHolder.getTitleSmall();
        // Here bodyLarge is copied from the holder, whereas ExpandedTypography builds it anew at
        // 14 and 20.
        bodyLarge = typographyHolder.getBodyLarge();
        FontFamily family = AppTypography.getTertiaryFontFamily();
        FontWeight.Companion companion = FontWeight.Companion;
        FontWeight semiBold = companion.getSemiBold();
        // overline is 10 sp semibold text on 22 sp lines, and it leaves the alignment
        // unspecified.
        overline = Typography2Kt.textStyle(10, semiBold, family, 22, false);
        FontFamily family2 = AppTypography.getTertiaryFontFamily();
        FontWeight normal = companion.getNormal();
        // Uses the same arguments as ExpandedTypography's bodyMedium, 12 and 16 with true, so both
        // sets build body-medium from matching values.
        bodyMedium = Typography2Kt.textStyle(12, normal, family2, 16, true);
    }

    @Override
    public TextStyle getBodyMedium() {
        return bodyMedium;
    }

    @Override
    public TextStyle getTitleLarge() {
        return titleLarge;
    }

    @Override
    public TextStyle getTitleSmall() {
        return titleSmall;
    }

    @Override
    public TextStyle getBodyLarge() {
        return bodyLarge;
    }
}
