/*
 * Defines two full-width, flat Material buttons built on Compose's Button. Both use large
 * horizontal padding, fill the available width and set the default, pressed and hovered elevations
 * to zero. The primary button can show a leading vector icon and has a loading mode that replaces
 * its label with a small white spinner. The secondary button has a transparent background, shows
 * text only and lets the caller override its text style.
 */
package com.raltevo.android.vhbuildertools.bottomsheet

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.raltevo.android.vhbuildertools.dimens.ImageDimens
import com.raltevo.android.vhbuildertools.dimens.LayoutDimens
import com.raltevo.android.vhbuildertools.dimens.SpacingDimens
import com.raltevo.android.vhbuildertools.dimens.ZeroDimens
import com.raltevo.android.vhbuildertools.theme.ThemeColors
import com.raltevo.android.vhbuildertools.theme.typography

/**
 * A null iconRes skips the icon and the spacer after it. When loading is true, the button stays
 * enabled but ignores taps. buttonHeight is only a minimum, because wrapContentHeight lets taller
 * content grow the button.
 */
@Composable
fun primaryButton(
    clickAction: () -> Unit,
    @DrawableRes iconRes: Int?,
    text: String,
    containerColor: Color,
    textColor: Color,
    modifier: Modifier = Modifier,
    buttonHeight: Dp = LayoutDimens.buttonHeight,
    enabled: Boolean = true,
    loading: Boolean = false,
) {
    // The caller's modifier is applied before the padding, size and height modifiers. Both
    // background and content colours switch to warningRed while loading. The label sets its own
    // colour with textColor.
    Button(
        onClick = { if (!loading) clickAction() },
        modifier = modifier
            .padding(horizontal = SpacingDimens.large)
            .fillMaxWidth()
            .defaultMinSize(minHeight = buttonHeight)
            .wrapContentHeight(),
        enabled = enabled,
        elevation = ButtonDefaults.elevation(
            defaultElevation = ZeroDimens.zero,
            pressedElevation = ZeroDimens.zero,
            hoveredElevation = ZeroDimens.zero
        ),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = if (!loading) containerColor else ThemeColors.warningRed,
            contentColor = if (!loading) containerColor else ThemeColors.warningRed
        ),
    ) {
        // The icon is drawn in both the normal and the loading state, so a loading button with an
        // icon shows the icon followed by the spinner.
        iconRes?.let {
            Image(imageVector = ImageVector.vectorResource(id = it), contentDescription = null)
            Spacer(modifier = Modifier.width(ImageDimens.padding))
        }

        // The label and the spinner are never shown together; loading alone decides which one
        // appears.
        if (!loading) {
            Text(
                text = text,
                color = textColor,
                textAlign = TextAlign.Center,
                style = typography.h5,
            )
        }

        // The spacer comes before the spinner to separate it from an icon. It is added even when
        // there is no icon.
        if (loading) {
            Spacer(modifier = Modifier.width(ImageDimens.padding))
            CircularProgressIndicator(
                modifier = Modifier.size(ButtonDefaults.IconSize),
                color = Color.White,
                strokeWidth = 2.dp
            )
        }
    }
}

/**
 * Unlike primaryButton, this takes no modifier, icon or loading flag. It sets no minimum height,
 * so its height follows its text.
 */
@Composable
fun secondaryButton(
    clickAction: () -> Unit,
    text: String,
    textColor: Color,
    enabled: Boolean = true,
    style: androidx.compose.ui.text.TextStyle = typography.h5
) {
    // Only the background colour is overridden, so the content colour and disabled colours keep
    // the library defaults.
    androidx.compose.material.Button(
        onClick = { clickAction() },
        modifier = Modifier
            .padding(start = SpacingDimens.large, end = SpacingDimens.large)
            .fillMaxWidth()
            .wrapContentHeight(),
        enabled = enabled,
        elevation = ButtonDefaults.elevation(
            defaultElevation = ZeroDimens.zero,
            pressedElevation = ZeroDimens.zero,
            hoveredElevation = ZeroDimens.zero
        ),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Color.Transparent
        )
    ) {
        Text(
            text = text,
            color = textColor,
            textAlign = TextAlign.Center,
            style = style
        )
    }
}
