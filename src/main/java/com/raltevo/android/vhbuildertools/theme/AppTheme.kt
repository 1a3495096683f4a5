/*
 * Groups fixed design values into nested objects, often reachable under several names: spacing and
 * spacings share one object, as do dimens, dimensions, sizes and borders, and functions such as
 * colors() return the properties' values. Spacing's aliases and Typography's variants derive from
 * base tokens, so editing a base value moves everything built on it.
 */
package com.raltevo.android.vhbuildertools.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.raltevo.android.vhbuildertools.buttons.ButtonStyle
import com.raltevo.android.vhbuildertools.dimens.BannerSpacing
import com.raltevo.android.vhbuildertools.palette.ButtonPalette
import com.raltevo.android.vhbuildertools.theme2.ThemeVariant

/**
 * The design system's tokens: colours, spacing, shapes and text styles that the Compose screens
 * read directly, on the 4 dp grid of SpacingDimens and the colours of ThemeColors.
 */
object AppTheme {
    val defaultScheme: ThemeVariant = ThemeVariant.Normal

    val colors = Colors
    val spacing = Spacing
    val spacings = Spacing
    val typography = Typography
    val shapes = Shapes
    val dimens = Dimens
    val dimensions = Dimens
    val sizes = Dimens
    val borders = Dimens
    val buttons = Buttons
    val headings = Typography
    val pointsTypography = PointsTypography
    /**
     * 16 dp padding and 8 dp gaps, the same as Spacing.medium and Spacing.small but written as
     * literals.
     */
    val bannerSpacing = BannerSpacing(contentPadding = 16.dp, itemSpacing = 8.dp)

    fun colors() = colors
    fun spacing() = spacing
    fun shapes() = shapes
    fun dimensions() = dimensions
    /**
     * The scheme argument is ignored, so every variant returns the same Typography object.
     */
    fun typography(scheme: ThemeVariant = defaultScheme) = typography

    /**
     * Backgrounds and surfaces are plain white; the rest come from ThemeColors, so a ThemeColors
     * change recolours them.
     */
    object Colors {
        val background = Color.White
        val surface = Color.White
        val color = ThemeColors.cardBackground
        val title = ThemeColors.darkText
        val onPrimary = Color.White
        val onSurfaceVariant = ThemeColors.secondaryText
        val outline = ThemeColors.borderTint
        val neutralBgAlt = listOf(ThemeColors.cardBackground, Color.White, ThemeColors.cardBackground)
        /**
         * Offsets 0, 0.5 and 1 place the middle colour exactly half way.
         */
        val gradientColors = listOf(
            0f to ThemeColors.gradientStart,
            0.5f to ThemeColors.gradientMiddle,
            1f to ThemeColors.gradientEnd,
        )
        val button = Button

        fun background() = background
        fun primaryText() = ThemeColors.darkText
        fun border() = ThemeColors.borderTint
        fun errorBorder() = ThemeColors.warningRed
        fun buttonContainer() = ThemeColors.accentBlue
        fun buttonContent() = Color.White

        object Button {
            val text = Text

            object Text {
                val link = Link

                object Link {
                    val enabled = ThemeColors.accentBlue
                }
            }
        }
    }

    /**
     * A scale from 2 dp to 32 dp; the aliases point at its steps, so resizing medium also moves
     * horizontal, vertical, pagePadding and contentSpacing.
     */
    object Spacing {
        val xxSmall = 2.dp
        val xSmall = 4.dp
        val small = 8.dp
        val itemSpacing = 12.dp
        val medium = 16.dp
        val large = 24.dp
        val xl = 32.dp
        val lg = large
        val horizontal = medium
        val vertical = medium
        val top = large
        val pagePadding = medium
        val contentSpacing = medium
        val sectionSpacing = large
        val standardButton = small
        val condensedButton = xSmall

        /**
         * Functions mirror the properties; note that itemGap returns small (8 dp) while
         * itemSpacing returns 12 dp.
         */
        fun xxSmall() = xxSmall
        fun xSmall() = xSmall
        fun small() = small
        fun medium() = medium
        fun large() = large
        fun itemSpacing() = itemSpacing
        fun itemGap() = small
        fun textSpacing() = xSmall
        fun contentGap() = medium
        fun contentPadding() = medium
        fun screenEdge() = medium
        fun sectionTop() = large
        fun sectionBottom() = large
        fun controlSize() = large
    }

