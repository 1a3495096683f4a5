/*
 * A Callable that, when run, returns the CampaignBanner list exposed by the repository's allOffers
 * property, read at call time rather than at construction.
 */
package com.raltevo.android.vhbuildertools.dashboard

import com.mivazo.frequentflyer.data.aem.api.model.CampaignBanner
import com.raltevo.android.vhbuildertools.offers2.OffersRepository
import com.raltevo.android.vhbuildertools.network.AppConfig
import java.util.concurrent.Callable

class RepositoryLoader(
    private val repository: OffersRepository,
    private val config: AppConfig
) : Callable<List<CampaignBanner>> {

    override fun call(): List<CampaignBanner> {
        return repository.allOffers
    }

}
