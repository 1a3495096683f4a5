/*
 * Expanded TypographySet, resolved once at class initialization. Display, headline and title
 * styles are copied from TypographyHolder. bodyLarge, bodyMedium and overline are each built by a
 * separate textStyle call on the tertiary font family. The getters hand out the stored TextStyle
 * objects, so every caller shares the same instances.
 */
package com.raltevo.android.vhbuildertools.typography2;

import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import com.raltevo.android.vhbuildertools.theme.AppTypography;

public final class ExpandedTypography implements TypographySet {
    /**
     * Created before the static block runs; its empty constructor reads no style, so the fields
     * that are still unset do no harm.
     */
    public static final ExpandedTypography INSTANCE = new ExpandedTypography();
    /**
     * Each static final style must be assigned exactly once in the static block, or the class will
     * not compile.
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

    private ExpandedTypography() {
    }

    static {
        TypographyHolder typographyHolder = TypographyHolder.INSTANCE;
        displayLarge = typographyHolder.getDisplayLarge();
        displayMedium = typographyHolder.getDisplayMedium();
        headlineLarge = typographyHolder.getHeadlineLarge();
        headlineMedium = typographyHolder.getHeadlineMedium();
        titleLarge = typographyHolder.getTitleLarge();
        titleSmall = typographyHolder.getTitleSmall();
        FontFamily family = AppTypography.getTertiaryFontFamily();
        FontWeight.Companion companion = FontWeight.Companion;
        FontWeight normal = companion.getNormal();
        // bodyLarge is 14 over 20 with true as the last argument, one step above bodyMedium's 12
        // over 16.
        bodyLarge = Typography2Kt.textStyle(14, normal, family, 20, true);
        FontFamily family2 = AppTypography.getTertiaryFontFamily();
        FontWeight semiBold = companion.getSemiBold();
        // overline leaves the alignment unspecified, unlike the two body styles, which pass
        // Left.
        overline = Typography2Kt.textStyle(10, semiBold, family2, 22, false);
        FontFamily family3 = AppTypography.getTertiaryFontFamily();
        FontWeight normal2 = companion.getNormal();
        bodyMedium = Typography2Kt.textStyle(12, normal2, family3, 16, true);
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
