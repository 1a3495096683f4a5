/*
 * Converts one search hit into a SearchAddressModel, passing both values by position.
 */
package com.mivazo.frequentflyer.data.validation.api.model

import com.mivazo.frequentflyer.common.model.SearchAddressModel

fun SearchResult.mapToSearchModel() = SearchAddressModel(
  this.suggestion,
  this.formatURL
)
