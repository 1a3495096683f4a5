/*
 * Draws Material 3 buttons in primary, secondary and tertiary color roles. Each public entry point
 * resolves its ButtonColors from the palette for a theme variant and hands everything to the
 * private MDKButtonV2. MDKButtonV2 picks width, height, shape and padding from the
 * ButtonDisplayMode and the condensed flag. Content then splits by mode: icon-only modes draw just
 * the leading icon, while text modes lay out leading icon, label and trailing icon, with a
 * rotating spinner laid over them while loading.
 */
package com.raltevo.android.vhbuildertools.buttons

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.raltevo.android.vhbuildertools.resourceids2.DrawableIds
import com.raltevo.android.vhbuildertools.palette.ButtonPalette
import com.raltevo.android.vhbuildertools.shimmer.toSnakeCase
import com.raltevo.android.vhbuildertools.shimmer.visibleIf
import com.raltevo.android.vhbuildertools.theme.AppTheme
import com.raltevo.android.vhbuildertools.theme2.ButtonDisplayMode
import com.raltevo.android.vhbuildertools.theme2.ButtonDisplayMode.ButtonMode
import com.raltevo.android.vhbuildertools.theme2.ButtonDisplayMode.IconButtonMode
import com.raltevo.android.vhbuildertools.theme2.ButtonDisplayModels
import com.raltevo.android.vhbuildertools.theme2.ThemeVariant

/**
 * Renders a decorative icon at a fixed square size; contentDescription is null, so the icon adds
 * no text for accessibility services.
 */
@Composable
private fun ButtonIcon(icon: ImageVector, size: Dp) {
    Icon(
        imageVector = icon,
        contentDescription = null,
        modifier = Modifier.size(size)
    )
}

@Composable
private fun ButtonModeContent(
    mode: ButtonDisplayMode.ButtonMode,
    text: String?,
    leadingIcon: ImageVector?,
    trailingIcon: ImageVector?,
    isLoading: Boolean
) {
    // The Box centers the content row and the spinner on top of each other. While loading, the row
    // is passed through visibleIf(false) rather than left out of composition. The label uses
    // weight with fill = false, so it takes only the width it needs but can shrink and end in an
    // ellipsis when icons and padding leave less room. Its test tag is the snake-cased label plus
    // "_button_label".
    Box(
        modifier = Modifier.wrapContentSize(),
        contentAlignment = Alignment.Center
    ) {
        // Button Content
        Row(
            modifier = Modifier.wrapContentSize().visibleIf(!isLoading),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 1. Leading icon
            leadingIcon?.let { icon ->
                ButtonIcon(icon, mode.dimens().iconSize())
                // The gap is added only together with an icon, so a button without a leading icon
                // has no stray space before the label.
                Spacer(modifier = Modifier.width(mode.spacing()))
            }

            // 2. Label
            text?.let { label ->
                Text(
                    text = label,
                    modifier = Modifier
                        .weight(fill = false, weight = 1f)
                        .testTag(label.toSnakeCase() + "_button_label"),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = mode.textStyle
                )
            }


            // 3. Trailing icon
            trailingIcon?.let { icon ->
                Spacer(modifier = Modifier.width(mode.spacing()))
                // The spacer comes before the trailing icon here, mirroring the leading side, so
                // the gap always sits between label and icon.
                ButtonIcon(icon, mode.dimens().iconSize())
            }
        }

        // The spinner uses the mode's icon size, so it matches the icons it stands in for.
        if (isLoading) {
            LoadingModeContent(mode.dimens().iconSize())
        }
    }
}

@Composable
private fun IconButtonModeContent(
    icon: ImageVector?,
    mode: ButtonDisplayMode
) {
    // Icon-only modes ignore text and trailingIcon; if leadingIcon is null, the button has no
    // content at all.
    icon?.let { leadingIcon ->
        ButtonIcon(leadingIcon, mode.dimens().iconSize())
    }
}

@Composable
private fun LoadingModeContent(size: Dp) {
    val infiniteTransition = rememberInfiniteTransition(label = "inspection label")

    // Rotation runs linearly from 0 to 360 degrees over 2000 ms and repeats, which gives a
    // constant 180 degrees per second.
    val angle by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 2000, easing = LinearEasing)
        ),
        label = "inspection label"
    )
    Icon(
        painter = painterResource(DrawableIds.loadingSpinner),
        contentDescription = null,
        modifier = Modifier
            .size(size)
            .rotate(angle)
    )
}

