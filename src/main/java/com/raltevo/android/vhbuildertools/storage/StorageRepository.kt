/*
 * Each StorageDao method ends in authorize (a GET that opens a flow), step (JSON posted to the
 * flow's URL) or token (a form posted to the token endpoint), and all three run through call. The
 * one OkHttp client stores cookies in the shared CookieStorage object, so cookies from the
 * authorize response go back with the flow's later step requests.
 */
package com.raltevo.android.vhbuildertools.storage

import com.raltevo.android.vhbuildertools.auth.Either
import com.raltevo.android.vhbuildertools.auth.NetworkError
import com.raltevo.android.vhbuildertools.auth.json
import com.raltevo.android.vhbuildertools.authentication.AccessToken
import com.raltevo.android.vhbuildertools.authentication.AuthenticationInfo
import com.raltevo.android.vhbuildertools.authentication.AuthenticationStatus
import com.raltevo.android.vhbuildertools.authentication.ClientAuthenticationConfig
import com.raltevo.android.vhbuildertools.authentication.UserCredentials
import com.raltevo.android.vhbuildertools.authentication.mediaType
import com.raltevo.android.vhbuildertools.authentication.models.AuthenticationResponse
import com.raltevo.android.vhbuildertools.request.DeviceProfileRequest
import com.raltevo.android.vhbuildertools.request.OtpRequest
import com.raltevo.android.vhbuildertools.request.SelectMFADeviceRequest
import com.raltevo.android.vhbuildertools.y5.StorageDao
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * The sign-in server's client for AuthFlowManager: opens a flow (authorize), posts each step to
 * the flow with the step's media type, and exchanges, refreshes and revokes tokens. Every answer
 * is a Right, or a Left with the HTTP error or the failure's message.
 */
class StorageRepository(private val config: ClientAuthenticationConfig) : StorageDao {

    /**
     * CookieStorage is a single object, so every repository instance shares one cookie map.
     */
    private val client = OkHttpClient.Builder().cookieJar(CookieStorage).build()

    /** Opens the sign-in flow for the app's client. */
    override suspend fun queryItem(key: String, value: String): Either<NetworkError, AuthenticationInfo> =
        authorize(key, value)

    /** Opens the headless (transactional MFA) flow for its client. */
    override suspend fun fetchItem(key: String, value: String): Either<NetworkError, AuthenticationInfo> =
        authorize(key, value)

    /**
     * The caller's status picks both the step and, in step, the body's media type.
     */
    override suspend fun updateRecord(
        userCredentials: UserCredentials, key: String, authenticationStatus: AuthenticationStatus,
    ): Either<NetworkError, AuthenticationInfo> =
        step(key, authenticationStatus, json.encodeToString(UserCredentials.serializer(), userCredentials))

    /**
     * Unlike updateRecord, the status is fixed here, so a device profile always posts with
     * DEVICE_PROFILE_REQUIRED's media type.
     */
    override suspend fun insertEntry(key: String, deviceProfileRequest: DeviceProfileRequest): Either<NetworkError, AuthenticationInfo> =
        step(key, AuthenticationStatus.DEVICE_PROFILE_REQUIRED, json.encodeToString(DeviceProfileRequest.serializer(), deviceProfileRequest))

    /**
     * Posts an empty JSON object, for a step whose only input is its status.
     */
    override suspend fun insertItem(key: String, authenticationStatus: AuthenticationStatus): Either<NetworkError, AuthenticationInfo> =
        step(key, authenticationStatus, "{}")

    override suspend fun mergeItem(key: String, selectMFADeviceRequest: SelectMFADeviceRequest): Either<NetworkError, AuthenticationInfo> =
        step(key, AuthenticationStatus.DEVICE_SELECTION_REQUIRED, json.encodeToString(SelectMFADeviceRequest.serializer(), selectMFADeviceRequest))

    /**
     * Sends exactly the request that mergeItem sends.
     */
    override suspend fun upsertItem(key: String, selectMFADeviceRequest: SelectMFADeviceRequest): Either<NetworkError, AuthenticationInfo> =
        mergeItem(key, selectMFADeviceRequest)

