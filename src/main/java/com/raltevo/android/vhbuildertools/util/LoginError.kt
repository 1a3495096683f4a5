package com.raltevo.android.vhbuildertools.util

/**
 * Both CTA fields are optional: the label defaults to null and the tap handler to a no-op.
 */
data class LoginError(
    val message: String,
    val ctaButtonLabelRes: Int? = null,
    val ctaButtonTapped: () -> Unit = {}
)
