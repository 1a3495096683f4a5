/*
 * Draws a secondary top app bar whose title slot is filled by a full-size box, with a row pinned
 * to the bottom that puts the title text at the start and a tappable icon at the end. The caller
 * supplies the title, the icon drawable, its content description and the click callback. The bar's
 * container takes the primary background colour.
 */
package com.raltevo.android.vhbuildertools.bottomsheet

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.raltevo.android.vhbuildertools.dimens.LayoutDimens
import com.raltevo.android.vhbuildertools.dimens.SpacingDimens
import com.raltevo.android.vhbuildertools.palette.ColorPalette
import com.raltevo.android.vhbuildertools.theme.AppTheme

/**
 * All content goes into TopAppBar's title slot rather than its navigation or actions slots, so the
 * icon shares the bottom row with the text. iconRes must be an id that painterResource can load.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SecondaryAppBar(title: String, iconContentDescription: String, onIconClick: () -> Unit, iconRes: Int) {

    // Read once here and passed as the bar's container colour; the title text uses the matching
    // onPrimary colour.
    val backgroundColor = ColorPalette.BackgroundColors.primary()


    //region Top App Bar
    TopAppBar(
        title = {
            Box(
                modifier = Modifier.fillMaxSize()
            ) {
                // Row holding the title and the icon at the bottom of the bar
                Row(modifier = Modifier
                    .align(Alignment.BottomStart)
                    .fillMaxWidth()
                    .padding(
                        start = SpacingDimens.medium,
                        end = SpacingDimens.medium,
                        bottom = SpacingDimens.mediumSmall
                    ),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // The row centres its children vertically, so the extra bottom padding makes
                    // the text box taller than its glyphs and lifts the text above the icon's
                    // centre line by half that padding.
                    Text(
                        modifier = Modifier.padding(bottom = SpacingDimens.smallIcon), text = title,
                        color = ColorPalette.BackgroundColors.onPrimary(),
                        style = AppTheme.typography.title
                    )

                    // Clickable icon
                    Icon(
                        painter = painterResource(id = iconRes),
                        contentDescription = iconContentDescription,
                        modifier = Modifier.clickable(onClick = onIconClick)
                    )
                }
            }
        },
        modifier = Modifier
            .height(LayoutDimens.maxWidth)
            .fillMaxWidth(),
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = backgroundColor,
        )
    )
}
