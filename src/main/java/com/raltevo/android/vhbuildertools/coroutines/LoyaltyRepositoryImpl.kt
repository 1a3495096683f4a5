/*
 * Reads and records loyalty digital accruals through DigitalAccrualApi and exposes them as
 * TokenStore operations. The API is built lazily on first use from a copy of the shared OkHttp
 * client with the cache and an auth interceptor added, so AppConfig is first read at that point.
 * loadState checks whether the APPDOWNLOAD task is completed. clearState and saveState post an
 * accrual for APPDOWNLOAD or for a given code, and refresh maps every returned task to the domain
 * model. The posts pass an error mapper that builds an exception from a failed response by parsing
 * its error body with gson.
 */
package com.raltevo.android.vhbuildertools.coroutines

import com.raltevo.android.vhbuildertools.authinterceptor.AuthInterceptorFactory
import com.raltevo.android.vhbuildertools.gamification2.GamifiedOnboardingTaskMapper
import com.raltevo.android.vhbuildertools.gamifiedonboarding.AccrualRequest
import com.raltevo.android.vhbuildertools.gamifiedonboarding.GamifiedOnboardingErrorResponse
import com.raltevo.android.vhbuildertools.gamifiedonboarding.GamifiedOnboardingTaskRequest
import com.raltevo.android.vhbuildertools.network.AppConfig
import com.raltevo.android.vhbuildertools.network.CallExecutor
import com.raltevo.android.vhbuildertools.network.createConverterFactory
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class LoyaltyRepositoryImpl(
    private val config: AppConfig,
    private val defaultOkHttpClient: OkHttpClient,
    private val gsonConverterFactory: GsonConverterFactory,
    private val cache: Cache,
    private val gson: Gson,
    private val vffInterceptorsProvider: AuthInterceptorFactory
) : TokenStore {

    /**
     * newBuilder keeps sharing the default client's connection pool and dispatcher, while the
     * cache and the interceptor are added only to this copy.
     */
    private val api: DigitalAccrualApi by lazy {
        val client = defaultOkHttpClient.newBuilder()
            .cache(cache)
            .addInterceptor(vffInterceptorsProvider.createInterceptor())
            .build()

        // Retrofit tries converter factories in the order they were added, so the
        // createConverterFactory one gets the first chance at each type before
        // gsonConverterFactory.
        val retrofit = Retrofit.Builder()
            .baseUrl(config.vffEndpoint)
            .client(client)
            .addConverterFactory(createConverterFactory())
            .addConverterFactory(gsonConverterFactory)
            .build()

        retrofit.create(DigitalAccrualApi::class.java)
    }

    private inner class AppDownloadErrorMapper {
        fun mapErrorResponse(response: Response<*>): Exception {
            // Without an error body, the plain HttpException carrying the status code is returned.
            val errorBody = response.errorBody()
                ?: return HttpException(response)
            val errorContent = errorBody.string()
            val apiError = GsonInstrumentation.fromJson(
                gson,
                errorContent,
                GamifiedOnboardingErrorResponse::class.java
            )
            return apiError.toException()
        }
    }

    override suspend fun loadState(): Boolean {
        // The API is queried for the single APPDOWNLOAD code, and the mapper decides completion
        // from the returned list.
        val response = CallExecutor.execute(api.getAccrualByCode("APPDOWNLOAD"))
        return GamifiedOnboardingTaskMapper.hasCompletedTask(
            response, "APPDOWNLOAD"
        )
    }

    /**
     * Posts the APPDOWNLOAD accrual and discards the response body; a failure is mapped through
     * AppDownloadErrorMapper.
     */
    override suspend fun clearState() {
        val request = AccrualRequest(
            task = GamifiedOnboardingTaskRequest(accrualCode = "APPDOWNLOAD")
        )
        CallExecutor.executeIgnoringResult(
            call = api.postAccrual(request),
            errorMapper = { response -> AppDownloadErrorMapper().mapErrorResponse(response) }
        )
    }

    override suspend fun saveState(accCode: String) {
        val request = AccrualRequest(
            task = GamifiedOnboardingTaskRequest(accrualCode = accCode)
        )
        CallExecutor.executeIgnoringResult(
            call = api.postAccrual(request),
            errorMapper = { response -> AccrualErrorMapper().mapErrorResponse(response) }
        )
    }

    /**
     * Each task DTO is converted on its own, and an empty tasks list yields an empty result.
     */
    override suspend fun refresh(): List<com.raltevo.android.vhbuildertools.onboarding4.GamifiedOnboardingTask> {
        val response = CallExecutor.execute(api.getAccruals())
        return response.tasks.map { GamifiedOnboardingTaskMapper.fromDto(it) }
    }

    private inner class AccrualErrorMapper {
        fun mapErrorResponse(response: Response<*>): Exception {
            val errorBody = response.errorBody()
                ?: return HttpException(response)
            val errorContent = errorBody.string()
            val apiError = GsonInstrumentation.fromJson(
                gson,
                errorContent,
                GamifiedOnboardingErrorResponse::class.java
            )
            return apiError.toException()
        }
    }

    companion object
}
