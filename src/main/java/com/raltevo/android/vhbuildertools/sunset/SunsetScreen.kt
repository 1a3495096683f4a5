/*
 * Draws a full-screen, vertically scrolling page that tells the user their system version is below
 * the app's minimum. The page stacks a header image, a bold title, a message that includes the
 * required version name, and an update button, all on a dark background. The caller supplies the
 * version text and the update action; this composable holds no state other than its scroll
 * position.
 */
package com.raltevo.android.vhbuildertools.sunset

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.draw.paint
import com.raltevo.android.vhbuildertools.appwiring.DrawableIds
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.bottomsheet.primaryButton
import com.raltevo.android.vhbuildertools.theme.AppTypography
import com.raltevo.android.vhbuildertools.theme.ThemeColors

@Composable
fun SunsetScreen(
    androidMinSystemVersionName: String,
    onSystemUpdateCtaTapped: () -> Unit
) {
    // Scrolling lets the content stay reachable on short screens or with large font scaling.
    val scrollState = rememberScrollState()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
            .background(color = ThemeColors.darkText),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The painter is loaded once here and drawn by the Box below rather than through an Image
        // composable.
        val sheet = painterResource(DrawableIds.sunsetHeader)
        // The Box has no children, so its height comes from the painter's intrinsic size scaled to
        // fill the full width, which keeps the image's aspect ratio.
        Box(Modifier.fillMaxWidth().paint(sheet, contentScale = ContentScale.FillWidth))
        // The title is centred with 24dp side padding and uses the h3 style with the brand font,
        // bold weight and white text.
        Text(
            text = stringResource(StringIds.sunsetTitle),
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(horizontal = 24.dp),
            textAlign = TextAlign.Center,
            style = AppTypography.toBold(
                AppTypography.withBrandFont(AppTypography.typography.h3)
            ).copy(color = Color.White)
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The version name is passed as a format argument to the string resource and fills its
        // placeholder, producing text such as one that names the required version.
        Text(
            text = stringResource(StringIds.sunsetMinSystemVersionMessage, androidMinSystemVersionName),
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(horizontal = 24.dp),
            textAlign = TextAlign.Center,
            style = AppTypography.withBrandFont(AppTypography.typography.body1).copy(
                color = Color.White,
                fontWeight = FontWeight.Normal,
            )
        )
        // Takes the leftover height so the button sits below the text, toward the bottom of the
        // column.
        Spacer(modifier = Modifier.weight(1f))
        // Tapping the button calls the same callback the caller supplies for the update action,
        // and the 48dp bottom padding keeps it clear of the screen edge.
        primaryButton(
            clickAction = onSystemUpdateCtaTapped,
            null,
            text = stringResource(id = StringIds.systemUpdateCta),
            containerColor = ThemeColors.buttonDisabled,
            textColor = Color.White,
            modifier = Modifier.padding(bottom = 48.dp)
        )
    }
}
