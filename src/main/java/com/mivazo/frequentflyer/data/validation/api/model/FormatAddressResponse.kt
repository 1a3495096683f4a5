/*
 * Formatted address reply: a list of components, any of which may be partial.
 */
package com.mivazo.frequentflyer.data.validation.api.model

import com.google.gson.annotations.SerializedName

class FormatAddressResponse(
  @SerializedName("address") val address: List<AddressComponent>,
)
