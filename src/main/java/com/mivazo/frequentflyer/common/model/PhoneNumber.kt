/*
 * Models a phone number with mutable fields and converts it to the API phone DTO, marking it as
 * main when its device type is the preferred one.
 */
package com.mivazo.frequentflyer.common.model

import com.mivazo.frequentflyer.data.ipaas.api.model.UserDto

data class PhoneNumber(
    var category: String = "PERSONAL",
    var areaCode: String? = null,
    var countryCallingCode: String? = null,
    val deviceType: PhoneType = PhoneType.MOBILE,
    var number: String = ""
) {

    /**
     * The category argument is sent, not the property; area and country codes become null unless
     * both they and number are non-empty, e.g. number "" with areaCode "02" sends null.
     */
    fun toDto(category: String?, preferredPhone: PhoneType): UserDto.Individual.PhoneDto {
        return UserDto.Individual.PhoneDto(
            category,
            areaCode.run { if (number.isNotEmpty() && !this.isNullOrEmpty()) this else null },
            UserDto.Individual.ContactValidity(isMain = preferredPhone == deviceType),
            countryCallingCode.run {
                if (!number.isEmpty() && !this.isNullOrEmpty()) this else null
            },
            deviceType.name,
            number
        )
    }

    enum class PhoneType {
        MOBILE,
        LANDLINE
    }

}
