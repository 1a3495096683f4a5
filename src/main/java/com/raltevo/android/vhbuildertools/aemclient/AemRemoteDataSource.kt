/*
 * Declares the content-service calls as one interface, each non-suspending and returning its
 * response object directly, and exposes it under two extra type aliases. The four default methods
 * at the end only forward to a declared fetch under another name. An implementation therefore has
 * to supply only the seven abstract methods.
 */
package com.raltevo.android.vhbuildertools.aemclient

import com.mivazo.frequentflyer.data.aem.api.model.AemAllOffersResponse
import com.mivazo.frequentflyer.data.aem.api.model.AemAppConfigResponse
import com.mivazo.frequentflyer.data.aem.api.model.AemCampaignBannerResponse
import com.mivazo.frequentflyer.data.aem.api.model.AemFeaturedOffersResponse
import com.mivazo.frequentflyer.data.aem.api.model.AemRewardsStoreResponse
import com.mivazo.frequentflyer.data.aem.api.model.OffersLastUpdatedTime
import com.mivazo.frequentflyer.data.aem.api.model.PartnerCategoryResponse

/**
 * The content documents as the content service serves them. The injection module knows it as
 * AemClient, and AemDataSource as AemRepository.
 */
typealias AemRepository = AemRemoteDataSource

typealias AemClient = AemRemoteDataSource

interface AemRemoteDataSource {
    fun fetchCampaignBanner(): AemCampaignBannerResponse
    fun fetchPartnerCategories(): PartnerCategoryResponse
    fun fetchAppConfig(): AemAppConfigResponse
    fun fetchAllOffers(): AemAllOffersResponse
    /**
     * offersIds may be null; what a null list selects is left to the implementation.
     */
    fun fetchFeaturedOffers(offersIds: List<String>?): AemFeaturedOffersResponse
    fun fetchRewardsStore(): AemRewardsStoreResponse
    fun fetchBauOffersLastUpdatedTime(): OffersLastUpdatedTime

    fun fetchCampaignBanners() = fetchCampaignBanner()
    fun fetchRewardsStores() = fetchRewardsStore()
    fun fetchLastUpdated() = fetchBauOffersLastUpdatedTime()
    fun fetchWhatsNew() = fetchAppConfig()
}
