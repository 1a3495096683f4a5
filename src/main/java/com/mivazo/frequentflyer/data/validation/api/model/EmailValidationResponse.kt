/*
 * Email validation reply as Gson decodes it: the Certainty key fills certainity with a
 * ValidationResponse constant, and VerboseOutput stays a plain string. mapToEmailValidationResult
 * later collapses these constants into the app's smaller result set.
 */
package com.mivazo.frequentflyer.data.validation.api.model

import com.google.gson.annotations.SerializedName

class EmailValidationResponse(
 @SerializedName("Certainty") val certainity: ValidationResponse,
 @SerializedName("VerboseOutput") val verboseOutput: String
) {
  enum class ValidationResponse{
    @SerializedName("mailboxDisabled")
    MAILBOXDISABLED,
    @SerializedName("mailboxDoesNotExist")
    MAILBOXDOESNOTEXIST,
    @SerializedName("mailboxFull")
    MAILBOXFULL,
    @SerializedName("syntaxFailure")
    SYNTAXFAILURE,
    @SerializedName("unreachable")
    UNREACHABLE,
    @SerializedName("unresolvable")
    UNRESOLVABLE,
    @SerializedName("illegitimate")
    ILLEGITIMATE,
    @SerializedName("roleAccount")
    ROLEACCOUNT,
    @SerializedName("typoDomain")
    TYPODOMAIN,
    @SerializedName("localPartSpamTrap")
    LOCALPARTSPAMTRAP,
    @SerializedName("unknown")
    UNKNOWN,
    @SerializedName("timeout")
    TIMEOUT,
    @SerializedName("verified")
    VERIFIED,
    @SerializedName("disposable")
    DISPOSABLE,
    @SerializedName("acceptAll")
    ACCEPTALL,
    @SerializedName("relayDenied")
    RELAYDENIED,
    /**
     * This constant has no annotation, so Gson matches it only by its own name.
     */
    CATCHALLERROR
  }
}
