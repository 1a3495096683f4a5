/*
 * Retrofit turns this interface into the HTTP call for the token refresh.
 */
package com.raltevo.android.vhbuildertools.auth3

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url

/** The sign-in service's token endpoint, for the refresh grant that AuthApiClient sends. */
interface AuthApi {
    /**
     * Sends the five fields as a form-encoded POST body to the full url given per call; the raw
     * ResponseBody comes back for the caller to parse.
     */
    @FormUrlEncoded
    @POST
    fun refreshToken(
        @Url url: String,
        @Field("refresh_token") refreshToken: String,
        @Field("id_token_hint") idToken: String,
        @Field("grant_type") grantType: String,
        @Field("redirect_uri") redirectUri: String,
        @Field("scope") scope: String,
    ): Call<ResponseBody>
}
