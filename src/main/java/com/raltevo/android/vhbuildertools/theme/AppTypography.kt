/*
 * Defines the app's Compose Material type scale. The h1 to h6, body1, body2 and caption styles all
 * use one primary font at Medium weight, left-aligned, with headings stepping down from 36sp to
 * 13sp. A six-weight brand family is applied only through withBrandFont. The extension functions
 * return restyled copies of any TextStyle, and the AppTypography object exposes the scale, the
 * families and those helpers under one name.
 */
package com.raltevo.android.vhbuildertools.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.sp
import com.raltevo.android.vhbuildertools.resources.ResourceIds

/**
 * Holds one Font with the default weight, so every style using this family draws from that single
 * font file whatever weight it asks for.
 */
private val primaryFontFamily = FontFamily(
    Font(ResourceIds.primaryFont),
)
/**
 * Has one font per weight from ExtraLight to ExtraBold, and Compose picks among them by the
 * style's fontWeight; Medium, which every style here uses, has no entry of its own.
 */
private val brandFontFamily = FontFamily(
    Font(ResourceIds.brandExtraLight, FontWeight.ExtraLight),
    Font(ResourceIds.brandLight, FontWeight.Light),
    Font(ResourceIds.brandRegular, FontWeight.Normal),
    Font(ResourceIds.brandSemiBold, FontWeight.SemiBold),
    Font(ResourceIds.brandBold, FontWeight.Bold),
    Font(ResourceIds.brandExtraBold, FontWeight.ExtraBold),
)
/**
 * Line heights are fixed sp values rather than multiples of the size; for example, 36sp text on a
 * 45sp line gives a ratio of 1.25.
 */
private val h1Style = TextStyle(
    fontSize = 36.sp,
    fontWeight = FontWeight.Medium,
    fontFamily = primaryFontFamily,
    lineHeight = TextUnit(45f, TextUnitType.Sp),
    textAlign = TextAlign.Left,
)

private val h2Style = TextStyle(
    fontSize = 27.sp,
    fontWeight = FontWeight.Medium,
    fontFamily = primaryFontFamily,
    lineHeight = TextUnit(34f, TextUnitType.Sp),
    textAlign = TextAlign.Left,
)

private val h3Style = TextStyle(
    fontSize = 22.sp,
    fontWeight = FontWeight.Medium,
    fontFamily = primaryFontFamily,
    lineHeight = TextUnit(28f, TextUnitType.Sp),
    textAlign = TextAlign.Left,
)

private val h4Style = TextStyle(
    fontSize = 18.sp,
    fontWeight = FontWeight.Medium,
    fontFamily = primaryFontFamily,
    lineHeight = TextUnit(23f, TextUnitType.Sp),
    textAlign = TextAlign.Left,
)

private val h5Style = TextStyle(
    fontSize = 16.sp,
    fontWeight = FontWeight.Medium,
    fontFamily = primaryFontFamily,
    lineHeight = TextUnit(20f, TextUnitType.Sp),
    textAlign = TextAlign.Left,
)

private val h6Style = TextStyle(
    fontSize = 13.sp,
    fontWeight = FontWeight.Medium,
    fontFamily = primaryFontFamily,
    lineHeight = TextUnit(16f, TextUnitType.Sp),
    textAlign = TextAlign.Left,
)

private val body1Style = TextStyle(
    fontSize = 14.sp,
    fontWeight = FontWeight.Medium,
    fontFamily = primaryFontFamily,
    lineHeight = TextUnit(20f, TextUnitType.Sp),
    textAlign = TextAlign.Left,
)

private val body2Style = TextStyle(
    fontSize = 10.sp,
    fontWeight = FontWeight.Medium,
    fontFamily = primaryFontFamily,
    lineHeight = TextUnit(22f, TextUnitType.Sp),
    textAlign = TextAlign.Left,
)

private val captionStyle = TextStyle(
    fontSize = 12.sp,
    fontWeight = FontWeight.Medium,
    fontFamily = primaryFontFamily,
    lineHeight = TextUnit(16f, TextUnitType.Sp),
    textAlign = TextAlign.Left,
)


/**
 * Material Typography slots not passed here (subtitle1, subtitle2, button and overline) keep the
 * library's default styles.
 */
val typography = Typography(
    h1 = h1Style,
    h2 = h2Style,
    h3 = h3Style,
    h4 = h4Style,
    h5 = h5Style,
    h6 = h6Style,
    body1 = body1Style,
    body2 = body2Style,
    caption = captionStyle
)

/**
 * copy keeps every other field of the receiver, so h3.toBold() gives 22sp Bold text with h3's
 * family and line height, and the original style is left unchanged.
 */
fun TextStyle.toBold(): TextStyle = copy(fontWeight = FontWeight.Bold)

/**
 * Only the family changes, so the receiver's weight still decides which brand font is drawn; for
 * example, toBold().withBrandFont() uses the Bold file.
 */
fun TextStyle.withBrandFont(): TextStyle {
    return copy(fontFamily = brandFontFamily)
}

fun TextStyle.toSemiBold(): TextStyle = copy(fontWeight = FontWeight.SemiBold)

/**
 * The type scale above under one name, for callers that reach it as AppTypography (Java callers
 * through static getters).
 */
object AppTypography {
    // The fully qualified name reaches the top-level value, because the plain name inside this
    // object would resolve to this same property and call itself.
    @JvmStatic
    val typography: Typography get() = com.raltevo.android.vhbuildertools.theme.typography
    @JvmStatic
    val primaryFontFamily: FontFamily get() = com.raltevo.android.vhbuildertools.theme.primaryFontFamily
    // secondaryFontFamily and tertiaryFontFamily both return the same brand family object.
    @JvmStatic
    val secondaryFontFamily: FontFamily get() = brandFontFamily
    @JvmStatic
    val tertiaryFontFamily: FontFamily get() = brandFontFamily
    // Without @JvmStatic, this getter and the style getters below are reached from Java through
    // AppTypography.INSTANCE. Inside the object, primaryFontFamily and typography resolve to the
    // object's own properties.
    val fontFamily: FontFamily get() = primaryFontFamily
    val h3 get() = typography.h3
    val h5 get() = typography.h5
    val h6 get() = typography.h6
    val body1 get() = typography.body1
    val caption get() = typography.caption

    @JvmStatic
    fun toBold(style: TextStyle): TextStyle = style.toBold()
    @JvmStatic
    fun toSemiBold(style: TextStyle): TextStyle = style.toSemiBold()
    @JvmStatic
    fun withBrandFont(style: TextStyle): TextStyle = style.withBrandFont()
}
