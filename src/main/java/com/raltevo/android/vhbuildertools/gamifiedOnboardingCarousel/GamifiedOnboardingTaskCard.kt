/*
 * Draws one onboarding task card from a GamifiedOnboardingDisplayModel as a clickable, transparent
 * Surface around a fixed-width column. The column holds an optional drawable image, a white title
 * of fixed height, a small spacer and a points badge showing the model's badge label. A tap
 * anywhere on the card calls the model's onTapped.
 */
package com.raltevo.android.vhbuildertools.gamifiedOnboardingCarousel

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.raltevo.android.vhbuildertools.dimens.CardDimens
import com.raltevo.android.vhbuildertools.dimens.ImageDimens
import com.raltevo.android.vhbuildertools.dimens.LayoutDimens
import com.raltevo.android.vhbuildertools.dimens.SpacingDimens
import com.raltevo.android.vhbuildertools.theme.AppTypography
import com.raltevo.android.vhbuildertools.typography.Badge
import com.raltevo.android.vhbuildertools.typography.BannerBackground
import com.raltevo.android.vhbuildertools.typography.HeadingSize
import com.raltevo.android.vhbuildertools.typography.PointsBadge

/**
 * Material marks the clickable Surface overload as experimental, so this opt-in is needed for the
 * call to compile.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun GamifiedOnboardingTaskCard(
    displayModel: GamifiedOnboardingDisplayModel,
) {
    // With a transparent color the Surface paints no background of its own, but it still handles
    // clicks over the whole column.
    Surface(
        onClick = { displayModel.onTapped() },
        color = Color.Transparent,
    ) {
        Column(
            modifier = Modifier
                .width(ImageDimens.imageWidth)
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val image = displayModel.image
            // Only drawable images are drawn; any other OnboardingImage variant leaves out the
            // image slot, and the title sits at the top.
            if (image is OnboardingImage.Drawable) {
                Image(
                    painter = painterResource(id = image.drawableRes),
                    contentDescription = "gamified onboarding carousel card image description",
                    modifier = Modifier
                        .width(ImageDimens.imageWidth)
                        .height(LayoutDimens.imageSize)
                        .padding(bottom = SpacingDimens.medium)
                        .clip(shape = RoundedCornerShape(size = CardDimens.padding)),
                    contentScale = ContentScale.None
                )
            }
            Text(
                text = displayModel.title,
                modifier = Modifier
                    .width(width = ImageDimens.imageWidth)
                    .height(height = LayoutDimens.gap),
                style = AppTypography.h6.copy(
                    color = Color.White
                )
            )
            Box(modifier = Modifier.height(height = SpacingDimens.small))
            PointsBadge(
                badge = Badge(
                    displayModel.badgeLabel,
                    null,
                    BannerBackground.DAWN,
                    HeadingSize.SMALL,
                )
            )
        }
    }
}