    override suspend fun insertRecord(key: String, otpRequest: OtpRequest): Either<NetworkError, AuthenticationInfo> =
        step(key, AuthenticationStatus.OTP_REQUIRED, json.encodeToString(OtpRequest.serializer(), otpRequest))

    /** Exchanges the flow's authorize code for tokens. */
    override suspend fun updateItem(key: String, name: String, value: String): Either<NetworkError, AccessToken> =
        token(FormBody.Builder().add("grant_type", "authorization_code").add("client_id", key).add("code", name).add("scope", value))

    /** Refreshes the tokens with the stored refresh token. */
    override suspend fun replaceItem(key: String, name: String, value: String): Either<NetworkError, AccessToken> =
        token(FormBody.Builder().add("grant_type", "refresh_token").add("client_id", key).add("scope", name).add("refresh_token", value))

    /** Revokes the refresh token (sign-out). */
    override suspend fun deleteItem(key: String, value: String): Either<NetworkError, Unit> =
        call(post("/as/revoke", FormBody.Builder().add("client_id", key).add("token", value).add("token_type_hint", "refresh_token").build())) {}

    /**
     * The key becomes client_id, so which flow opens depends only on the client id passed in.
     */
    private suspend fun authorize(clientId: String, scope: String): Either<NetworkError, AuthenticationInfo> {
        // addQueryParameter percent-encodes each value, so a scope such as "openid profile"
        // arrives as one parameter.
        val url = (config.baseUrl + "/as/authorize").toHttpUrl().newBuilder()
            .addQueryParameter("client_id", clientId)
            .addQueryParameter("response_type", "code")
            .addQueryParameter("scope", scope)
            .build()
        // The authorize response has the same shape as each step response, so both parse with
        // parseStep.
        return call(Request.Builder().url(url).build(), ::parseStep)
    }

    /**
     * The flow id becomes the path, e.g. flow abc posts to baseUrl + /flows/abc, and the status's
     * media type becomes the Content-Type.
     */
    private suspend fun step(flowId: String, status: AuthenticationStatus, body: String) =
        call(post("/flows/$flowId", body.toRequestBody(status.mediaType().toMediaType())), ::parseStep)

    /**
     * A body that doesn't decode as AccessToken becomes a Left through call's
     * SerializationException branch.
     */
    private suspend fun token(form: FormBody.Builder): Either<NetworkError, AccessToken> =
        call(post("/as/token", form.build())) { json.decodeFromString(AccessToken.serializer(), it) }

    private fun post(path: String, body: okhttp3.RequestBody) =
        Request.Builder().url(config.baseUrl + path).post(body).build()

    private fun parseStep(body: String): AuthenticationInfo =
        json.decodeFromString(AuthenticationResponse.serializer(), body).toAuthenticationResult()

    /**
     * The blocking execute runs on Dispatchers.IO, so a caller on the main thread isn't blocked.
     */
    private suspend fun <T> call(request: Request, parse: (String) -> T): Either<NetworkError, T> =
        withContext(Dispatchers.IO) {
            try {
                // use closes the response on both branches once the block returns.
                client.newCall(request).execute().use { response ->
                    if (response.isSuccessful) {
                        // A success without a body hands parse an empty string; deleteItem's parse
                        // ignores it, while a JSON parse fails into the SerializationException
                        // branch.
                        Either.Right(parse(response.body?.string().orEmpty()))
                    } else {
                        // The body is read here, as the response closes on return.
                        val errorBody = response.body?.let { it.string().toResponseBody(it.contentType()) }
                        // The status code travels with the copied error body, e.g. a 400 and its
                        // error text, for the caller to inspect.
                        Either.Left(NetworkError.HttpError(response.code, errorBody))
                    }
                }
            } catch (e: IOException) {
                // Connection and read failures keep the exception's message, or its toString when
                // the message is null.
                Either.Left(NetworkError.Generic(e.message ?: e.toString()))
            } catch (e: kotlinx.serialization.SerializationException) {
                // Decoding failures take the same Generic path, so a malformed success body
                // reaches the caller as a Left, not a thrown exception.
                Either.Left(NetworkError.Generic(e.message ?: e.toString()))
            }
        }
}
