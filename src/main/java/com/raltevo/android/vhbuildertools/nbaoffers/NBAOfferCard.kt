/*
 * Renders one offer as a rounded white card, with a 150dp cropped image on top and the offer title
 * below. A small white circle holding a close icon sits over the image's top-right corner. Tapping
 * the circle passes the offer to onOfferClick, and tapping anywhere else on the card passes it to
 * onOfferDetail. Both callbacks default to doing nothing.
 */
package com.raltevo.android.vhbuildertools.nbaoffers

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.raltevo.android.vhbuildertools.nba.NBAOffer as NbaOffer
import com.raltevo.android.vhbuildertools.theme.AppTypography
import com.raltevo.android.vhbuildertools.theme.ThemeColors
import com.raltevo.android.vhbuildertools.theme.toSemiBold

@Composable
fun NBAOfferCard(
    modifier: Modifier = Modifier,
    offer: NbaOffer,
    onOfferClick: (NbaOffer) -> Unit = {},
    onOfferDetail: (NbaOffer) -> Unit = {}
) {
    // Clipping comes before the background so the white fill follows the 8dp rounded corners, and
    // the border reuses that shape so its outline lines up with the clip.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clip(shape = RoundedCornerShape(8.dp))
            .background(Color.White)
            .border(
                width = 1.dp,
                color = ThemeColors.cardBackground,
                shape = RoundedCornerShape(8.dp)
            )
            .clickable {
                // Taps inside the inner circle are handled by that circle's own clickable, so they
                // reach onOfferClick and not this handler.
                onOfferDetail(offer)
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(Modifier, contentAlignment = Alignment.TopStart) {
            // The gray background shows wherever no image is drawn. Crop fills the full width and
            // the 150dp height while keeping the aspect ratio, and cuts off whatever overflows.
            AsyncImage(
                model = offer.imageUrl,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(150.dp)
                    .background(Color.Gray),
                contentScale = ContentScale.Crop,
            )
            // The padding comes before size, background and clickable, so the white 24dp circle
            // sits 16dp in from the image's top and right edges, and only the circle itself
            // responds to taps.
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(16.dp)
                    .size(24.dp)
                    .background(color = Color.White, shape = CircleShape)
                    .clickable {
                        onOfferClick(offer)
                    },
                contentAlignment = Alignment.TopStart

            ) {
                // The 16dp icon plus 4dp padding on each side exactly fills the 24dp circle.
                // Align(Center) overrides the box's TopStart alignment for this child.
                Icon(
                    imageVector = Icons.Rounded.Close,
                    contentDescription = null,
                    modifier = Modifier
                        .padding(4.dp)
                        .size(16.dp)
                        .align(Alignment.Center),
                )
            }
        }
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(24.dp),
            text = offer.title,
            style = AppTypography.h5.toSemiBold().copy(color = ThemeColors.secondaryText)
        )
    }
}
