/*
 * Address search reply with a reported count and its list of results.
 */
package com.mivazo.frequentflyer.data.validation.api.model

import com.google.gson.annotations.SerializedName

class SearchedAddressResponse (
  @SerializedName("count") val count: Int,
  @SerializedName("results") val results: List<SearchResult>
)
