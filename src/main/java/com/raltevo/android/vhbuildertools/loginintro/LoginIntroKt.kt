/*
 * Draws the login intro screen: a white full-size column holding an illustration, a centred title
 * and message, and a primary button that calls onDoneClicked. LoginIntroScreen reports the screen
 * to trackScreen before laying anything out. It then stacks three sections top to bottom, with
 * FooterText supplying the text block. Spacing, type styles and colours come from AppTheme and
 * ColorPalette, so changes there reshape this screen.
 */
package com.raltevo.android.vhbuildertools.loginintro

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import com.raltevo.android.vhbuildertools.buttons.MDKPrimaryButtonV2 as mdkPrimaryButtonV2
import com.raltevo.android.vhbuildertools.login.DrawableIds
import com.raltevo.android.vhbuildertools.login.StringIds
import com.raltevo.android.vhbuildertools.palette.ColorPalette
import com.raltevo.android.vhbuildertools.theme.AppTheme
import com.raltevo.android.vhbuildertools.rs.trackScreen

@Composable
fun LoginIntroScreen(
    onDoneClicked: () -> Unit,
    tracked: Boolean = false,
) {
    // This runs on every composition with the fixed name "login-intro"; the tracked flag, false by
    // default, is passed through unchanged.
    trackScreen("login-intro", tracked)
    Column(
        modifier = Modifier
            .background(Color.White)
            .fillMaxSize()
            .padding(top = AppTheme.spacing.top),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Vertical padding here adds to the outer column's top padding, so the image sits two
        // top-spacing gaps below the screen's top edge.
        Column(
            modifier = Modifier.padding(vertical = AppTheme.spacing.top),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A null contentDescription marks the image as decorative for accessibility services.
            Image(
                imageVector = ImageVector.vectorResource(DrawableIds.loginIntroImage),
                contentDescription = null
            )
        }
        FooterText(spacing = AppTheme.spacing.sectionSpacing)

        // Side padding equals the sectionSpacing that FooterText pads with, so the button's edges
        // line up with the text block.
        Column(
            modifier = Modifier
                .padding(top = AppTheme.spacing.top)
                .padding(horizontal = AppTheme.spacing.sectionSpacing),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            mdkPrimaryButtonV2(
                text = stringResource(StringIds.loginIntroDoneButton),
                onClick = { onDoneClicked() },
            )
        }
    }
}

@Composable
private fun FooterText(spacing: Dp) {
    // The padding applies the same spacing on all four sides, and spacedBy puts itemSpacing
    // between the title and the message.
    Column(
        modifier = Modifier.padding(spacing),
        verticalArrangement = Arrangement.spacedBy(
            AppTheme.spacing.itemSpacing
        ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Only the title overrides its style's colour, using the palette's primary text colour;
        // the message keeps the body style as it is.
        Text(
            text = stringResource(StringIds.loginIntroTitle),
            style = AppTheme.typography.title.copy(
                color = ColorPalette.Text.primary(),
            ),
            textAlign = TextAlign.Center,
        )
        Text(
            text = stringResource(StringIds.loginIntroMessage),
            style = AppTheme.typography.body,
            textAlign = TextAlign.Center,
        )
    }
}
