/*
 * Retrofit interface for address search, address formatting and email validation. Each method
 * returns an unexecuted Call that the caller must run.
 */
package com.raltevo.android.vhbuildertools.validation

import com.mivazo.frequentflyer.data.validation.api.model.EmailValidationRequest
import com.mivazo.frequentflyer.data.validation.api.model.EmailValidationResponse
import com.mivazo.frequentflyer.data.validation.api.model.FormatAddressResponse
import com.mivazo.frequentflyer.data.validation.api.model.SearchedAddressResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface AddressApi {
    /**
     * Relative path resolved against the Retrofit base URL, with query and country sent as query
     * parameters.
     */
    @GET("search")
    fun searchAddress(
        @Query("query") query: String,
        @Query("country") country: String,
    ): Call<SearchedAddressResponse>

    @GET
    fun formatAddress(
        @Url experianFormatAddressUrl: String,
    ): Call<FormatAddressResponse>

    @POST
    fun validateEmail(
        @Url experianEmailValidationUrl: String,
        @Body emailValidationRequest: EmailValidationRequest,
    ): Call<EmailValidationResponse>
}
