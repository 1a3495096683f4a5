/*
 * Implements ProfileRepository by calling the validation service through AddressApi and mapping
 * its responses into common models. One Retrofit client is built lazily on first use. It pairs the
 * configured validation endpoint with a copy of the shared OkHttp client that adds a response
 * cache and an API-key auth interceptor. Each method passes its Call to CallExecutor.execute and
 * maps the returned body.
 */
package com.raltevo.android.vhbuildertools.validation

import com.raltevo.android.vhbuildertools.authinterceptor.AuthTokenInterceptor
import com.raltevo.android.vhbuildertools.network.AppConfig
import com.raltevo.android.vhbuildertools.network.CallExecutor
import com.mivazo.frequentflyer.common.model.Address
import com.mivazo.frequentflyer.common.model.EmailValidationResult
import com.mivazo.frequentflyer.common.model.SearchAddressModel
import com.mivazo.frequentflyer.data.validation.api.model.EmailValidationRequest
import com.mivazo.frequentflyer.data.validation.api.model.mapToAddress
import com.mivazo.frequentflyer.data.validation.api.model.mapToEmailValidationResult
import com.mivazo.frequentflyer.data.validation.api.model.mapToSearchModel
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.create

class AddressValidator(
    val config: AppConfig,
    defaultOkHttpClient: OkHttpClient,
    gsonConverterFactory: GsonConverterFactory,
    cache: Cache,
) : ProfileRepository {

    /**
     * Built once, on first access. newBuilder copies the shared client's settings, so the added
     * cache and interceptor apply only to this API and leave the original client unchanged.
     */
    private val api by lazy {
        Retrofit.Builder()
            .baseUrl(config.validationEndpoint)
            .client(
                defaultOkHttpClient.newBuilder()
                    .cache(cache)
                    .addInterceptor(AuthTokenInterceptor(config.experianAPIKey))
                    .build(),
            )
            .addConverterFactory(gsonConverterFactory)
            .build()
            .create<AddressApi>()
    }

    override fun search(
        address: String,
        country: String,
    ): List<SearchAddressModel> {
        val response =
            CallExecutor.execute(
                api.searchAddress(
                    address,
                    country,
                ),
            )
        // Each result becomes a SearchAddressModel in the service's order, and an empty results
        // list gives an empty list.
        return response.results.map {
            it.mapToSearchModel()
        }
    }

    override fun lookupAddress(formatUrl: String): Address {
        // formatUrl is requested exactly as given through @Url, so the base URL does not apply.
        val response = CallExecutor.execute(api.formatAddress(formatUrl))
        return response.mapToAddress()
    }

    override fun validateEmail(email: String): EmailValidationResult {
        // The request options are fixed: a timeout of 5 and verbose sent as the string "True".
        val request =
            EmailValidationRequest(
                email = email, timeout = 5, verbose = "True",
            )
        // The path is joined onto emailValidationEndpoint by plain string concatenation. That
        // endpoint therefore needs a trailing slash, and validationEndpoint plays no part in this
        // URL.
        val response =
            CallExecutor.execute(
                api.validateEmail(
                    experianEmailValidationUrl = (
                        config.emailValidationEndpoint +
                            "sync/queryresult/EmailValidate/1.0/"
                        ),
                    emailValidationRequest = request,
                ),
            )
        return response.mapToEmailValidationResult()
    }
}
