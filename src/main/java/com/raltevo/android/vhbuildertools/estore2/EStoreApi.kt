/*
 * Declares the Retrofit endpoints for the e-store, one for posting a user click and one for
 * fetching merchants. Each method returns an unexecuted Call, so the caller decides when to run it
 * and how to map errors.
 */
package com.raltevo.android.vhbuildertools.estore2

import com.mivazo.frequentflyer.data.estore.api.model.ClickResponse
import com.mivazo.frequentflyer.data.estore.api.model.EStoreResponse
import com.mivazo.frequentflyer.data.estore.api.model.MerchantsResponse
import com.mivazo.frequentflyer.data.estore.api.model.Request
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface EStoreApi {
    @POST("loyalty/v2/estore/api/users/clicks")
    fun postClick(@Body requestBody: Request): Call<EStoreResponse<ClickResponse>>

    @GET("loyalty/v2/estore/api/merchants")
    fun fetchMerchants(
        @Query("limit") limit: Int,
        @Query("countryId") countryId: Int
    ): Call<EStoreResponse<MerchantsResponse>>
}
