/*
 * Draws the bonus-points modal bottom sheets. Four public composables each choose a drawable,
 * strings, flags and callbacks, then pass them to one private builder. That builder wraps a
 * ModalBottomSheetLayout around a single shared content column, so every sheet has the same
 * layout. Whether a sheet is visible depends on the ModalBottomSheetState the caller owns and
 * passes in. The only hide() in this code runs from the secondary action, so the primary callbacks
 * must close the sheet themselves. Loading and banner flags are plain parameters, so recomposing
 * with new values updates the sheet that is already open.
 */
package com.raltevo.android.vhbuildertools.bonuspoints

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.raltevo.android.vhbuildertools.appwiring.DrawableIds
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.buttons.MDKLoaderButton
import com.raltevo.android.vhbuildertools.buttons2.SecondaryButton
import com.raltevo.android.vhbuildertools.theme.AppTypography
import com.raltevo.android.vhbuildertools.theme.ThemeColors

import kotlinx.coroutines.launch

/** The bonus points sheets that BonusPointsStateKeeper shows. */
@OptIn(ExperimentalMaterialApi::class)
object BonusPointsBottomSheets {

/**
 * Formats userName into the title resource and turns off swipe dragging. onDoneCtaTapped is passed
 * through unchanged, so tapping Done does not hide the sheet here; the caller has to change
 * bonusState.
 */
@Composable
fun showEarnedSheet(
    bonusState: ModalBottomSheetState,
    userName: String,
    onDoneCtaTapped: () -> Unit
) {
    BottomSheetWithButtons(
        iconRes = DrawableIds.earnedSheetImage,
        title = stringResource(StringIds.earnedSheetTitle, userName),
        body = stringResource(StringIds.earnedSheetBody),
        sheetState = bonusState,
        sheetGesturesEnabled = false,
        primaryText = stringResource(StringIds.earnedSheetDoneCta),
        onPrimaryClick = onDoneCtaTapped,
        subtitle = stringResource(StringIds.bonusPointsSubtitle)
    )
}

/**
 * showBanner controls both the banner text and its dismiss callback, so the strip only exists and
 * can only be tapped when showBanner is true. isLoading only affects the Reload button. Dismiss is
 * the one action here that also hides the sheet before calling onDismissCtaTapped.
 */
@Composable
fun showTryAgainSheet(
    isLoading: Boolean,
    showBanner: Boolean,
    bonusState: ModalBottomSheetState,
    onReloadCtaTapped: () -> Unit,
    onDismissCtaTapped: () -> Unit,
    onDismissBannerTapped: () -> Unit
) {
    BottomSheetWithButtons(
        iconRes = DrawableIds.tryAgainSheetImage,
        title = stringResource(StringIds.tryAgainSheetTitle),
        body = stringResource(StringIds.tryAgainSheetBody),
        sheetState = bonusState,
        sheetGesturesEnabled = false,
        primaryText = stringResource(StringIds.tryAgainSheetReloadCta),
        onPrimaryClick = onReloadCtaTapped,
        primaryLoading = isLoading,
        subtitle = stringResource(StringIds.bonusPointsSubtitle),
        errorMessage = if (showBanner) stringResource(StringIds.tryAgainSheetError) else null,
        secondaryText = stringResource(StringIds.tryAgainSheetDismissCta),
        onSecondaryClick = onDismissCtaTapped,
        onErrorDismiss = if (showBanner) onDismissBannerTapped else null
    )
}

/**
 * The only sheet with swipe gestures turned on. It passes no subtitle, so the content shows a 12dp
 * gap in that slot instead.
 */
@Composable
fun showWelcomeAppSheet(
    isLoading: Boolean,
    bonusState: ModalBottomSheetState,
    onContinueCtaTapped: () -> Unit
) {
    BottomSheetWithButtons(
        iconRes = DrawableIds.welcomeSheetImage,
        title = stringResource(StringIds.welcomeSheetTitle),
        body = stringResource(StringIds.welcomeSheetBody),
        sheetState = bonusState,
        sheetGesturesEnabled = true,
        primaryText = stringResource(StringIds.welcomeSheetContinueCta),
        onPrimaryClick = onContinueCtaTapped,
        primaryLoading = isLoading
    )
}

/**
 * Same structure as the earned sheet; only the image, strings and title resource are different.
 */
@Composable
fun showYouAreInSheet(
    bonusState: ModalBottomSheetState,
    userName: String,
    onDoneCtaTapped: () -> Unit
) {
    BottomSheetWithButtons(
        iconRes = DrawableIds.youAreInSheetImage,
        title = stringResource(StringIds.youAreInSheetTitle, userName),
        body = stringResource(StringIds.youAreInSheetBody),
        sheetState = bonusState,
        sheetGesturesEnabled = false,
        primaryText = stringResource(StringIds.youAreInSheetDoneCta),
        onPrimaryClick = onDoneCtaTapped,
        subtitle = stringResource(StringIds.bonusPointsSubtitle)
    )
}

/**
 * Puts the content inside a modal sheet with the top corners rounded. Only the secondary callback
 * is wrapped so it also closes the sheet; every other callback is passed through unchanged.
 */
@Composable
@ExperimentalMaterialApi
private fun BottomSheetWithButtons(
    modifier: Modifier = Modifier,
    iconRes: Int,
    title: String,
    body: String,
    sheetState: ModalBottomSheetState,
    sheetGesturesEnabled: Boolean,
    primaryText: String,
    onPrimaryClick: () -> Unit,
    primaryLoading: Boolean = false,
    subtitle: String? = null,
    errorMessage: String? = null,
    secondaryText: String? = null,
    onSecondaryClick: (() -> Unit)? = null,
    onErrorDismiss: (() -> Unit)? = null
) {
    // sheetState.hide() is a suspend call and click lambdas are not, so it runs in a scope tied to
    // this composition.
    val scope = rememberCoroutineScope()
    val shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)

