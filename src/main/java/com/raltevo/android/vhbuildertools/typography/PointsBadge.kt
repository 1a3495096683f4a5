/*
 * Draws a Badge as a rounded pill with a horizontal gradient, an optional leading icon and white
 * text. The badge's size settings control both the icon size and the text style.
 */
package com.raltevo.android.vhbuildertools.typography

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

@Composable
fun PointsBadge(badge:Badge){
    // The start padding is zero because each child adds its own 4dp start padding, so the first
    // item sits 4dp from the left edge.
    Row(
        Modifier
            .background(
                brush = Brush.horizontalGradient(badge.gradient.colors),
                shape = RoundedCornerShape(badge.radius.dp)
            )
            .padding(start = 0.dp, top = 2.dp, end = 4.dp, bottom = 2.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // With no icon resource, only the text is drawn. The icon is decorative, so it has no
        // content description, and its square side in dp comes from badgeSizeConfig.size.
        badge.iconResourceId?.let{ resId ->
            Image(
                painter = painterResource(id = resId),
                contentDescription = null,
                modifier = Modifier
                    .size(badge.badgeSizeConfig.size.dp)
                    .align(Alignment.CenterVertically)
                    .padding(start = 4.dp)
            )
        }
        // The Row aligns to Top, but each child's CenterVertically overrides that, so the icon and
        // text line up on their centres.
        Text(
            text = badge.displayText,
            style = badge.badgeSizeConfig.textStyle,
            color = Color.White,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(start = 4.dp)
        )
    }
}
