package com.raltevo.android.vhbuildertools.screenspec

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The screen's size in dp, from the Configuration, and in pixels, from the DisplayMetrics; for
 * example 360 dp at density 3.0 is 1080 px.
 */
data class ScreenSize(val width: Dp, val height: Dp, val widthPx: Int, val heightPx: Int)

/**
 * Must be called during composition; reads the current configuration and the context's display
 * metrics.
 */
@Composable
fun screenSizeSpec(): ScreenSize {
    val configuration = LocalConfiguration.current
    val displayMetrics = LocalContext.current.resources.displayMetrics
    return ScreenSize(
        configuration.screenWidthDp.dp,
        configuration.screenHeightDp.dp,
        displayMetrics.widthPixels,
        displayMetrics.heightPixels,
    )
}
