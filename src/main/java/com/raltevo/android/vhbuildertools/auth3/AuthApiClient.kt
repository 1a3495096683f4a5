/*
 * Sends a refresh-token grant to the configured token endpoint and returns the server's reply as a
 * JSON object. On first use it lazily builds a Retrofit service from a copy of the shared OkHttp
 * client that has its own dispatcher. refreshToken calls that service, passes error statuses to
 * ErrorMapper and parses the body.
 */
package com.raltevo.android.vhbuildertools.auth3

import com.raltevo.android.vhbuildertools.network.AppConfig
import com.raltevo.android.vhbuildertools.network.ErrorMapper
import java.io.IOException
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class AuthApiClient(
    val config: AppConfig,
    defaultOkHttpClient: OkHttpClient,
    gsonConverterFactory: GsonConverterFactory,
) {
    // Own dispatcher so that token calls run one at a time
    private val apiService: AuthApi by lazy {
        val dispatcher = Dispatcher()
        dispatcher.maxRequestsPerHost = 1
        dispatcher.maxRequests = 1
        // newBuilder keeps the shared client's settings but swaps in the dedicated dispatcher, so
        // the shared client's own dispatcher is left unchanged.
        val okHttpClient = defaultOkHttpClient.newBuilder().dispatcher(dispatcher).build()
        Retrofit.Builder().baseUrl(config.tokenEndpoint)
            .client(okHttpClient)
            .addConverterFactory(gsonConverterFactory)
            .build()
            .create(AuthApi::class.java)
    }

    companion object {

    }

    @Throws(IOException::class, JSONException::class)
    fun refreshToken(refreshToken: String, idToken: String): JSONObject {
        // execute runs the request synchronously on the calling thread.
        val response: Response<ResponseBody> = apiService.refreshToken(
            config.tokenEndpoint.trimEnd('/'),
            refreshToken,
            idToken,
            "refresh_token",
            config.loginUrl,
            "openid profile offline_access"
        ).execute()
        // A non-2xx status is wrapped in HttpException and rethrown as whatever ErrorMapper
        // returns, and no body is parsed.
        if (!response.isSuccessful) {
            throw ErrorMapper.mapError(HttpException(response))
        }
        // A successful reply with no body is reported as JSONException, matching the declared
        // throws.
        val body: ResponseBody = response.body() ?: throw JSONException("Body cannot be empty")
        // string() reads the whole body once, and malformed JSON makes JSONObject throw
        // JSONException.
        return JSONObject(body.string())
    }
}
