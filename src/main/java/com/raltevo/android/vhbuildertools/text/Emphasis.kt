package com.raltevo.android.vhbuildertools.text

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

/** The style in bold, for a title that stands out from the body text beside it. */
fun TextStyle.emphasized(): TextStyle = copy(fontWeight = FontWeight.Bold)
