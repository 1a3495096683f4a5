/*
 * Provides Compose building blocks for a screen: two full-width flat buttons, a dismissible
 * warning banner and a status-bar colour setter. Both buttons take large horizontal padding, fill
 * the width and use a fixed height, with default, pressed and hovered elevation all set to zero so
 * they draw flat. PrimaryButton can also show a spinner in place of its label. The banner and
 * status-bar helpers hold no state of their own, so the caller keeps the visibility flag and the
 * colour.
 */
package com.raltevo.android.vhbuildertools.buttons2

import android.app.Activity
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.raltevo.android.vhbuildertools.theme.ThemeColors
import com.raltevo.android.vhbuildertools.theme.typography
import com.raltevo.android.vhbuildertools.dimens.ImageDimens
import com.raltevo.android.vhbuildertools.dimens.LayoutDimens
import com.raltevo.android.vhbuildertools.dimens.SpacingDimens
import com.raltevo.android.vhbuildertools.dimens.ZeroDimens

/* ===== PRIMARY BUTTON ===== */

@Composable
fun PrimaryButton(
    clickAction: () -> Unit,
    @DrawableRes icon: Int?,
    text: String,
    backgroundColor: Color,
    contentColor: Color,
    modifier: Modifier = Modifier,
    height: Dp = LayoutDimens.buttonHeight,
    enabled: Boolean = true,
    loading: Boolean = false
) {
    // While loading, clicks are ignored and the button switches to the warning colour
    Button(
        onClick = { if (!loading) clickAction() },
        modifier = modifier
            .padding(start = SpacingDimens.large, end = SpacingDimens.large)
            .fillMaxWidth()
            .height(height),
        colors = ButtonDefaults.buttonColors(
            if (!loading) backgroundColor else ThemeColors.warningRed,
            if (!loading) contentColor else ThemeColors.warningRed
        ),
        elevation = ButtonDefaults.elevation(
            defaultElevation = ZeroDimens.zero,
            pressedElevation = ZeroDimens.zero,
            hoveredElevation = ZeroDimens.zero
        ),
        enabled = enabled,
    ) {
        // When an icon id is given, it is loaded as a vector drawable and followed by a fixed gap.
        // A null id skips both the image and the gap.
        icon?.let {
            Image(
                imageVector = ImageVector.vectorResource(id = it),
                contentDescription = null,
            )
            Spacer(modifier = Modifier.width(ImageDimens.padding))
        }

        // The label and the spinner never appear together: loading decides which one follows the
        // optional icon.
        if (!loading) {
            Text(text = text, color = contentColor, style = typography.h5)
        }

        if (loading) {
            Spacer(modifier = Modifier.width(ImageDimens.padding))
            // The spinner is tinted white explicitly because, while loading, the content colour is
            // set to the same warning red as the background and would otherwise be invisible. The
            // gap before it has the same width as the icon gap.
            CircularProgressIndicator(
                modifier = Modifier.size(ButtonDefaults.IconSize),
                color = Color.White,
                strokeWidth = 2.dp
            )
        }

    }
}

/* ===== SECONDARY BUTTON ===== */

@Composable
fun SecondaryButton(
    clickAction: () -> Unit,
    text: String,
    textColor: Color,
    height: Dp = LayoutDimens.buttonHeight,
    enabled: Boolean = true,
    textStyle: TextStyle = typography.h5
) {
    // Unlike PrimaryButton, this takes no modifier and no loading flag. Only the background colour
    // is passed, as transparent, so the button shows just its text, and the label colour comes
    // from textColor rather than from the button colours.
    Button(
        onClick = { clickAction() },
        modifier = Modifier
            .padding(start = SpacingDimens.large, end = SpacingDimens.large)
            .fillMaxWidth()
            .height(height),
        colors = ButtonDefaults.buttonColors(Color.Transparent),
        elevation = ButtonDefaults.elevation(
            defaultElevation = ZeroDimens.zero,
            pressedElevation = ZeroDimens.zero,
            hoveredElevation = ZeroDimens.zero
        ),
        enabled = enabled,
    ) {
        Text(text = text, color = textColor, style = textStyle)
    }
}

/* ===== ERROR BANNER ===== */

/** A full-width warning banner with [text] and a close control; nothing is drawn unless [shouldShow]. */
@Composable
fun errorBanner(text: String, shouldShow: Boolean, closeErrorBannerAction: () -> Unit) {
    if (!shouldShow) return
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(ThemeColors.warningRed)
            .padding(start = SpacingDimens.medium),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A weight of 1 gives the text all the width left over after the close button, which keeps
        // the button at the end of the row.
        Text(text = text, color = Color.White, modifier = Modifier.weight(1f))
        // The banner does not hide itself, so the caller must clear shouldShow inside
        // closeErrorBannerAction for it to go away.
        IconButton(onClick = closeErrorBannerAction) {
            Icon(Icons.Filled.Close, contentDescription = "Close", tint = Color.White)
        }
    }
}

/* ===== STATUS BAR ===== */

/** Gives the hosting activity's status bar [color] after each composition that calls it. */
@Composable
fun setStatusBarColor(color: Color) {
    val view = LocalView.current
    // SideEffect runs after every successful composition, so the colour is applied again on each
    // recomposition. If the view's context is not itself an Activity, the safe cast yields null
    // and nothing changes.
    SideEffect {
        (view.context as? Activity)?.window?.statusBarColor = color.toArgb()
    }
}
