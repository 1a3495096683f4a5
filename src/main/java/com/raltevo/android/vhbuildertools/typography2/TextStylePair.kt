package com.raltevo.android.vhbuildertools.typography2

import androidx.compose.ui.text.TextStyle

/** Two styles that a TypographyProvider hands out together, e.g. labelSmall and labelMedium. */
class TextStylePair(val first: TextStyle, val second: TextStyle)
