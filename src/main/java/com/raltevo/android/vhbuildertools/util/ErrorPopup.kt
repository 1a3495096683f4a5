package com.raltevo.android.vhbuildertools.util

/** An error shown in a popup with one button; onAction runs when the button is tapped. */
data class ErrorPopup(
    val title: String,
    val description: String,
    val buttonText: String,
    val onAction: () -> Unit = {},
) {
    /** The MFA selection screen reads the description as the message and onAction as its action. */
    val message: String get() = description
    val action: () -> Unit get() = onAction
}
