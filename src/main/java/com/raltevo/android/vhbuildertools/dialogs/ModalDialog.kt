package com.raltevo.android.vhbuildertools.dialogs

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

/**
 * A popup with a title, a message and one button. The button and a dismissal (back, or a tap
 * outside) both run onDismiss.
 */
@Composable
fun ModalDialog(
    title: String,
    body: String,
    buttonText: String,
    onDismiss: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = { Text(body) },
        confirmButton = { TextButton(onClick = onDismiss) { Text(buttonText) } },
    )
}
