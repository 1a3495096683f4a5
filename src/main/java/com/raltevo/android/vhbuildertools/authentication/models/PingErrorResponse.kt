/*
 * Models a JSON error body and turns it into a PingError. Every field has a default, so bodies
 * that lack any of these fields still decode.
 */
package com.raltevo.android.vhbuildertools.authentication.models

import com.raltevo.android.vhbuildertools.authentication.PingError
import com.raltevo.android.vhbuildertools.authentication.PingErrorCode
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("authentication.models.response.PingErrorResponse")
data class PingErrorResponse(
    val code: PingErrorCode = PingErrorCode.UNKNOWN,
    val message: String? = "",
    val details: List<ErrorDetail>? = emptyList(),
    val userMessage: String? = ""
) {
    /**
     * One entry of the details list. quotaLimit and coolDownExpiresAt default to zero when the
     * field is absent.
     */
    @Serializable
    @SerialName("authentication.models.response.PingErrorResponse.ErrorDetail")
    data class ErrorDetail(
        val code: PingErrorCode? = null,
        val message: String? = null,
        val userMessage: String? = null,
        val quotaLimit: Int = 0,
        val coolDownExpiresAt: Long = 0
    )

    // Values of the first detail win; missing ones fall back to the top-level fields.
    fun toError(): PingError {
        /**
         * With null or empty details, every value comes from the top level, and quotaLimit and
         * coolDownExpiresAt become zero because they have no top-level counterpart.
         */
        val detail = details?.firstOrNull()
        return PingError(
            code = detail?.code ?: code,
            message = detail?.message ?: message,
            userMessage = detail?.userMessage ?: userMessage,
            quotaLimit = detail?.quotaLimit ?: 0,
            coolDownExpiresAt = detail?.coolDownExpiresAt ?: 0L,
        )
    }
}
