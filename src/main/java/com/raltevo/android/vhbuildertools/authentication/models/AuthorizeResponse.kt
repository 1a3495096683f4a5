/*
 * Holds the authorization code read from the JSON field "code" of an authorize response.
 */
package com.raltevo.android.vhbuildertools.authentication.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("authentication.models.response.AuthorizeResponse")
data class AuthorizeResponse(@SerialName("code") val authorizeCode: String)
