/*
 * Builds a modal bottom sheet for a pay-with-points flow, plus shared layout pieces for its pages.
 * PayWithPointsBottomSheet picks which page to show from the current CardActions value and passes
 * the caller's onSelection and onClose callbacks into those pages. PayWithPointsBottomSheetContent
 * gives a page a white, scrollable column capped at 90% of the available height, with a box
 * overlay drawn on top. PayWithPointsBottomSheetHeader fills the top of such a column with an
 * icon, a centered title and a centered description. The caller owns whether the sheet is shown,
 * through sheetState.
 */
package com.raltevo.android.vhbuildertools.paywithpoints

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.raltevo.android.vhbuildertools.palette.ColorPalette
import com.raltevo.android.vhbuildertools.redemption.CardActions
import com.raltevo.android.vhbuildertools.typography2.TypographyHolder
import com.raltevo.android.vhbuildertools.theme.AppTheme

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PayWithPointsBottomSheet(
    modifier: Modifier = Modifier,
    sheetState: ModalBottomSheetState,
    pwPSelection: CardActions,
    onSelection: (CardActions) -> Unit,
    onClose: () -> Unit
) {
    // Only the top corners are rounded with the theme corner radius, so the sheet's bottom edge
    // stays square.
    val shape = RoundedCornerShape(
        topStart = AppTheme.dimens.cornerRadius,
        topEnd = AppTheme.dimens.cornerRadius
    )
    // The trailing content lambda is empty, so this layout draws nothing behind the sheet.
    ModalBottomSheetLayout(
        sheetContent = {
            Box(contentAlignment = Alignment.TopStart) {
                // isPartialSelection is true for any PartialPointsSelection. isPartiallySelected
                // also needs isSelected() to return true. For a non-partial selection the safe
                // cast gives null, so both are false.
                val isPartialSelection = pwPSelection is CardActions.PartialPointsSelection
                val isPartiallySelected =
                    (pwPSelection as? CardActions.PartialPointsSelection)?.isSelected() == true
                // The welcome content is composed only for OptIn. The two pages below are called
                // for every selection and get a visible flag instead, and all of them stack in the
                // same TopStart box.
                if (pwPSelection == CardActions.OptIn) {
                    WelcomeBottomSheetContent(
                        enabled = true,
                        pwpSelection = onSelection,
                        pwpClose = onClose
                    )
                }
                HowItWorksAnimated(
                    visible = pwPSelection == CardActions.HowItWorks,
                    pwpSelection = onSelection
                )
                BeforeWeStartBottomSheetContent(
                    visible = isPartialSelection,
                    isOptedIn = isPartiallySelected,
                    pwpSelection = onSelection
                )
            }
        },
        sheetState = sheetState,
        modifier = modifier,
        sheetShape = shape
    ) {
    }
}

@Composable
fun PayWithPointsBottomSheetContent(
    columnContent: @Composable ColumnScope.() -> Unit,
    boxContent: @Composable BoxScope.() -> Unit
) {
    val scrollState = rememberScrollState()

    // fillMaxHeight(0.9f) caps the body at 90% of the allowed height; for example, with 800dp
    // available the box is 720dp tall.
    Box(
        modifier = Modifier
            .background(Color.White)
            .fillMaxWidth()
            .fillMaxHeight(0.9f),
        contentAlignment = Alignment.TopStart
    ) {
        // The column scrolls within that capped height, so long content stays reachable. Its
        // horizontal padding reuses the corner radius value.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
                .padding(horizontal = AppTheme.dimens.cornerRadius)
        ) {
            columnContent()
        }
        // boxContent is composed after the column, so it draws above the scrolling content and
        // does not scroll with it.
        boxContent()
    }
}

@Composable
fun ColumnScope.PayWithPointsBottomSheetHeader(
    @DrawableRes iconRes: Int,
    title: String,
    description: AnnotatedString
) {
    // Copies the shared headline style and overrides only its color and weight.
    val headerStyle = TypographyHolder.INSTANCE.headlineLarge.copy(
        color = ColorPalette.BackgroundColors.TraceColors.getTitleColor(),
        fontWeight = FontWeight.SemiBold
    )

    // FillWidth scales the icon to the column width and keeps its aspect ratio, so its height
    // follows the width. With a null contentDescription, accessibility services treat the image as
    // decorative.
    Image(
        painter = painterResource(iconRes),
        contentDescription = null,
        modifier = Modifier
            .fillMaxWidth()
            .align(Alignment.CenterHorizontally),
        contentScale = ContentScale.FillWidth
    )

    Text(
        modifier = Modifier
            .align(Alignment.CenterHorizontally)
            .padding(horizontal = AppTheme.dimens.horizontalPadding),
        text = title,
        textAlign = TextAlign.Center,
        style = headerStyle
    )

    // This is the only vertical gap here; the icon and the title sit directly against each other.
    Spacer(modifier = Modifier.height(AppTheme.dimens.verticalSpacing))

    // The description gets its own column so it can be centered as a block with side padding.
    Column(
        modifier = Modifier
            .align(Alignment.CenterHorizontally)
            .padding(horizontal = AppTheme.dimens.horizontalPadding)
    ) {
        Text(
            text = description,
            textAlign = TextAlign.Center,
            style = TypographyHolder.INSTANCE.bodyLarge
        )
    }
}
