/*
 * Fetches the account summary from the iPaaS repository without forcing a refresh, and wraps it in
 * an `IpaasConfigResponse` for whoever runs this `Callable`.
 */
package com.raltevo.android.vhbuildertools.injection.booking

import com.raltevo.android.vhbuildertools.mp.IpaasConfigResponse
import com.raltevo.android.vhbuildertools.ipaas.IpaasRepository
import java.util.concurrent.Callable

internal class IpaasConfigLoader(private val ipaasRepository: IpaasRepository) : Callable<IpaasConfigResponse> {

    override fun call(): IpaasConfigResponse =
        ipaasRepository.fetchAccountSummary(forceRefresh = false)
            .let { accountSummary -> IpaasConfigResponse(accountSummary) }
}
