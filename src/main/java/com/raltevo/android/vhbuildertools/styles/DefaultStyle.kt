package com.raltevo.android.vhbuildertools.styles

import androidx.compose.ui.text.TextStyle
import com.raltevo.android.vhbuildertools.theme.AppTypography

/** The app's body text style, the one that content takes when a screen sets no other. */
val DefaultStyle: TextStyle get() = AppTypography.typography.body1
