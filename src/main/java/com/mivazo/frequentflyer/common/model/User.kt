/*
 * Holds a member's contact profile and converts it to the nested UserDto shape, filling absent
 * addresses with typed defaults and leaving out absent phones.
 */
package com.mivazo.frequentflyer.common.model

import androidx.compose.runtime.internal.StabilityInferred
import com.mivazo.frequentflyer.data.ipaas.api.model.UserDto

@StabilityInferred(parameters = 0)
data class User(
    val membershipId: String,
    val homeAddress: Address?,
    val businessAddress: Address?,
    val employerName: String?,
    val mobileNumber: PhoneNumber?,
    val landLineNumber: PhoneNumber?,
    val emailAddress: EmailAddress,
    val preferredAddress: Address.AddressType,
    val preferredPhoneNumber: PhoneNumber.PhoneType
) {
    fun toDto(): UserDto {
        val addressList = mutableListOf<UserDto.Individual.AddressDto>()
        // A null home address becomes an empty PERSONAL address, so the list always holds exactly
        // two entries, home first.
        addressList.add((homeAddress ?: Address(addressType = Address.AddressType.PERSONAL)).toDto(preferredAddress))
        addressList.add((businessAddress ?: Address(addressType = Address.AddressType.BUSINESS)).toDto(preferredAddress))
        // A missing employer becomes an empty name rather than dropping the employment entry.
        val employment = UserDto.Individual.Employment(employerName ?: "")
        val phoneList = mutableListOf<UserDto.Individual.PhoneDto>()
        // Phones are optional: a null number adds nothing, and a conversion that returns null is
        // dropped too.
        mobileNumber?.run {
            (this.toDto(this.category, preferredPhoneNumber))?.let { phoneList.add(it) }
        }
        landLineNumber?.run {
            (this.toDto(this.category, preferredPhoneNumber))?.let { phoneList.add(it) }
        }
        val identity = UserDto.Individual.IdentityDto(listOf(employment))
        val individual = UserDto.Individual(UserDto.Individual.ContactDto(addressList, listOf(emailAddress.toDto()), phoneList), identity)
        return UserDto(membershipId, individual)
    }
}
