/*
 * Builds a themed, fixed-height button that shows either a text label or, while loading, a
 * spinning loading drawable in its place. MDKLoaderButton takes its height and colours from
 * AppTheme and picks the content from isLoading. It then hands everything to MDKButtonContainer,
 * which only forwards to a material3 Button. MDKLoadingImage drives its rotation from an infinite
 * transition, so it keeps spinning for as long as it stays in composition.
 */
package com.raltevo.android.vhbuildertools.buttons

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import com.raltevo.android.vhbuildertools.resourceids2.DrawableIds
import com.raltevo.android.vhbuildertools.shimmer.toSnakeCase
import com.raltevo.android.vhbuildertools.theme.AppTheme

@Composable
fun MDKLoaderButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    isEnabled: Boolean = true,
    isLoading: Boolean = false,
    style: TextStyle = AppTheme.typography().buttons().label(),
) {
    // The theme height is chained onto the caller's modifier rather than replacing it, so the
    // caller's other modifiers still apply.
    val buttonModifier: Modifier = modifier.height(AppTheme.dimensions().buttonHeight())
    val colors: ButtonColors = ButtonDefaults.buttonColors(
        containerColor = AppTheme.colors().buttonContainer(), contentColor = AppTheme.colors().buttonContent()
    )
    // Loading and enabled are independent, so a loading button stays clickable unless isEnabled is
    // false. The positional null after the named arguments fills the border slot.
    MDKButtonContainer(colors = colors, content = {
        if (!isLoading) {
            // The test tag is built from the label through toSnakeCase plus a fixed suffix, so
            // changing the text also changes the tag that tests look up.
            Text(
                text = text, modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .testTag(text.toSnakeCase() + "_button_label"), style = style
            )
        } else {
            MDKLoadingImage()
        }
    }, onClick = onClick, modifier = buttonModifier, null, isEnabled = isEnabled
    )

}

@Composable
private fun MDKLoadingImage() {
    // Going from 360 down to 0 turns the image counterclockwise, one full turn every 2000 ms at
    // constant speed because of LinearEasing.
    val infiniteTransition = rememberInfiniteTransition(label = "inspection label")
    val rotation = infiniteTransition.animateFloat(
        initialValue = 360f, targetValue = 0f, animationSpec = infiniteRepeatable(
            animation = tween(2000, easing = LinearEasing)
        ), label = "inspection label"
    )

    // fillMaxSize stretches the image over the button's content area, and ContentScale.Fit keeps
    // the drawable's proportions inside that area.
    Image(
        painter = painterResource(id = DrawableIds.loading),
        contentDescription = "loading",
        modifier = Modifier
            .fillMaxSize()
            .rotate(rotation.value),
        contentScale = ContentScale.Fit
    )
}

/** The button shell that MDKLoaderButton fills: a material3 Button with the given colours and border. */
@Composable
fun MDKButtonContainer(
    colors: ButtonColors,
    content: @Composable RowScope.() -> Unit,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    border: BorderStroke? = null,
    isEnabled: Boolean = true,
) {
    Button(onClick = onClick, modifier = modifier, enabled = isEnabled, colors = colors, border = border, content = content)
}
