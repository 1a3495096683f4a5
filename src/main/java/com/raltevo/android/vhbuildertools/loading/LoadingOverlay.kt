/*
 * Draws the screen content and, while a loading state is active, covers it with a scrim that holds
 * a centred white card. The content is composed first inside the same Box, so the scrim stacks on
 * top of it. The card shows a spinner while loading and a check icon once complete, each above the
 * state's string resource. With LoadingState.None only the content is drawn.
 */
package com.raltevo.android.vhbuildertools.loading

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.raltevo.android.vhbuildertools.palette.ColorPalette
import com.raltevo.android.vhbuildertools.theme.AppTheme

@Composable
fun LoadingOverlay(
    modifier: Modifier = Modifier,
    screenContent: @Composable () -> Unit,
    loadingState: LoadingState
) {

    // Remembered so the same interaction source survives recompositions; because the indication is
    // null, presses on the scrim show no ripple.
    val clickableInteraction = remember { MutableInteractionSource() }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {

        screenContent()

        // None is the only state that hides the overlay; Loading and Complete both show it.
        if (loadingState != LoadingState.None) {

            // Scrim over the content that swallows its clicks
            Box(modifier = Modifier
                .matchParentSize()
                .background(color = ColorPalette.Overlay.scrim)
                .clickable(
                    interactionSource = clickableInteraction,
                    indication = null,
                    onClick = {})
            ) {
                // Aligned to the centre of the scrim, the card wraps its contents rather than
                // filling the screen.
                Column(
                    modifier = Modifier
                        .background(
                            color = Color.White,
                            shape = AppTheme.shapes.medium
                        )
                        .padding(
                            horizontal = AppTheme.dimens.horizontalPadding,
                            vertical = AppTheme.dimens.verticalPadding
                        )
                        .align(Alignment.Center),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    // The cast in the else branch depends on the check above: once None is
                    // excluded, any state that is not Loading must be Complete in this sealed
                    // class.
                    val text = when (loadingState) {
                        is LoadingState.Loading -> stringResource(id = loadingState.textRes)
                        else -> stringResource(id = (loadingState as LoadingState.Complete).textRes)
                    }

                    // The same state picks the icon: Loading gets an animated spinner and Complete
                    // gets a static check, both with the same size and colour.
                    if (loadingState is LoadingState.Loading) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(AppTheme.dimens.iconSize),
                            color = ColorPalette.Accent.loading
                        )
                    } else {
                        // The content description is null because the text below already states
                        // the progress.
                        Icon(
                            imageVector = Icons.Filled.CheckCircle,
                            contentDescription = null,
                            modifier = Modifier.size(AppTheme.dimens.iconSize),
                            tint = ColorPalette.Accent.loading
                        )
                    }

                    Spacer(modifier = Modifier.height(AppTheme.dimens.spacing))

                    // The fixed 128 dp width wraps longer strings onto several centred lines,
                    // which keeps the card narrow.
                    Text(
                        text = text,
                        modifier = Modifier.width(128.dp),
                        style = AppTheme.typography.body,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }
}
