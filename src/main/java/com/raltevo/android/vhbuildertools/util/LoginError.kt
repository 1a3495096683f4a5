package com.raltevo.android.vhbuildertools.util

/**
 * Both CTA fields are optional: the label defaults to null and the tap handler to a no-op.
 */
data class LoginError(
    val message: String,
    val ctaButtonLabelRes: Int? = null,
    val ctaButtonTapped: () -> Unit = {}
) {
    companion object {
        /** The sign-in view model's names: the text as description, the label and its tap. */
        operator fun invoke(description: String, buttonLabel: Int, onButtonClick: () -> Unit) =
            LoginError(description, buttonLabel, onButtonClick)
    }
}
