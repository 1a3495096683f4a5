package com.mivazo.frequentflyer.common.model

import com.mivazo.frequentflyer.data.ipaas.api.model.UserDto

data class EmailAddress(
    val address: String,
    val category: String
) {
    /**
     * The one address the member keeps is sent as the main one, as the profile reads it back.
     */
    fun toDto() = UserDto.Individual.EmailDto(
        address = address,
        category = category,
        contactValidity = UserDto.Individual.ContactValidity(
            isMain = true
        ),
    )
}
