/*
 * Email validation request body; Gson writes the fields under the capitalised keys Email, Timeout
 * and Verbose.
 */
package com.mivazo.frequentflyer.data.validation.api.model

import com.google.gson.annotations.SerializedName

class EmailValidationRequest (
  @SerializedName("Email") val email:String,
  @SerializedName("Timeout") val timeout: Int,
  @SerializedName("Verbose") val verbose: String
)
