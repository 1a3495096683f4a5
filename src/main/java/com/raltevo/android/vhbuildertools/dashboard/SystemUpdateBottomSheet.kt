/*
 * Shows a modal bottom sheet that asks the user to update the system, built in three layers.
 * SystemUpdateBottomSheet resolves the image, the localized title and button labels, and a body
 * formatted with the minimum version name. BottomSheetWithButtons places a scrollable content
 * column inside a ModalBottomSheetLayout with rounded top corners. BottomSheetContent lays out the
 * image, two texts and two buttons. Whether the sheet is shown depends only on the caller's
 * ModalBottomSheetState, and each button tap starts hiding the sheet before running the caller's
 * callback.
 */
package com.raltevo.android.vhbuildertools.dashboard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.Image
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Alignment.Companion.CenterHorizontally
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.raltevo.android.vhbuildertools.appwiring.DrawableIds
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.bottomsheet.primaryButton
import com.raltevo.android.vhbuildertools.bottomsheet.secondaryButton
import com.raltevo.android.vhbuildertools.theme.AppTypography
import com.raltevo.android.vhbuildertools.theme.ThemeColors
import kotlinx.coroutines.launch

/**
 * Draws the sheet body only and keeps no visibility state, so the click lambdas it receives decide
 * what a tap does, including whether the sheet closes.
 */
@Composable
internal fun BottomSheetContent(
    modifier: Modifier = Modifier,
    imageRes: Int,
    title: String,
    body: String,
    primaryButtonLabel: String,
    secondaryButtonLabel: String,
    onPrimaryButtonClick: () -> Unit,
    onSecondaryButtonClick: () -> Unit,
) {
    // The remembered scroll state lets a long body or large font scale scroll inside the sheet
    // instead of being cut off, and it keeps its position across recompositions.
    val scrollState = rememberScrollState()

    Column(
        modifier = modifier
            .background(Color.White)
            .fillMaxWidth()
            .verticalScroll(scrollState)
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(modifier = Modifier.height(16.dp))

        // The 70.dp padding is applied on every side before the circular clip, so the picture is
        // scaled to the width left after 140.dp of padding; on a 360.dp-wide sheet that is 220.dp.
        Image(
            painter = painterResource(imageRes),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .padding(70.dp)
                .clip(CircleShape)
                .align(CenterHorizontally),
            contentScale = ContentScale.FillWidth
        )

        Text(
            modifier = Modifier
                .align(CenterHorizontally)
                .padding(horizontal = 24.dp, vertical = 0.dp),
            text = title,
            textAlign = TextAlign.Center,
            style = AppTypography.toBold(AppTypography.typography.h3)
                .copy(color = ThemeColors.darkText)
        )

        Spacer(modifier = Modifier.height(16.dp))

        Text(
            modifier = Modifier
                .align(CenterHorizontally)
                .padding(horizontal = 24.dp, vertical = 0.dp),
            text = body,
            textAlign = TextAlign.Center,
            style = AppTypography.withBrandFont(AppTypography.typography.caption)
                .copy(
                    color = Color.Black,
                    fontWeight = FontWeight.Normal
                ),
        )

        Spacer(modifier = Modifier.height(70.dp))

        // The click action comes straight from the caller; when used through
        // BottomSheetWithButtons it is the wrapper that also hides the sheet.
        primaryButton(
            clickAction = onPrimaryButtonClick,
            null,
            text = primaryButtonLabel,
            containerColor = ThemeColors.buttonDisabled,
            textColor = Color.White,
        )

        Spacer(modifier = Modifier.height(16.dp))

        secondaryButton(
            clickAction = onSecondaryButtonClick,
            text = secondaryButtonLabel,
            textColor = ThemeColors.darkText,
            style = AppTypography.typography.caption
        )

        Spacer(modifier = Modifier.height(24.dp))
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun BottomSheetWithButtons(
    modifier: Modifier = Modifier,
    imageRes: Int,
    title: String,
    body: String,
    sheetState: ModalBottomSheetState,
    primaryButtonLabel: String,
    secondaryButtonLabel: String,
    onPrimaryButtonClick: () -> Unit,
    onSecondaryButtonClick: () -> Unit,
) {
    // hide() is a suspend function, so it needs a coroutine scope; this one is tied to the
    // composition and cancels a running hide animation if the sheet leaves it.
    val scope = rememberCoroutineScope()
    val customShape = RoundedCornerShape(
        topStart = 24.dp,
        topEnd = 24.dp
    )

    // Each wrapped click launches the hide and then calls the caller's callback right away.
    // Because launch only schedules the coroutine, the callback runs while the sheet is still
    // animating out rather than after it has closed. The main content is empty, so nothing is
    // drawn behind the scrim apart from what the caller places elsewhere.
    ModalBottomSheetLayout(
        sheetContent = {
            BottomSheetContent(
                imageRes = imageRes,
                title = title,
                body = body,
                primaryButtonLabel = primaryButtonLabel,
                secondaryButtonLabel = secondaryButtonLabel,
                onPrimaryButtonClick = {
                    scope.launch { sheetState.hide() }
                    onPrimaryButtonClick()
                },
                onSecondaryButtonClick = {
                    scope.launch { sheetState.hide() }
                    onSecondaryButtonClick()
                }
            )
        },
        modifier = modifier,
        sheetState = sheetState,
        sheetShape = customShape,
        content = {}
    )
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SystemUpdateBottomSheet(
    androidMinSystemVersionName: String,
    sheetState: ModalBottomSheetState,
    onSystemUpdateCtaTapped: () -> Unit,
    onDoLaterCtaTapped: () -> Unit,
) {
    // The minimum version name is passed as a format argument and fills the placeholder in the
    // body string; all other texts are plain lookups, and the two callbacks map to the primary and
    // secondary buttons in that order.
    BottomSheetWithButtons(
        modifier = Modifier,
        imageRes = DrawableIds.system_update_image,
        title = stringResource(id = StringIds.system_update_title),
        body = stringResource(id = StringIds.system_update_body, androidMinSystemVersionName),
        sheetState = sheetState,
        primaryButtonLabel = stringResource(id = StringIds.system_update_primary_cta),
        secondaryButtonLabel = stringResource(id = StringIds.system_update_secondary_cta),
        onPrimaryButtonClick = onSystemUpdateCtaTapped,
        onSecondaryButtonClick = onDoLaterCtaTapped
    )
}
