/*
 * Email check response read by Gson: the Certainty key becomes an outcome enum, and VerboseOutput
 * stays raw text.
 */
package com.mivazo.frequentflyer.common.model

import com.google.gson.annotations.SerializedName

class EmailValidationResult(
    @SerializedName("Certainty")
    val certainity: ValidationResult,
    @SerializedName("VerboseOutput")
    val output: String
) {
    enum class ValidationResult { SUCCESS, MAILBOXFULL, SYNTAXERROR, UNREACHABLE, TIMEOUT, ERROR }
}
