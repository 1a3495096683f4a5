/*
 * One address search hit: the suggestion text and its format URL.
 */
package com.mivazo.frequentflyer.data.validation.api.model

import com.google.gson.annotations.SerializedName

class SearchResult(
  @SerializedName("suggestion") val suggestion: String,
  @SerializedName("format") val formatURL: String
)
