/*
 * Flattens a formatted address reply into a personal Address by taking each field from the first
 * component where it is non-empty.
 */
package com.mivazo.frequentflyer.data.validation.api.model

import com.raltevo.android.vhbuildertools.datetime.toTitleCaseWords
import com.mivazo.frequentflyer.common.model.Address
import com.mivazo.frequentflyer.common.model.Country

fun FormatAddressResponse.mapToAddress(): Address {
  // Fields may come from different components, and a field that no component has becomes an empty
  // string.
  val addressLine1 = address.find { !it.addressLine1.isNullOrEmpty() }?.addressLine1 ?: ""
  val addressLine2 = address.find { !it.addressLine2.isNullOrEmpty() }?.addressLine2 ?: ""
  val suburb = address.find { !it.locality.isNullOrEmpty() }?.locality ?: ""
  val postcode = address.find { !it.postalCode.isNullOrEmpty() }?.postalCode ?: ""
  val state = address.find { !it.province.isNullOrEmpty() }?.province ?: ""
  val country = address.find { !it.country.isNullOrEmpty() }?.country?.toTitleCaseWords()
  // The title-cased name must equal a Country's country exactly, otherwise the Address gets a null
  // country.
  val currentCountry = Country.values().find { it.country == country }
  return Address(
    addressLine1,
    addressLine2,
    currentCountry,
    suburb,
    postcode,
    state,
    Address.AddressType.PERSONAL
  )
}
