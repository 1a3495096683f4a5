package com.raltevo.android.vhbuildertools.typography2;

import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.unit.TextUnitKt;

public final class ExpandedTypography implements TypographySet {
    public static final ExpandedTypography INSTANCE = new ExpandedTypography();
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
        // The display, headline and title styles come through TypographyHolder, so they are the
        // same objects as in Typography2.
        TypographyHolder typographyHolder = TypographyHolder.INSTANCE;
        displayLarge = typographyHolder.getDisplayLarge();
        displayMedium = typographyHolder.getDisplayMedium();
        headlineLarge = typographyHolder.getHeadlineLarge();
        headlineMedium = typographyHolder.getHeadlineMedium();
        titleLarge = typographyHolder.getTitleLarge();
        titleSmall = typographyHolder.getTitleSmall();
        // bodyLarge, overline and bodyMedium are rebuilt with the tertiary family. Their sizes
        // match Typography2; for example, bodyLarge is 14 sp on 20 sp lines.
        FontFamily family = AppTypography.getTertiaryFontFamily();
        FontWeight.Companion companion = FontWeight.Companion;
        FontWeight normal = companion.getNormal();
        TextAlign.Companion alignCompanion = TextAlign.Companion;
        bodyLarge = new TextStyle(0L, TextUnitKt.getSp(14), normal, null, null, family, null, TextUnitKt.getSp(0), null, null, null, 0L, null, null, null, alignCompanion.getLeft_e0LSkKk(), 0, TextUnitKt.getSp(20), null, null, null, 0, 0, null, 16613209, null);
        FontFamily family2 = AppTypography.getTertiaryFontFamily();
        FontWeight semiBold = companion.getSemiBold();
        // overline passes 0 as the alignment argument, unlike the two body styles, which pass
        // Left.
        overline = new TextStyle(0L, TextUnitKt.getSp(10), semiBold, null, null, family2, null, TextUnitKt.getSp(0), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(22), null, null, null, 0, 0, null, 16645977, null);
        FontFamily family3 = AppTypography.getTertiaryFontFamily();
        FontWeight normal2 = companion.getNormal();
        bodyMedium = new TextStyle(0L, TextUnitKt.getSp(12), normal2, null, null, family3, null, TextUnitKt.getSp(0), null, null, null, 0L, null, null, null, alignCompanion.getLeft_e0LSkKk(), 0, TextUnitKt.getSp(16), null, null, null, 0, 0, null, 16613209, null);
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
