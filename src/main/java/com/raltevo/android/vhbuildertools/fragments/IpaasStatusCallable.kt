/*
 * Wraps IpaasRepository.fetchStatus in a Callable whose call returns its Boolean result.
 */
package com.raltevo.android.vhbuildertools.fragments

import com.raltevo.android.vhbuildertools.ipaas.IpaasRepository
import java.util.concurrent.Callable

class IpaasStatusCallable(private val ipaasRepository: IpaasRepository) : Callable<Boolean> {
    override fun call(): Boolean = ipaasRepository.fetchStatus()
}
