package com.raltevo.android.vhbuildertools.stylewrapper

import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

/** Shows content with style as the text style that its texts take unless they set their own. */
@Composable
fun StyledContent(style: TextStyle, content: @Composable () -> Unit) {
    ProvideTextStyle(style, content)
}
