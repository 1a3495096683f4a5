package com.raltevo.android.vhbuildertools.typography2

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.raltevo.android.vhbuildertools.theme.AppTypography

private fun style(size: Int, weight: FontWeight, family: FontFamily, lineHeight: Int, align: TextAlign = TextAlign.Left) =
    TextStyle(
        fontSize = size.sp,
        fontWeight = weight,
        fontFamily = family,
        letterSpacing = 0.sp,
        textAlign = align,
        lineHeight = lineHeight.sp,
    )

/** [style] for the Java type sets, which can't pass a TextAlign: Left, or unspecified when [alignLeft] is false. */
fun textStyle(size: Int, weight: FontWeight, family: FontFamily, lineHeight: Int, alignLeft: Boolean) =
    style(size, weight, family, lineHeight, if (alignLeft) TextAlign.Left else TextAlign.Unspecified)

/**
 * A singleton whose styles are built once. Each getter returns the same TextStyle instance on
 * every call. Every style sets letter spacing to 0 sp and a line height larger than the font size.
 * The display, headline and title styles use the primary family; from bodyLarge onward the styles
 * use the secondary family. bodyMedium and labelMedium leave the alignment unspecified.
 */
object Typography2 : TypographyTokens {
    override val displayLarge = style(36, FontWeight.Medium, AppTypography.primaryFontFamily, 45)
    override val displayMedium = style(27, FontWeight.Medium, AppTypography.primaryFontFamily, 34)
    override val headlineLarge = style(22, FontWeight.Medium, AppTypography.primaryFontFamily, 28)
    override val headlineMedium = style(18, FontWeight.Medium, AppTypography.primaryFontFamily, 23)
    override val titleLarge = style(16, FontWeight.Medium, AppTypography.primaryFontFamily, 20)
    override val titleSmall = style(13, FontWeight.Medium, AppTypography.primaryFontFamily, 16)
    override val bodyLarge = style(14, FontWeight.Normal, AppTypography.secondaryFontFamily, 20)
    val labelLarge = style(14, FontWeight.Medium, AppTypography.secondaryFontFamily, 20)
    override val bodyMedium = style(12, FontWeight.Normal, AppTypography.secondaryFontFamily, 16, TextAlign.Unspecified)
    val labelMedium = style(12, FontWeight.Medium, AppTypography.secondaryFontFamily, 16, TextAlign.Unspecified)
    val bodySmall = style(10, FontWeight.Normal, AppTypography.secondaryFontFamily, 13)
    val labelSmall = style(10, FontWeight.Medium, AppTypography.secondaryFontFamily, 13)
}

/** The style with each field it leaves unset taken from the default text style. */
fun TextStyle.withDefaults(): TextStyle = TextStyle.Default.merge(this)
