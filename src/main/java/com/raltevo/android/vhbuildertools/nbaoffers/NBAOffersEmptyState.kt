/*
 * Shows a centred screen for when there are no offers to show: a round image, a title, a message
 * and a button that hands the tap to the caller. The screen calls onEmptyState once when it
 * appears and onDoneClicked on each button press, so the caller owns any follow-up work.
 */
package com.raltevo.android.vhbuildertools.nbaoffers

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.raltevo.android.vhbuildertools.resources3.IconResources
import com.raltevo.android.vhbuildertools.resources3.StringResources
import com.raltevo.android.vhbuildertools.theme.AppTypography
import com.raltevo.android.vhbuildertools.theme.ThemeColors

@Composable
fun NBAOffersEmptyState(
    modifier: Modifier = Modifier,
    onDoneClicked: () -> Unit,
    onEmptyState: () -> Unit
) {
    // Report once that the empty state is being shown
    LaunchedEffect(Unit) {
        // Keyed on Unit, so recomposition does not run this again; it runs again only if the
        // screen leaves the composition and comes back.
        onEmptyState.invoke()
    }

    // Padding is applied before fillMaxSize, so the column fills the space left inside the
    // 36/16/16/16 dp insets rather than the full parent.
    Column(
        modifier = modifier
            .padding(top = 36.dp, start = 16.dp, end = 16.dp, bottom = 16.dp)
            .fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        // Crop scales the picture to cover the whole 120 dp square, and the circle clip then trims
        // its corners, so the image is never letterboxed.
        Image(
            modifier = Modifier
                .size(120.dp)
                .clip(CircleShape),
            painter = painterResource(id = IconResources.noDataImage),
            contentDescription = "No data image",
            contentScale = ContentScale.Crop,
        )

        // The title reuses the h3 style and changes only its colour.
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(id = StringResources.emptyStateTitle),
            textAlign = TextAlign.Center,
            style = AppTypography.typography.h3.copy(
                color = ThemeColors.neutralGray
            )
        )

        Text(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(id = StringResources.emptyStateMessage),
            textAlign = TextAlign.Center,
            style = AppTypography.typography.body1
        )

        // The 16 dp top padding adds to the column's 16 dp spacing, giving a 32 dp gap above the
        // button.
        Button(modifier = Modifier.padding(top = 16.dp),
            shape = RoundedCornerShape(4.dp),
            onClick = onDoneClicked,
            colors = ThemeColors.primaryButtonColors,
            content = NbaOffersComposables.emptyStateLambda)
    }
}
