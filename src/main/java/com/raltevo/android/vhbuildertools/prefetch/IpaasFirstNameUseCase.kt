/*
 * Gives the first name from the account summary, or null when the repository returns no summary.
 */
package com.raltevo.android.vhbuildertools.prefetch

import com.raltevo.android.vhbuildertools.user.GetFirstNameUseCase
import com.raltevo.android.vhbuildertools.ipaas.IpaasRepository

class IpaasFirstNameUseCase(private val ipaasRepository: IpaasRepository) : GetFirstNameUseCase {
    override fun execute() = ipaasRepository.getAccountSummary(false)?.firstName
}
