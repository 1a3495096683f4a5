package com.raltevo.android.vhbuildertools.textfields

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

/** The small grey note under or beside a field or row, such as a device's "disabled" label. */
@Composable
fun HelperText(text: String, modifier: Modifier = Modifier) {
    Text(text = text, modifier = modifier, color = Color.Gray, fontSize = 12.sp)
}
