/*
 * Maps a validation reply to EmailValidationResult by translating the certainty and passing the
 * verbose output through unchanged.
 */
package com.mivazo.frequentflyer.data.validation.api.model

import com.mivazo.frequentflyer.common.model.EmailValidationResult

fun EmailValidationResponse.mapToEmailValidationResult() = EmailValidationResult(
  when (certainity) {
    // Only these six certainties are mapped; every other one, such as disposable or acceptAll,
    // falls to ERROR.
    EmailValidationResponse.ValidationResponse.VERIFIED -> EmailValidationResult.ValidationResult.SUCCESS
    EmailValidationResponse.ValidationResponse.MAILBOXFULL -> EmailValidationResult.ValidationResult.MAILBOXFULL
    EmailValidationResponse.ValidationResponse.SYNTAXFAILURE -> EmailValidationResult.ValidationResult.SYNTAXERROR
    EmailValidationResponse.ValidationResponse.UNREACHABLE -> EmailValidationResult.ValidationResult.UNREACHABLE
    EmailValidationResponse.ValidationResponse.TIMEOUT -> EmailValidationResult.ValidationResult.TIMEOUT
    // unknown is accepted like verified, so an address the service cannot judge still yields
    // SUCCESS.
    EmailValidationResponse.ValidationResponse.UNKNOWN -> EmailValidationResult.ValidationResult.SUCCESS
    else -> EmailValidationResult.ValidationResult.ERROR
  },
  verboseOutput
)
