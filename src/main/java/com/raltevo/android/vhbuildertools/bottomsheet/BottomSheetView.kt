package com.raltevo.android.vhbuildertools.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.Image

import com.raltevo.android.vhbuildertools.theme.ThemeColors
import com.raltevo.android.vhbuildertools.theme.toSemiBold
import com.raltevo.android.vhbuildertools.theme.typography
import com.raltevo.android.vhbuildertools.theme.withBrandFont

import kotlinx.coroutines.launch

/**
 * Composable function to display a modal bottom sheet with an image, title, body text and a
 * call-to-action button.
 *
 * The sheet content includes:
 * - A close button at the top.
 * - An image.
 * - Title and body text.
 * - A call-to-action button.
 *
 * Clicking the close button or the call-to-action button hides the sheet and triggers the
 * `onCloseClick` or `onCtaButtonClicked` callback.
 *
 * @param modifier The modifier to be applied to the sheet container.
 * @param onCtaButtonClicked Lambda invoked when the call-to-action button is clicked.
 * @param onCloseClick Lambda invoked when the close button is clicked.
 * @param imageRes The drawable resource of the image to display.
 * @param title The title text to display.
 * @param body The body text to display.
 * @param ctaLabel The text for the call-to-action button.
 * @param sheetState The state of the modal bottom sheet.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BottomSheetWithButton(
    modifier: Modifier = Modifier,
    onCtaButtonClicked: () -> Unit,
    onCloseClick: () -> Unit,
    imageRes: Int,
    title: String,
    body: String,
    ctaLabel: String,
    sheetState: ModalBottomSheetState
) {
    // Remembered scope ties the hide animations to this composition, since hide() suspends and
    // can't run inside a click handler directly. launch returns at once, so each callback below
    // runs while the sheet is still animating closed, not after it.
    val coroutineScope = rememberCoroutineScope()
    // The layout's own content slot is left empty, so only the sheet draws. The sheet's visibility
    // is driven entirely by the caller's sheetState.
    ModalBottomSheetLayout(
        sheetContent = {
            BottomSheetContent(
                onCloseClick = {
                    coroutineScope.launch { sheetState.hide() }
                    onCloseClick()
                },
                onCtaButtonClicked = {
                    coroutineScope.launch { sheetState.hide() }
                    onCtaButtonClicked()
                },
                imageRes = imageRes,
                title = title,
                body = body,
                ctaLabel = ctaLabel
            )
        },
        modifier = modifier,
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)
    ) {

    }
}

/**
 * Never hides the sheet itself. Dismissal happens only through the two callbacks, which
 * BottomSheetWithButton wraps with sheetState.hide().
 */
@Composable
fun BottomSheetContent(
    modifier: Modifier = Modifier,
    onCloseClick: () -> Unit,
    onCtaButtonClicked: () -> Unit,
    imageRes: Int,
    title: String,
    body: String,
    ctaLabel: String,
) {
    // wrapContentHeight lets the sheet's height follow its content, and the white background keeps
    // the content opaque above the 24dp rounded sheet corners.
    Column(
        modifier = modifier
            .background(Color.White)
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Align End overrides the Column's Start alignment, putting the close button at the top
        // right.
        IconButton(
            modifier = Modifier.align(Alignment.End),
            onClick = onCloseClick
        ) {
            // Tint Unspecified keeps the drawable's own colours instead of the content colour.
            Icon(
                modifier = Modifier.size(24.dp),
                painter = painterResource(id = com.raltevo.android.vhbuildertools.res.R.drawable.ic_close_fill),
                tint = Color.Unspecified,
                contentDescription = null,
            )
        }
        Spacer(modifier = Modifier.height(16.dp))

        // Crop fills the 112dp square before the circle clip, so a non-square image shows no empty
        // bands.
        Image(
            painter = painterResource(id = imageRes),
            contentDescription = "Local Image",
            modifier = Modifier
                .size(112.dp)
                .clip(CircleShape)
                .align(Alignment.CenterHorizontally),
            contentScale = ContentScale.Crop
        )

        Spacer(modifier = Modifier.height(16.dp))

        Text(
            text = title,
            Modifier.align(Alignment.CenterHorizontally),
            style = typography.h3
                .toSemiBold()
                .copy(color = ThemeColors.darkText),
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(8.dp))

        Text(
            text = body,
            style = typography.body1
                .withBrandFont()
                .copy(
                    color = ThemeColors.shadowGray
                ),
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(24.dp))

        // The fixed 44dp height holds regardless of how long ctaLabel is.
        Button(
            onClick = { onCtaButtonClicked() },
            modifier = Modifier
                .fillMaxWidth()
                .height(44.dp),
            shape = RoundedCornerShape(4.dp),
            colors = ThemeColors.secondaryButtonColors,
        ) {
            Text(ctaLabel, style = typography.h5.copy(color = Color.White))
        }
    }
}
