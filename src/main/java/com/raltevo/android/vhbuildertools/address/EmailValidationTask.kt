/*
 * Packages one email check as a Callable: each call passes the stored address to
 * ProfileService.validateEmail and returns that result unchanged.
 */
package com.raltevo.android.vhbuildertools.address

import com.mivazo.frequentflyer.common.model.EmailValidationResult
import com.raltevo.android.vhbuildertools.address2.ProfileService
import java.util.concurrent.Callable

class EmailValidationTask(
    private val validationRepository: ProfileService,
    private val email: String
) : Callable<EmailValidationResult> {
    override fun call(): EmailValidationResult {
        return validationRepository.validateEmail(email)
    }
}
