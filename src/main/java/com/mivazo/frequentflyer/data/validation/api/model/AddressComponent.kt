/*
 * Holds one address component as Gson decodes it. Any field may be null, and mapToAddress takes
 * each field from the first component where it is non-empty.
 */
package com.mivazo.frequentflyer.data.validation.api.model

import com.google.gson.annotations.SerializedName

class AddressComponent(
  @SerializedName("addressLine1") val addressLine1: String?,
  @SerializedName("addressLine2") val addressLine2: String?,
  @SerializedName("addressLine3") val addressLine3: String?,
  @SerializedName("locality") val locality: String?,
  @SerializedName("postalCode") val postalCode: String?,
  @SerializedName("country") val country: String?,
  @SerializedName("province") val province: String?
)
