/*
 * Callable that returns the repository's cached offers when called, so loading can run on an
 * executor.
 */
package com.raltevo.android.vhbuildertools.rewardsstore

import com.raltevo.android.vhbuildertools.offers2.OffersRepository
import com.raltevo.android.vhbuildertools.network.AppConfig
import java.util.concurrent.Callable

internal class ListLoader(
    private val repository: OffersRepository,
    private val config: AppConfig,
) : Callable<List<*>> {

    override fun call(): List<*> {
        return repository.getCachedOffers()
    }
}
