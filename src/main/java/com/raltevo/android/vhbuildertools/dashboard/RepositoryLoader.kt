package com.raltevo.android.vhbuildertools.dashboard

import com.mivazo.frequentflyer.common.model.Offer
import com.raltevo.android.vhbuildertools.offers2.OffersRepository
import com.raltevo.android.vhbuildertools.network.AppConfig
import java.util.concurrent.Callable

/**
 * Callable wrapper that returns the repository's full offer list each time it is called.
 */
class RepositoryLoader(
    private val repository: OffersRepository,
    private val config: AppConfig
) : Callable<List<Offer>> {

    override fun call(): List<Offer> {
        return repository.allOffers
    }

}
