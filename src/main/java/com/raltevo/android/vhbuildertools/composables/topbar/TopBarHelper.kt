package com.raltevo.android.vhbuildertools.composables.topbar

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.systemBars
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

/**
 * Subtracts the system-bars top inset from barHeight, so an 80dp bar with a 24dp inset gives
 * 56dp. Nothing clamps the result, so a larger inset gives a negative height.
 */
@Composable
fun calculateTopBarHeight(barHeight: Dp): Dp =
    barHeight - WindowInsets.systemBars.asPaddingValues().calculateTopPadding()
