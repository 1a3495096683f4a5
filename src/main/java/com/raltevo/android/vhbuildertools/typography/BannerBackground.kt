package com.raltevo.android.vhbuildertools.typography

import androidx.compose.ui.graphics.Color

/** The gradients that badges and banners are painted with, left to right. */
enum class BannerBackground(val colors: List<Color>) {
    DAWN(listOf(Color(0xFFF2994A), Color(0xFFE2506E))),
    DUSK(listOf(Color(0xFF4B2A85), Color(0xFFC2185B)))
}
