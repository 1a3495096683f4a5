/*
 * Declares the Retrofit endpoints that fetch JSON content models from the content server: campaign
 * banner, partner categories, app config, offers, rewards store tiles and the offers last-modified
 * time. Each method returns an unexecuted Call, which AemDataSource runs through CallExecutor.
 */
package com.raltevo.android.vhbuildertools.aemclient

import com.mivazo.frequentflyer.data.aem.api.model.AemAllOffersResponse
import com.mivazo.frequentflyer.data.aem.api.model.AemAppConfigResponse
import com.mivazo.frequentflyer.data.aem.api.model.AemCampaignBannerResponse
import com.mivazo.frequentflyer.data.aem.api.model.AemFeaturedOffersResponse
import com.mivazo.frequentflyer.data.aem.api.model.AemLastUpdatedResponse
import com.mivazo.frequentflyer.data.aem.api.model.AemRewardsStoreResponse
import com.mivazo.frequentflyer.data.aem.api.model.PartnerCategoryResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface AemApi {
    @GET("api/v1/app-campaign-banner/_jcr_content.appmodel.json")
    fun getCampaignBanner(): Call<AemCampaignBannerResponse>

    @GET("api/v1/partner-categories/_jcr_content.appmodel.json")
    fun getPartnerCategories(): Call<PartnerCategoryResponse>

    /**
     * The leading slash makes Retrofit resolve this path against the host root, dropping any path
     * segment in the base URL, unlike the relative paths above.
     */
    @GET("/api/v1/app-config/_jcr_content.appmodel.json")
    fun getAppConfig(): Call<AemAppConfigResponse>

    @GET("api/v1/offers/_jcr_content.promoCode-ALL.appmodel.json")
    fun getAllOffers(): Call<AemAllOffersResponse>

    @GET("/api/v1/reward-store-tiles2/_jcr_content.appmodel.json")
    fun getRewardsStore(): Call<AemRewardsStoreResponse>

    /**
     * The selector is substituted straight into the path, so an empty string gives
     * "_jcr_content.appmodel.json" and ".promoCode-A_B" gives
     * "_jcr_content.promoCode-A_B.appmodel.json".
     */
    @GET("api/v1/featured-offers/_jcr_content{offer_selector}.appmodel.json")
    fun getFeaturedOffers(
        @Path("offer_selector") offerSelector: String,
    ): Call<AemFeaturedOffersResponse>

    @GET("api/v1/offers/_jcr_content.lastmodified.appmodel.json")
    fun getLastUpdated(): Call<AemLastUpdatedResponse>
}
