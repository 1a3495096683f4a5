package com.raltevo.android.vhbuildertools.typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration

/** The style underlined, for text that opens a link or resends a code. */
fun TextStyle.linkStyle(): TextStyle = copy(textDecoration = TextDecoration.Underline)

/** The same, called with the style (the sign-in form's form). */
@JvmName("linkStyleOf")
fun linkStyle(style: TextStyle): TextStyle = style.linkStyle()
