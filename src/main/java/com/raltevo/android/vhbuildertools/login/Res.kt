/*
 * Gathers the sign-in flow's string resource ids in one place, so its view models reach them
 * through Res.string rather than through the app's R class.
 */
package com.raltevo.android.vhbuildertools.login

import com.mivazo.frequentflyer.R

/** The sign-in flow's strings as its view models name them (Res.string.name). */
object Res {
    /**
     * Named in lowercase like R.string so call sites read the same. Each value is an Int resource
     * id, and each Title id pairs with a Message id of the same name.
     */
    object string {
        val centralStringErrorPopupCta = R.string.central_string_error_popup_cta
        val loadingVerifyingYourCode = R.string.loading_verifying_your_code
        val loginCodeResendAttemptLimitTitle = R.string.login_code_resend_attempt_limit_title
        val loginCodeResendAttemptLimitMessage = R.string.login_code_resend_attempt_limit_message
        val loginFailedInvalidSelectionTitle = R.string.login_failed_invalid_selection_title
        val loginFailedInvalidSelectionMessage = R.string.login_failed_invalid_selection_message
        val loginFailedOtpAttemptsLimitTitle = R.string.login_failed_otp_attempts_limit_title
        val loginFailedOtpAttemptsLimitMessage = R.string.login_failed_otp_attempts_limit_message
        val loginFailedResourceNotFoundTitle = R.string.login_failed_resource_not_found_title
        val loginFailedResourceNotFoundMessage = R.string.login_failed_resource_not_found_message
    }
}
