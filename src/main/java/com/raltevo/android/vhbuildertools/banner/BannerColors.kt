package com.raltevo.android.vhbuildertools.banner

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.raltevo.android.vhbuildertools.cards.BannerModel
import com.raltevo.android.vhbuildertools.cards.CardColors

// The banner's roles read from CardColors: the background fills the surface, the primary color is
// its content, the secondary one tints the icon and the tertiary one colors the title.
@Composable
internal fun CardColors.containerColor(): Color = Color(getBackgroundColor(currentComposer, 0).toULong())

@Composable
internal fun CardColors.contentColor(): Color = Color(getPrimaryColor(currentComposer, 0).toULong())

@Composable
internal fun CardColors.iconColor(): Color = Color(getSecondaryColor(currentComposer, 0).toULong())

@Composable
internal fun CardColors.titleColor(): Color = Color(getTertiaryColor(currentComposer, 0).toULong())

/** A banner in error colors, as the login screen shows its errors. */
@Composable
fun ErrorBanner(model: BannerModel, modifier: Modifier = Modifier) {
    Banner(model, modifier)
}
