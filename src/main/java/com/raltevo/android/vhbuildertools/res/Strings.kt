/*
 * Plain Int ids of R.string, for callers to resolve with getString; nothing is looked up here.
 */
package com.raltevo.android.vhbuildertools.res

import com.raltevo.android.vhbuildertools.appwiring.R

/** The texts of the celebration screen. */
object Strings {
    /**
     * The caption's name has no state in it, unlike the rest.
     */
    val celebrationCaption: Int = R.string.celebration_caption
    val celebrationSuccessTitle: Int = R.string.celebration_success_title
    val celebrationSuccessDescription: Int = R.string.celebration_success_description
    val celebrationSuccessPrimaryButton: Int = R.string.celebration_success_primary_button
    /**
     * The retry state carries two buttons and an error banner, the success state one button.
     */
    val celebrationRetryTitle: Int = R.string.celebration_retry_title
    val celebrationRetryDescription: Int = R.string.celebration_retry_description
    val celebrationRetryPrimaryButton: Int = R.string.celebration_retry_primary_button
    val celebrationRetrySecondaryButton: Int = R.string.celebration_retry_secondary_button
    val celebrationRetryErrorBanner: Int = R.string.celebration_retry_error_banner
}
