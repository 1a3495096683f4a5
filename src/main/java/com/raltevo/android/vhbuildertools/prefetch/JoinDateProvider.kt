/*
 * Returns the join date from the account summary. It gives null both when there is no summary and
 * when the lookup throws.
 */
package com.raltevo.android.vhbuildertools.prefetch

import com.raltevo.android.vhbuildertools.ipaas.IpaasRepository

class JoinDateProvider(private val ipaasRepository: IpaasRepository) {

    fun getJoinDate(): String? =
        try {
            ipaasRepository.getAccountSummary(false)?.joinDate
        } catch (exception: Exception) {
            null
        }
}
