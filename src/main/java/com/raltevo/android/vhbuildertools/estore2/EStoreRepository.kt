/*
 * Fetches e-store merchants and records user clicks through a Retrofit client that it builds
 * lazily on first use. Both requests run through the execute extension with their own error
 * mapper. The data envelope of each response is then unwrapped into the common model types.
 */
package com.raltevo.android.vhbuildertools.estore2

import com.raltevo.android.vhbuildertools.authinterceptor.AuthInterceptorFactory
import com.raltevo.android.vhbuildertools.network.AppConfig
import com.raltevo.android.vhbuildertools.network.execute
import com.mivazo.frequentflyer.common.model.EStoreClick
import com.mivazo.frequentflyer.common.model.Merchant
import com.mivazo.frequentflyer.data.estore.api.model.CreateUserClickRequest
import com.mivazo.frequentflyer.data.estore.api.model.Data
import com.mivazo.frequentflyer.data.estore.api.model.Request
import com.mivazo.frequentflyer.data.estore.api.model.toClick
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class EStoreRepository(
    private val config: AppConfig,
    private val defaultOkHttpClient: OkHttpClient,
    private val cache: Cache,
    private val gsonConverterFactory: GsonConverterFactory,
    private val vffInterceptorsProvider: AuthInterceptorFactory
) : EStoreClickSource {

    companion object

    /**
     * Built on first access, so the interceptor and Retrofit are created only when a request is
     * made. The derived client keeps the default client's settings and adds the cache and the auth
     * interceptor.
     */
    private val api: EStoreApi by lazy {
        val client = defaultOkHttpClient.newBuilder()
            .cache(cache)
            .addInterceptor(vffInterceptorsProvider.createInterceptor())
            .build()

        Retrofit.Builder()
            .baseUrl(config.eStoreEndpoint)
            .client(client)
            .addConverterFactory(gsonConverterFactory)
            .build()
            .create(EStoreApi::class.java)
    }

    override fun getClicks(): List<Merchant> {
        val countryId = 13
        // Asks for a limit of 500 merchants for the fixed country id, then converts each returned
        // merchant with mapToMerchant.
        return api.fetchMerchants(500, countryId)
            .execute(MerchantsErrorMapper)
            .data
            .merchants
            .map { it.mapToMerchant() }
    }

    /**
     * Copies only the merchant id, device and source from the request into the Request and Data
     * wrapper before posting.
     */
    override fun createClick(request: CreateUserClickRequest): EStoreClick {
        return api.postClick(
            requestBody = Request(
                data = Data(
                    merchantId = request.merchantId, device = request.extraDevice, source = request.extraSource
                )
            )
        ).execute(
            errorMapper = ClickErrorMapper
        ).data.clicksDetails.toClick()
    }

}
