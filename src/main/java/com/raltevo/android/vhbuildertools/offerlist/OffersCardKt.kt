/*
 * Draws an offer card as a 300dp-high box with three layers stacked by zIndex. At the back is an
 * image column. Over it sits a white content panel with a badge, promo text, title, an optional
 * subtitle and detail rows. On top is a bordered logo tile in the top-right corner. The panel and
 * logo overlap the image because of their top paddings. A tap anywhere on the card calls one
 * callback and shows no ripple. ActivatedOffersCard passes its arguments straight to OffersCard
 * and leaves details and subtitle at null.
 */
package com.raltevo.android.vhbuildertools.offerlist

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import coil.compose.AsyncImage
import com.raltevo.android.vhbuildertools.appwiring.DrawableIds
import com.raltevo.android.vhbuildertools.theme.AppTypography
import com.raltevo.android.vhbuildertools.theme.ThemeColors
import com.mivazo.frequentflyer.common.model.KeyCallOut

/**
 * A null image falls back to a placeholder drawable, and a null badgeUrl draws a plain gray dot. A
 * null or empty details list draws no detail rows.
 */
@Composable
fun OffersCard(
    title: String,
    image: String?,
    logo: String,
    details: List<KeyCallOut>? = null,
    subtitle: String? = null,
    badgeUrl: String?,
    promoText: String,
    badgeColor: String?,
    onCardClicked: () -> Unit
) {
    // remember keeps the same interaction source across recompositions. Because it is passed with
    // indication = null, the card shows no pressed effect.
    val interactionSource = remember { MutableInteractionSource() }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(300.dp)
            .clip(RoundedCornerShape(4.dp))
            .clickable(interactionSource = interactionSource, indication = null) { onCardClicked() }
    ) {
        // The weighted image takes whatever height the fixed 153dp box leaves. Inside the 300dp
        // card that is 300 − 153 = 147dp of image, with white below it.
        Column(
            modifier = Modifier
                    .zIndex(1f)
                    .background(Color.White)
        ) {
            if (image != null) {
                AsyncImage(
                    model = image,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    contentScale = ContentScale.Crop
                )
            } else {
                Image(
                    painter = painterResource(id = DrawableIds.offerImagePlaceholder),
                    contentDescription = null,
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth(),
                    contentScale = ContentScale.Crop
                )
            }
            // This empty box reserves white space under the image, so the lower part of the
            // overlapping panel sits on white rather than on the picture.
            Box(modifier = Modifier.height(153.dp).fillMaxWidth())
        }

        // The 95dp top padding plus the 8dp outer padding start the panel at 103dp, which overlaps
        // the 147dp image by 44dp. Shadow and clip come before the background so the white fill is
        // rounded and shadowed. The final padding spaces the content inside that fill.
        Column(
            modifier = Modifier
                .padding(top = 95.dp)
                .padding(8.dp)
                .shadow(4.dp)
                .clip(RoundedCornerShape(4.dp))
                    .fillMaxWidth()
                    .zIndex(3f)
                    .background(Color.White)
                    .padding(horizontal = 16.dp, vertical = 14.dp)
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // The tint is applied through a colour filter, so the badge icon is drawn in the
                // parsed colour whatever colours its own image has.
                if (badgeUrl != null) {
                    // Falls back to gray when the badge colour can't be parsed
                    val tint = try {
                        Color(android.graphics.Color.parseColor(badgeColor))
                    } catch (_: Exception) {
                        Color.Gray
                    }
                    AsyncImage(
                        model = badgeUrl,
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        colorFilter = ColorFilter.tint(tint)
                    )
                } else {
                    // With no badge URL, a smaller 16dp circle keeps the promo text in the same
                    // row position.
                    Box(
                        modifier = Modifier
                            .size(16.dp)
                            .clip(CircleShape)
                            .background(Color.LightGray)
                    )
                }
                Text(
                    text = promoText,
                    modifier = Modifier.padding(start = 8.dp),
                    style = AppTypography.typography.body2.copy(fontWeight = FontWeight.Bold)
                )
            }

            // The title is capped at two lines and ends in an ellipsis when it would run longer.
            Text(
                text = title,
                modifier = Modifier.padding(top = 8.dp),
                style = AppTypography.typography.h4,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )

            // Only a non-null subtitle adds a line. An empty string still adds the 4dp-padded
            // text.
            subtitle?.let {
                Text(
                    text = it,
                    modifier = Modifier.padding(top = 4.dp),
                    style = AppTypography.toSemiBold(AppTypography.typography.caption).copy(color = ThemeColors.accentBlue)
                )
            }

            Spacer(modifier = Modifier.height(8.dp))
            // Each entry adds one row with its own 8dp top padding after the 8dp spacer. The icon
            // box is 24dp, and the end padding is applied inside that size, so the icon itself is
            // drawn 16dp wide.
            details?.forEach {
              Row(
                  modifier = Modifier.padding(top = 8.dp),
                  verticalAlignment = Alignment.CenterVertically,
                  horizontalArrangement = Arrangement.Start
              ) {
                AsyncImage(
                    model = it.iconUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .padding(end = 8.dp),
                    colorFilter = ColorFilter.tint(ThemeColors.borderTint)
                )
                Text(text = it.title, style = AppTypography.typography.body1)
              }
            }
        }

        // The 56dp tile spans 62dp to 118dp from the top, so it straddles the panel's top edge at
        // 103dp. zIndex 4 keeps it above the panel's zIndex 3. The 5dp inner padding leaves 46dp
        // for the logo.
        Box(
            modifier = Modifier
                .padding(top = 62.dp, end = 17.dp)
                    .align(Alignment.TopEnd)
                .height(56.dp)
                .width(56.dp)
                    .zIndex(4f)
                .clip(RoundedCornerShape(4.dp))
                .border(1.dp, Color.Gray, RoundedCornerShape(4.dp))
                .background(Color.White)
                .padding(5.dp)
        ) {
            // ContentScale.Fit scales the logo to fit inside the tile without cropping.
            AsyncImage(
                model = logo,
                contentDescription = null,
                modifier = Modifier.align(Alignment.Center),
                contentScale = ContentScale.Fit
            )
        }
    }
}

/**
 * An activated offer: the same card, with the promo label as its text and the promo icon as its badge.
 */
@Composable
fun ActivatedOffersCard(
    title: String,
    imageUrl: String?,
    logo: String,
    promoIconUrl: String?,
    promoLabel: String,
    promoLabelColor: String?,
    onClick: () -> Unit
) = OffersCard(
    title = title,
    image = imageUrl,
    logo = logo,
    badgeUrl = promoIconUrl,
    promoText = promoLabel,
    badgeColor = promoLabelColor,
    onCardClicked = onClick
)
