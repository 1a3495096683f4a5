/*
 * Shows a "how it works" bottom sheet for paying with points, which slides in and out sideways.
 * HowItWorksAnimated wraps HowItWorksSheet in AnimatedVisibility. HowItWorksSheet passes resource
 * strings for the title and button, plus the fixed steps from defaultSteps, to HowItWorksContent.
 * HowItWorksContent lays out the close icon, the title, one HowItWorksItem per step and the button
 * inside PayWithPointsBottomSheetContent. The close icon and the button both send
 * CardActions.Dismiss through the same callback, so hiding the sheet is up to the caller, which
 * flips visible.
 */
package com.raltevo.android.vhbuildertools.paywithpoints

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.raltevo.android.vhbuildertools.buttons.MDKPrimaryButtonV2
import com.raltevo.android.vhbuildertools.colors.BrandColors
import com.raltevo.android.vhbuildertools.palette.ColorPalette
import com.raltevo.android.vhbuildertools.redemption.CardActions
import com.raltevo.android.vhbuildertools.redemption.HowItWorksModel
import com.raltevo.android.vhbuildertools.res.DrawableIds
import com.raltevo.android.vhbuildertools.res.StringIds
import com.raltevo.android.vhbuildertools.theme.AppTheme
import com.raltevo.android.vhbuildertools.typography2.TypographyHolder

@Composable
fun HowItWorksAnimated(
    visible: Boolean,
    pwpSelection: (CardActions) -> Unit
) {
    // The offset lambdas get the content's full width and return it unchanged. For a 400px-wide
    // sheet, entry starts at x=400 and slides left to 0, and exit moves it back to x=400.
    AnimatedVisibility(
        visible = visible,
        enter = slideInHorizontally { it },
        exit = slideOutHorizontally { it },
    ) {
        // The caller's callback is passed straight through, so every CardActions event from the
        // sheet reaches pwpSelection.
        HowItWorksSheet(
            onAction = pwpSelection
        )
    }
}

@Composable
private fun HowItWorksSheet(onAction: (CardActions) -> Unit) {
    // The title and button text come from string resources, but the step texts are literal strings
    // in defaultSteps. defaultSteps builds a new list on each recomposition.
    HowItWorksContent(
        title = stringResource(StringIds.howItWorksTitle),
        steps = defaultSteps(),
        buttonText = stringResource(StringIds.howItWorksButton),
        onAction = onAction
    )
}

@Composable
private fun HowItWorksContent(
    title: String,
    steps: List<HowItWorksModel>,
    buttonText: String,
    onAction: (CardActions) -> Unit
) {
    // The first argument is the sheet body. Its lambda has a Column receiver, which is why the
    // title below can use align(CenterHorizontally).
    PayWithPointsBottomSheetContent(
        {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(12.dp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // padding comes before clickable in the chain, so the outer 8dp ring around the
                // glyph does not respond to taps.
                Icon(
                    imageVector = Icons.Filled.Close,
                    contentDescription = "Close",
                    modifier = Modifier
                        .padding(8.dp)
                        .clickable { onAction(CardActions.Dismiss) },
                    tint = Color.DarkGray,
                )
            }
            Text(
                text = title,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(horizontal = AppTheme.dimensions.horizontalPadding),
                style = TypographyHolder.INSTANCE.headlineLarge.copy(
                    color = ColorPalette.BackgroundColors.TraceColors.textPrimary(),
                    fontWeight = FontWeight.SemiBold
                ),
                textAlign = TextAlign.Center
            )
            // The 36dp vertical padding sets the gap between the title and the first step, and
            // between the last step and the spacer below.
            Column(
                modifier = Modifier.padding(horizontal = 8.dp, vertical = 36.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Steps are drawn in list order. HowItWorksItem draws the connector line between
                // rows, so this loop adds no separators.
                steps.forEach { item ->
                    HowItWorksItem(
                        step = item,
                    )
                }
            }
            Spacer(modifier = Modifier.height(48.dp))
            Column {
                // This button sends the same Dismiss action as the close icon, so the caller
                // cannot tell the two apart.
                MDKPrimaryButtonV2(
                    text = buttonText,
                    modifier = Modifier
                        .padding(vertical = 8.dp)
                        .fillMaxWidth(),
                    onClick = { onAction(CardActions.Dismiss) }
                )
            }
            // The bottom spacing comes from the theme dimensions, not a fixed dp value, so it
            // follows AppTheme.
            Spacer(
                modifier = Modifier.height(
                    AppTheme.dimensions.bottomSpacing,
                )
            )
        },
        HowItWorksSingletons.howItWorksContent
    )
}

@Composable
private fun HowItWorksItem(step: HowItWorksModel) {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The icon column has a fixed theme width, so every step's text column starts at the same
        // x position whatever the icon is.
        Column(
            modifier = Modifier.width(AppTheme.dimensions.iconColumnWidth),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The chain is size, then background, then padding. This gives a 48dp filled circle
            // with the glyph drawn in the inner 24dp. The icon is decorative, so
            // contentDescription is null.
            Icon(
                modifier = Modifier
                    .size(48.dp)
                    .background(
                        color = BrandColors.Defaults.iconBackground(),
                        shape = CircleShape
                    )
                    .padding(12.dp),
                painter = painterResource(step.iconImage),
                contentDescription = null,
                tint = ColorPalette.ContentColors.IconDefaults.tint()
            )
            // isLast decides whether a connector is drawn under the icon. With the three default
            // steps, the first two get a line and the third does not, so the line runs from step 1
            // to step 3 and stops.
            if(step.isLast.not()){
                // The 24dp start padding is half of the 48dp icon, so the divider sits on the
                // circle's centre line. Its 52dp height spans the gap down to the next row's icon.
                VerticalDivider(
                    modifier = Modifier
                        .height(52.dp)
                        .padding(start = 24.dp)
                        .background(ColorPalette.SurfaceColors.ChipDefaults.divider())
                )
            }
        }
        // The 12dp start padding is the gap between the icon column and the header and description
        // text.
        Column(
            modifier = Modifier.padding(start = 12.dp, end = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = step.header,
                style = TypographyHolder.INSTANCE.titleLarge.copy(
                    color = ColorPalette.BackgroundColors.TraceColors.textPrimary()
                )
            )
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = step.description,
                style = TypographyHolder.INSTANCE.bodyMedium.copy(
                    color = ColorPalette.SurfaceColors.ChipDefaults.textSecondary()
                )
            )
        }
    }
}

/**
 * Only the final entry sets isLast = true, and HowItWorksItem's divider check depends on that. If
 * steps are added or reordered, the flag must move to whichever step is last.
 */
private fun defaultSteps() = listOf(
    HowItWorksModel(
        header = "Step 1: Link",
        description = "Link your everyday payment card through our secure Pay with Points portal",
        iconImage = DrawableIds.stepLinkIcon
    ),
    HowItWorksModel(
        header = "Step 2: Shop",
        description = "Pay with your linked card at a participating partner",
        iconImage = DrawableIds.stepShopIcon
    ),
    HowItWorksModel(
        header = "Step 3: Redeem",
        description = "After your transaction, go back into the Skylark App and choose to Pay with Points. Your cash back will then be deposited into your linked account",
        iconImage = DrawableIds.stepRedeemIcon,
        isLast = true
    ),
)
