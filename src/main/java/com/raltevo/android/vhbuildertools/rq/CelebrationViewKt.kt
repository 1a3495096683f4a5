/*
 * Renders a full-screen celebration page from one Celebration model and three callbacks. An error
 * banner, an optional image, a title and a description sit at the top. A caption, a primary button
 * and an optional secondary button sit at the bottom. Every displayed value is read from the
 * model, and the composable keeps no state of its own.
 */
package com.raltevo.android.vhbuildertools.rq

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import com.raltevo.android.vhbuildertools.theme.AppTypography
import com.raltevo.android.vhbuildertools.theme.ThemeColors
import com.raltevo.android.vhbuildertools.buttons2.PrimaryButton
import com.raltevo.android.vhbuildertools.buttons2.SecondaryButton
import com.raltevo.android.vhbuildertools.buttons2.errorBanner
import com.raltevo.android.vhbuildertools.dimens.SpacingDimens
import com.mivazo.frequentflyer.ui.celebrationscreen.model.Celebration

/**
 * Banner visibility and button loading are read from the model on each recomposition, so the
 * caller changes them by passing an updated Celebration.
 */
@Composable
fun CelebrationView(
    primaryBtnAction: () -> Unit,
    secondaryBtnAction: () -> Unit,
    closeErrorBannerAction: () -> Unit,
    celebrationContent: Celebration
) {
    Column(
        modifier = Modifier
            .background(Color.White)
            .fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The banner is called on every composition and given isErrorBannerVisible, so whether it
        // shows is decided inside the banner.
        errorBanner(
            text = celebrationContent.errorBannerText,
            shouldShow = celebrationContent.isErrorBannerVisible,
            closeErrorBannerAction = closeErrorBannerAction
        )
        // A null imageResourceId omits the image, so the title's large top padding is then
        // measured from the banner.
        celebrationContent.imageResourceId?.let {
            Image(
                painter = painterResource(it),
                contentDescription = "Celebration image"
            )
        }
        Text(
            text = celebrationContent.title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = SpacingDimens.large),
            style = AppTypography.h3,
            textAlign = TextAlign.Center
        )
        Text(
            text = celebrationContent.description,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = SpacingDimens.medium),
            style = AppTypography.body1,
            textAlign = TextAlign.Center
        )
        // The weighted spacer takes whatever height the column has left, which pushes the caption
        // and buttons to the bottom; fillMaxSize on the column is what gives it height to fill.
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = celebrationContent.caption,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = SpacingDimens.large),
            style = AppTypography.caption,
            textAlign = TextAlign.Center
        )
        // The red background and white content colours are fixed here rather than taken from
        // ThemeColors.
        PrimaryButton(
            text = celebrationContent.primaryButtonText,
            clickAction = primaryBtnAction,
            icon = celebrationContent.primaryButtonIcon,
            backgroundColor = Color.Red,
            contentColor = Color.White,
            loading = celebrationContent.showLoadingProgressBar
        )
        // The secondary button exists only when secondaryButtonText is non-null; otherwise
        // secondaryBtnAction is never wired to anything.
        celebrationContent.secondaryButtonText?.let {
            SecondaryButton(
                text = it,
                clickAction = secondaryBtnAction,
                textColor = ThemeColors.darkText
            )
        }
        Spacer(modifier = Modifier.height(SpacingDimens.xxLarge))
    }
}