@Composable
private fun MDKButtonV2(
    modifier: Modifier = Modifier,
    text: String? = null,
    mode: ButtonDisplayMode,
    colors: ButtonColors,
    isCondensed: Boolean = false,
    enabled: Boolean = true,
    isLoading: Boolean = false,
    leadingIcon: ImageVector? = null,
    trailingIcon: ImageVector? = null,
    onClick: () -> Unit
) {
    // Icon modes get only a minimum width. Text modes fill the available width unless condensed,
    // where a 16 dp minimum lets them wrap their content.
    val sizeModifier = when (mode) {
        is IconButtonMode ->
            modifier.widthIn(min = isCondensed.minButtonSize(mode))
        is ButtonMode ->
            if (isCondensed) modifier.widthIn(min = 16.dp) else modifier.fillMaxWidth()
    }

    // Minimum height follows the same rule as icon width via minButtonSize. The semantics block
    // sets the Button role without merging descendants.
    val baseModifier = sizeModifier
        .heightIn(min = isCondensed.minButtonSize(mode))
        .semantics(mergeDescendants = false, properties = { role = Role.Button })

    // Shape
    val shape = mode.shape()

    // Padding
    val contentPadding = if (isCondensed || mode is IconButtonMode) {
        // Condensed and icon-only buttons get no inner padding, so the icon alone determines the
        // content size within the minimum bounds.
        PaddingValues(0.dp)
    } else {
        when  {
            // This compares against the condensed preset, which is separate from the isCondensed
            // flag. A text button with mode = ButtonDisplayModels.condensed and isCondensed =
            // false gets 12 dp horizontal and 4 dp vertical padding, while isCondensed = true
            // gives 0 dp.
            mode == ButtonDisplayModels.condensed -> PaddingValues(horizontal = 12.dp, vertical = 4.dp)
            else -> ButtonDefaults.ContentPadding
        }
    }

    // While loading, the button keeps its enabled state and colors, but this wrapper drops taps so
    // onClick is not called.
    Button(
        onClick = {
            if (!isLoading) onClick()
        },
        modifier = baseModifier,
        enabled = enabled,
        shape = shape,
        colors = colors,
        contentPadding = contentPadding
    ) {
        // The spinner shows only when the button is also enabled. A disabled button that is
        // loading shows its normal content, yet still ignores clicks because of the guard above.
        MDKButtonV2Content(
            mode = mode,
            text = text,
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            isLoading = isLoading && enabled
        )
    }
}

@Composable
private fun MDKButtonV2Content(
    mode: ButtonDisplayMode,
    text: String?,
    leadingIcon: ImageVector?,
    trailingIcon: ImageVector?,
    isLoading: Boolean
) {
    // Dispatches on the mode type so each content composable receives only the arguments it uses.
    when (mode) {
        is IconButtonMode -> {
            IconButtonModeContent(
                icon = leadingIcon,
                mode = mode
            )
        }
        is ButtonMode -> {
            ButtonModeContent(
                mode = mode,
                text = text,
                leadingIcon = leadingIcon,
                trailingIcon = trailingIcon,
                isLoading = isLoading
            )
        }
    }
}

/**
 * Text is required and mode is limited to ButtonMode, so this button is never icon-only;
 * isCondensed is fixed to false.
 */
@Composable
fun MDKPrimaryButtonV2(
    text: String,
    mode: ButtonMode = ButtonDisplayModels.standard,
    leadingIcon: ImageVector? = null,
    trailingIcon: ImageVector? = null,

    modifier: Modifier = Modifier,
    palette: ButtonPalette = AppTheme.AppThemeProvider.current().buttonPalette(),
    variant: ThemeVariant = ThemeVariant.Normal,
    enabled: Boolean = true,
    isLoading: Boolean = false,
    onClick: () -> Unit
) {
    // Colors are resolved on every recomposition from the supplied palette, first by variant and
    // then by the primary role.
    val colors = palette.forVariant(variant).primary().buttonColors()

    MDKButtonV2(
        modifier = modifier,
        text = text,
        mode = mode,
        colors = colors,
        isCondensed = false,
        enabled = enabled,
        isLoading = isLoading,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        onClick = onClick
    )
}

/**
 * Same as the primary button except for the secondary color role; isCondensed is again fixed to
 * false.
 */
@Composable
fun MDKSecondaryButtonV2(
    text: String,
    mode: ButtonMode = ButtonDisplayModels.standard,
    leadingIcon: ImageVector? = null,
    trailingIcon: ImageVector? = null,
    modifier: Modifier = Modifier,
    palette: ButtonPalette = AppTheme.AppThemeProvider.current().buttonPalette(),
    variant: ThemeVariant = ThemeVariant.Normal,
    enabled: Boolean = true,
    isLoading: Boolean = false,
    onClick: () -> Unit
) {
    val colors = palette.forVariant(variant).secondary().buttonColors()

    MDKButtonV2(
        modifier = modifier,
        text = text,
        mode = mode,
        colors = colors,
        isCondensed = false,
        enabled = enabled,
        isLoading = isLoading,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        onClick = onClick
    )
}

/**
 * This is the only public button that forwards isCondensed, so only tertiary buttons can use the
 * 16 dp minimum size and zero padding.
 */
@Composable
fun MDKTertiaryButtonV2(
    text: String,
    mode: ButtonMode = ButtonDisplayModels.standard,
    leadingIcon: ImageVector? = null,
    trailingIcon: ImageVector? = null,
    modifier: Modifier = Modifier,
    palette: ButtonPalette = AppTheme.AppThemeProvider.current().buttonPalette(),
    variant: ThemeVariant = ThemeVariant.Normal,
    isCondensed: Boolean = false,
    enabled: Boolean = true,
    isLoading: Boolean = false,
    onClick: () -> Unit
) {
    val colors = palette.forVariant(variant).tertiary().buttonColors()

    MDKButtonV2(
        modifier = modifier,
        text = text,
        mode = mode,
        colors = colors,
        isCondensed = isCondensed,
        enabled = enabled,
        isLoading = isLoading,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        onClick = onClick
    )
}

/**
 * The receiver is the condensed flag. When it is true, the minimum is a flat 16 dp for every mode;
 * when false, the mode's own minimum applies, so the same mode can yield two different minimum
 * sizes.
 */
@Composable
private fun Boolean.minButtonSize(mode: ButtonDisplayMode): Dp {
    return if (this) 16.dp else mode.dimens().minSize()
}
