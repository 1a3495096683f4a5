/*
 * Holds a postal address and turns it into the user DTO's address form through toDto. The
 * conversion drops blank lines, marks the address as main when its type matches the preferred
 * type, and keeps the postal code only when the country passes isAusOrNZ and the state code only
 * when it passes isAustralia.
 */
package com.mivazo.frequentflyer.common.model

import com.mivazo.frequentflyer.data.ipaas.api.model.UserDto

data class Address(
        val line1: String? = null,
        val line2: String? = null,
        val country: Country? = null,
        val cityName: String? = null,
        val postalCode: String? = null,
        val state: String? = null,
        val addressType: AddressType = AddressType.PERSONAL) {

    enum class AddressType {
        PERSONAL,
        BUSINESS
    }

    /**
     * Lines are added in order, so a blank line1 with a filled line2 gives a one-element list
     * holding line2.
     */
    fun toDto(preferredAddress: AddressType): UserDto.Individual.AddressDto {
        val lines = mutableListOf<String>()
        if (line1?.isNotBlank() == true) {
            lines.add(line1)
        }
        if (line2?.isNotBlank() == true) {
            lines.add(line2)
        }

        // With BUSINESS as the preferred type, a PERSONAL address is sent with isMain false.
        return UserDto.Individual.AddressDto(
                category = addressType.name,
                cityName = cityName,
                contactValidity = UserDto.Individual.ContactValidity(
                        isMain = (addressType == preferredAddress)
                ),
                countryCode = country?.name,
                lines = lines,
                postalCode = if(country != null && country.isAusOrNZ()) postalCode else null,
                stateCode = if(country != null && country.isAustralia()) States.values().firstOrNull {
                    state.equals(it.state,ignoreCase = true)
                }?.name else null
        )
    }
}
