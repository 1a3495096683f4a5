package com.mivazo.frequentflyer.common.model

import com.mivazo.frequentflyer.data.ipaas.api.model.UserDto

data class EmailAddress(
    val address: String,
    val category: String
) {
    /**
     * Each converted address is always marked opted in, whatever the source says.
     */
    fun toDto() = UserDto.Individual.EmailDto(
        address = address,
        category = category,
        contactValidity = UserDto.Individual.ContactValidity(
            isConfirmed = true
        ),
    )
}