    /**
     * Literal values, not tied to Spacing: changing Spacing.medium leaves padding here at 16 dp.
     */
    object Dimens {
        val spacing = 8.dp
        val padding = 16.dp
        val horizontalPadding = 16.dp
        val verticalPadding = 16.dp
        val verticalSpacing = 16.dp
        val bottomPadding = 16.dp
        val bottomSpacing = 24.dp
        val cornerRadius = 16.dp
        val radiusSmall = 4.dp
        val iconSize = 24.dp
        val iconButtonSize = 48.dp
        val iconColumnWidth = 40.dp
        val width = 1.dp

        fun buttonHeight() = 48.dp
        fun borderWidth() = width
    }

    /**
     * This cornerRadius is 8 dp, apart from Dimens.cornerRadius at 16 dp; medium and container are
     * built from it.
     */
    object Shapes {
        val r6 = 6.dp
        val cornerRadius = 8.dp
        val medium: Shape = RoundedCornerShape(cornerRadius)
        /**
         * The Int overload takes a percentage, so 50 rounds each corner by half the shorter side,
         * giving a pill.
         */
        val button: Shape = RoundedCornerShape(50)
        val container: Shape = RoundedCornerShape(cornerRadius)

        fun cornerRadius() = cornerRadius
        fun borderWidth() = Dimens.width
    }

    /**
     * Each pairs an icon size with a minimum size; standard and icon both have 48 dp minimums but
     * 20 and 24 dp icons.
     */
    object Buttons {
        val standard = ButtonStyle(iconSize = 20.dp, minSize = 48.dp)
        val condensed = ButtonStyle(iconSize = 16.dp, minSize = 32.dp)
        val icon = ButtonStyle(iconSize = 24.dp, minSize = 48.dp)
        val largeIcon = ButtonStyle(iconSize = 32.dp, minSize = 64.dp)
    }

    /**
     * Copies of AppTypography's base styles, most with ThemeColors text colours; bodyLarge,
     * titleStyle, subtitleStyle and Banner build on body and title.
     */
    object Typography {
        val body = AppTypography.typography.body1.copy(color = ThemeColors.secondaryText)
        val bodyLarge = body.copy(fontSize = 16.sp, lineHeight = 24.sp)
        val label = AppTypography.typography.caption.copy(color = ThemeColors.secondaryText)
        val title = AppTypography.typography.h4.copy(color = ThemeColors.darkText)
        val titleLarge = AppTypography.typography.h3.copy(color = ThemeColors.darkText)
        val titleSmall = AppTypography.typography.h5.copy(color = ThemeColors.darkText)
        val style = AppTypography.typography.h4
        val titleStyle = title
        val subtitleStyle = body
        val banner = Banner
        /**
         * Color.Unspecified clears body's grey, so the colour comes from where the label is drawn;
         * label() returns this, not the caption-based label property.
         */
        private val buttonLabel = body.copy(color = Color.Unspecified, fontWeight = FontWeight.SemiBold)

        fun body() = body
        fun title() = title
        fun heading() = titleSmall
        fun headline() = titleLarge
        fun buttons() = this
        fun label() = buttonLabel

        object Banner {
            /**
             * All three start from body; action is then recoloured to the accent blue.
             */
            val title = Typography.body.toSemiBold()
            val body = Typography.body
            val action = Typography.body.toBold().copy(color = ThemeColors.accentBlue)
        }
    }

    object PointsTypography {
        val counter = Weights(AppTypography.typography.h3)
        val label = Weights(AppTypography.typography.caption)

        class Weights(style: TextStyle) {
            val regular = style.copy(fontWeight = FontWeight.Normal)
            val bold = style.toBold()
        }
    }

    object AppThemeProvider {
        private val buttonPalette = ButtonPalette()

        /**
         * Returns the object itself, so all callers share one ButtonPalette.
         */
        @Composable
        fun current(): AppThemeProvider = this

        fun buttonPalette(): ButtonPalette = buttonPalette
    }
}
