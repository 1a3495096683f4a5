package com.raltevo.android.vhbuildertools.typography2;

import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.unit.TextUnitKt;

/**
 * A singleton whose styles are built once in the static initializer. Each getter returns the same
 * TextStyle instance on every call.
 */
public final class Typography2 implements TypographyTokens {
    public static final Typography2 INSTANCE = new Typography2();
    private static final TextStyle bodyLarge;
    private static final TextStyle bodyMedium;
    private static final TextStyle bodySmall;
    private static final TextStyle displayLarge;
    private static final TextStyle displayMedium;
    private static final TextStyle headlineLarge;
    private static final TextStyle headlineMedium;
    private static final TextStyle labelLarge;
    private static final TextStyle labelMedium;
    private static final TextStyle labelSmall;
    private static final TextStyle titleLarge;
    private static final TextStyle titleSmall;

    private Typography2() {
    }

    static {
        FontFamily family = AppTypography.getPrimaryFontFamily();
        FontWeight.Companion companion = FontWeight.Companion;
        FontWeight medium = companion.getMedium();
        TextAlign.Companion alignCompanion = TextAlign.Companion;
        // Every style here sets letter spacing to 0 sp and a line height larger than the font
        // size. For example, this style is 36 sp text on 45 sp lines, a ratio of 1.25.
        TextStyle textStyle = new TextStyle(0L, TextUnitKt.getSp(36), medium, null, null, family, null, TextUnitKt.getSp(0), null, null, null, 0L, null, null, null, alignCompanion.getLeft_e0LSkKk(), 0, TextUnitKt.getSp(45), null, null, null, 0, 0, null, 16613209, null);
        FontFamily family2 = AppTypography.getPrimaryFontFamily();
        FontWeight medium2 = companion.getMedium();
        TextStyle textStyle2 = new TextStyle(0L, TextUnitKt.getSp(27), medium2, null, null, family2, null, TextUnitKt.getSp(0), null, null, null, 0L, null, null, null, alignCompanion.getLeft_e0LSkKk(), 0, TextUnitKt.getSp(34), null, null, null, 0, 0, null, 16613209, null);
        FontFamily family3 = AppTypography.getPrimaryFontFamily();
        FontWeight medium3 = companion.getMedium();
        TextStyle textStyle3 = new TextStyle(0L, TextUnitKt.getSp(22), medium3, null, null, family3, null, TextUnitKt.getSp(0), null, null, null, 0L, null, null, null, alignCompanion.getLeft_e0LSkKk(), 0, TextUnitKt.getSp(28), null, null, null, 0, 0, null, 16613209, null);
        FontFamily family4 = AppTypography.getPrimaryFontFamily();
        FontWeight medium4 = companion.getMedium();
        TextStyle textStyle4 = new TextStyle(0L, TextUnitKt.getSp(18), medium4, null, null, family4, null, TextUnitKt.getSp(0), null, null, null, 0L, null, null, null, alignCompanion.getLeft_e0LSkKk(), 0, TextUnitKt.getSp(23), null, null, null, 0, 0, null, 16613209, null);
        FontFamily family5 = AppTypography.getPrimaryFontFamily();
        FontWeight medium5 = companion.getMedium();
        TextStyle textStyle5 = new TextStyle(0L, TextUnitKt.getSp(16), medium5, null, null, family5, null, TextUnitKt.getSp(0), null, null, null, 0L, null, null, null, alignCompanion.getLeft_e0LSkKk(), 0, TextUnitKt.getSp(20), null, null, null, 0, 0, null, 16613209, null);
        FontFamily family6 = AppTypography.getPrimaryFontFamily();
        FontWeight medium6 = companion.getMedium();
        TextStyle textStyle6 = new TextStyle(0L, TextUnitKt.getSp(13), medium6, null, null, family6, null, TextUnitKt.getSp(0), null, null, null, 0L, null, null, null, alignCompanion.getLeft_e0LSkKk(), 0, TextUnitKt.getSp(16), null, null, null, 0, 0, null, 16613209, null);
        // From bodyLarge onward the styles use the secondary font family. The display, headline
        // and title styles above use the primary family.
        FontFamily family7 = AppTypography.getSecondaryFontFamily();
        FontWeight normal = companion.getNormal();
        TextStyle textStyle7 = new TextStyle(0L, TextUnitKt.getSp(14), normal, null, null, family7, null, TextUnitKt.getSp(0), null, null, null, 0L, null, null, null, alignCompanion.getLeft_e0LSkKk(), 0, TextUnitKt.getSp(20), null, null, null, 0, 0, null, 16613209, null);
        FontFamily family8 = AppTypography.getSecondaryFontFamily();
        FontWeight medium7 = companion.getMedium();
        TextStyle textStyle8 = new TextStyle(0L, TextUnitKt.getSp(14), medium7, null, null, family8, null, TextUnitKt.getSp(0), null, null, null, 0L, null, null, null, alignCompanion.getLeft_e0LSkKk(), 0, TextUnitKt.getSp(20), null, null, null, 0, 0, null, 16613209, null);
        FontFamily family9 = AppTypography.getSecondaryFontFamily();
        FontWeight normal2 = companion.getNormal();
        // bodyMedium and labelMedium pass 0 as the alignment argument and use a different trailing
        // mask from the styles that pass Left. Change the argument and the mask together.
        TextStyle textStyle9 = new TextStyle(0L, TextUnitKt.getSp(12), normal2, null, null, family9, null, TextUnitKt.getSp(0), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(16), null, null, null, 0, 0, null, 16645977, null);
        FontFamily family10 = AppTypography.getSecondaryFontFamily();
        FontWeight medium8 = companion.getMedium();
        TextStyle textStyle10 = new TextStyle(0L, TextUnitKt.getSp(12), medium8, null, null, family10, null, TextUnitKt.getSp(0), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(16), null, null, null, 0, 0, null, 16645977, null);
        FontFamily family11 = AppTypography.getSecondaryFontFamily();
        FontWeight normal3 = companion.getNormal();
        TextStyle textStyle11 = new TextStyle(0L, TextUnitKt.getSp(10), normal3, null, null, family11, null, TextUnitKt.getSp(0), null, null, null, 0L, null, null, null, alignCompanion.getLeft_e0LSkKk(), 0, TextUnitKt.getSp(13), null, null, null, 0, 0, null, 16613209, null);
        // family12 and medium9 feed labelSmall, which is built last, directly in its assignment.
        FontFamily family12 = AppTypography.getSecondaryFontFamily();
        FontWeight medium9 = companion.getMedium();
        // Fields are matched by variable number, not by the order of the fields. textStyle7 is
        // bodyLarge, 8 is labelLarge, 9 is bodyMedium, 10 is labelMedium and 11 is bodySmall.
        displayLarge = textStyle;
        displayMedium = textStyle2;
        headlineLarge = textStyle3;
        headlineMedium = textStyle4;
        titleLarge = textStyle5;
        titleSmall = textStyle6;
        bodyLarge = textStyle7;
        labelLarge = textStyle8;
        bodyMedium = textStyle9;
        labelMedium = textStyle10;
        bodySmall = textStyle11;
        labelSmall = new TextStyle(0L, TextUnitKt.getSp(10), medium9, null, null, family12, null, TextUnitKt.getSp(0), null, null, null, 0L, null, null, null, alignCompanion.getLeft_e0LSkKk(), 0, TextUnitKt.getSp(13), null, null, null, 0, 0, null, 16613209, null);
    }

    @Override
    public TextStyle getDisplayMedium() {
        return displayMedium;
    }

    @Override
    public TextStyle getDisplayLarge() {
        return displayLarge;
    }

    @Override
    public TextStyle getBodyLarge() {
        return bodyLarge;
    }

    @Override
    public TextStyle getHeadlineMedium() {
        return headlineMedium;
    }

    @Override
    public TextStyle getHeadlineLarge() {
        return headlineLarge;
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
    public TextStyle getBodyMedium() {
        return bodyMedium;
    }

    /**
     * The label getters are not part of TypographyTokens, so callers can reach them only through
     * the concrete type.
     */
    public TextStyle getLabelLarge() {
        return labelLarge;
    }

    public TextStyle getLabelMedium() {
        return labelMedium;
    }

    public TextStyle getLabelSmall() {
        return labelSmall;
    }
}
