/*
 * Implements AemRepository by running the AemApi calls synchronously. A Retrofit client is built
 * lazily from AppConfig on first use, using a cached OkHttpClient and optional basic auth. Each
 * fetch method hands its Call to CallExecutor with a mapper that turns a failed response into an
 * HttpException, so callers receive the parsed model or an exception.
 */
package com.raltevo.android.vhbuildertools.aemclient

import com.raltevo.android.vhbuildertools.auth3.AuthRepository
import com.raltevo.android.vhbuildertools.network.AppConfig
import com.raltevo.android.vhbuildertools.network.CallExecutor
import com.raltevo.android.vhbuildertools.network.createConverterFactory
import com.google.gson.Gson
import com.mivazo.frequentflyer.data.aem.api.model.AemAllOffersResponse
import com.mivazo.frequentflyer.data.aem.api.model.AemAppConfigResponse
import com.mivazo.frequentflyer.data.aem.api.model.AemCampaignBannerResponse
import com.mivazo.frequentflyer.data.aem.api.model.AemFeaturedOffersResponse
import com.mivazo.frequentflyer.data.aem.api.model.AemRewardsStoreResponse
import com.mivazo.frequentflyer.data.aem.api.model.OffersLastUpdatedTime
import com.mivazo.frequentflyer.data.aem.api.model.PartnerCategoryResponse
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The injected authRepository and gson are held but not read by any method shown here.
 */
class AemDataSource(
    val config: AppConfig,
    defaultOkHttpClient: OkHttpClient,
    gsonConverterFactory: GsonConverterFactory,
    private val authRepository: AuthRepository,
    cache: Cache,
    private val gson: Gson,
) : AemRepository {

    /**
     * Deferring construction means the endpoint and credentials are read from config on first
     * fetch, not when the object is created, and the client is built only once.
     */
    private val apiHolder = lazy {
        val okHttpClient = defaultOkHttpClient
            .newBuilder()
            .cache(cache)
            .apply {
                // The basic auth setting holds "username password" separated by a space
                val credentials = config.aemVFFBasicAuth.split(" ")
                // Basic auth is added only when the setting splits into at least two parts. "user
                // pass" gives user/pass, while "a b c" uses "a" and "c" and ignores the middle
                // part. A setting with no space adds no Authorization header.
                if (credentials.size >= 2) {
                    addInterceptor(
                        BasicAuthInterceptor(
                            username = credentials.first(),
                            password = credentials.last(),
                        )
                    )
                }
            }
            .build()

        // Retrofit asks converter factories in the order they were added, so the custom factory
        // gets the first chance at each type and Gson handles the rest.
        Retrofit.Builder()
            .baseUrl(config.aemEndpoint)
            .client(okHttpClient)
            .addConverterFactory(createConverterFactory())
            .addConverterFactory(gsonConverterFactory)
            .build()
            .create(AemApi::class.java)
    }

    /**
     * Every access goes through the lazy holder, so the first fetch pays the cost of building the
     * client.
     */
    private val getApi get() = apiHolder.value

    /**
     * Each fetch blocks the calling thread for the network call, so it must be called off the main
     * thread.
     */
    override fun fetchCampaignBanner(): AemCampaignBannerResponse {
        return CallExecutor.execute(
            call = getApi.getCampaignBanner(),
            errorMapper = { response -> HttpException(response) },
        )
    }

    override fun fetchPartnerCategories(): PartnerCategoryResponse {
        return CallExecutor.execute(
            call = getApi.getPartnerCategories(),
            errorMapper = { response -> HttpException(response) },
        )
    }

    override fun fetchAppConfig(): AemAppConfigResponse {
        return CallExecutor.execute(
            call = getApi.getAppConfig(),
            errorMapper = { response -> HttpException(response) },
        )
    }

    override fun fetchAllOffers(): AemAllOffersResponse {
        return CallExecutor.execute(
            call = getApi.getAllOffers(),
            errorMapper = { response -> HttpException(response) },
        )
    }

    /**
     * The selector is only built when the ID list is non-empty. For example, ["A", "B"] becomes
     * ".promoCode-A_B". A null or empty list gives "", which requests the unfiltered featured
     * offers path.
     */
    override fun fetchFeaturedOffers(offersIds: List<String>?): AemFeaturedOffersResponse {
        val selector = offersIds?.let {
            when {
                it.isNotEmpty() -> {
                    ".promoCode-" + offersIds.joinToString("_")
                }
                else -> ""
            }
        } ?: ""
        return CallExecutor.execute(
            call = getApi.getFeaturedOffers(selector),
            errorMapper = { response -> HttpException(response) },
        )
    }

    override fun fetchRewardsStore(): AemRewardsStoreResponse {
        return CallExecutor.execute(
            call = getApi.getRewardsStore(),
            errorMapper = { response -> HttpException(response) },
        )
    }

    /**
     * Only the bauOffersLastUpdatedTime field of the response is returned, and the rest is
     * discarded.
     */
    override fun fetchBauOffersLastUpdatedTime(): OffersLastUpdatedTime {
        return CallExecutor.execute(
            call = getApi.getLastUpdated(),
            errorMapper = { response -> HttpException(response) },
        ).bauOffersLastUpdatedTime
    }
}