    // The layout's main content lambda at the end is empty, so this layout draws only the scrim
    // and the sheet over whatever sits behind it.
    ModalBottomSheetLayout(
        sheetContent = {
            BottomSheetContent(
                iconRes = iconRes,
                title = title,
                body = body,
                primaryText = primaryText,
                onPrimaryClick = onPrimaryClick,
                primaryLoading = primaryLoading,
                subtitle = subtitle,
                errorMessage = errorMessage,
                secondaryText = secondaryText,
                // Hides the sheet before running the secondary action
                onSecondaryClick = if (onSecondaryClick != null) {
                    {
                        // launch returns right away, so onSecondaryClick runs while the hide
                        // animation is still starting, not after it ends.
                        scope.launch { sheetState.hide() }
                        onSecondaryClick()
                    }
                } else null,
                onErrorDismiss = onErrorDismiss
            )
        },
        sheetState = sheetState,
        sheetGesturesEnabled = sheetGesturesEnabled,
        sheetShape = shape,
        modifier = modifier
    ) {}
}

/**
 * Lays out a fixed vertical stack: square image with an optional banner, title, body, subtitle or
 * a gap, the primary button, then an optional secondary button.
 */
@Composable
private fun BottomSheetContent(
    modifier: Modifier = Modifier,
    iconRes: Int,
    title: String,
    body: String,
    primaryText: String,
    onPrimaryClick: () -> Unit,
    primaryLoading: Boolean,
    subtitle: String?,
    errorMessage: String?,
    secondaryText: String?,
    onSecondaryClick: (() -> Unit)?,
    onErrorDismiss: (() -> Unit)?
) {
    val scrollState = rememberScrollState()
    // verticalScroll lets tall content on short screens still scroll down to the buttons; it also
    // gives the children unbounded height, which is why the image box takes its height from its
    // width.
    Column(
        modifier = modifier
            .background(Color.White)
            .fillMaxWidth()
            .verticalScroll(scrollState)
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // aspectRatio(1f) makes the image area a square as wide as the sheet, so a 360dp-wide
        // sheet gets a 360dp-tall image area.
        Box(
            modifier = Modifier
                .aspectRatio(1f)
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // FillWidth scales the image to the box width and keeps its proportions, centred
            // vertically. A null contentDescription means accessibility services skip it.
            Image(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth().align(Alignment.Center),
                contentScale = ContentScale.FillWidth
            )
            // The Box draws later children on top, so the banner covers the top edge of the image.
            // clickable comes before padding, so the whole strip including its 12dp padding can be
            // tapped, but only when onErrorDismiss is present.
            if (errorMessage != null) {
                // The error strip over the image; tapping it dismisses it when a dismiss is given.
                Text(
                    text = errorMessage,
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(ThemeColors.warningRed)
                        .clickable(enabled = onErrorDismiss != null) { onErrorDismiss?.invoke() }
                        .padding(12.dp),
                    style = AppTypography.typography.caption.copy(color = Color.White)
                )
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = title,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(horizontal = 24.dp),
            textAlign = TextAlign.Center,
            style = AppTypography.toBold(AppTypography.typography.h3).copy(color = ThemeColors.darkText)
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The 201dp minimum height keeps the title-to-button distance the same when the body is
        // short, so buttons line up across the different sheets; a longer body makes the box
        // taller.
        Box(
            modifier = Modifier
                .heightIn(min = 201.dp)
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                text = body,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
                textAlign = TextAlign.Center,
                style = AppTypography.withBrandFont(AppTypography.typography.caption).copy(color = ThemeColors.darkText, fontWeight = FontWeight.Normal),
            )
        }

        // A missing subtitle is replaced by a 12dp spacer so the space above the primary button
        // does not fully collapse.
        if (subtitle != null) {
            Text(
                text = subtitle,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(horizontal = 24.dp),
                textAlign = TextAlign.Center,
                style = AppTypography.withBrandFont(AppTypography.typography.caption).copy(color = ThemeColors.darkText, fontWeight = FontWeight.Normal),
            )
        } else {
            Spacer(modifier = Modifier.height(12.dp))
        }
        Spacer(modifier = Modifier.height(24.dp))
        // When primaryLoading is true, the button shows its loading state; the click still goes to
        // onPrimaryClick as given.
        MDKLoaderButton(
            text = primaryText,
            onClick = onPrimaryClick,
            modifier = modifier.padding(horizontal = 24.dp),
            isLoading = primaryLoading
        )

        // Shown only when secondaryText is present. If text arrives without a callback, the
        // fallback gives an empty action instead of a crash.
        if (secondaryText != null) {
            // Secondary button
            SecondaryButton(
                text = secondaryText,
                textColor = ThemeColors.darkText,
                textStyle = AppTypography.typography.caption,
                clickAction = onSecondaryClick ?: {}
            )

            // With a secondary button the gap below it is 16dp plus the final 24dp; without one,
            // only the final 24dp follows the primary button.
            Spacer(modifier = Modifier.height(16.dp))
        }

        Spacer(modifier = Modifier.height(24.dp))
    }
}
}
