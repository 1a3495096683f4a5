/*
 * Maps the API user DTO into the domain User, picking contact entries either by their type or by
 * the main flag.
 */
@file:JvmName("UserDtoKt")

package com.mivazo.frequentflyer.data.ipaas.api.model

import com.mivazo.frequentflyer.common.model.Address
import com.mivazo.frequentflyer.common.model.PhoneNumber
import com.mivazo.frequentflyer.common.model.User

fun UserDto.toDomain(): User {
    // Converted addresses and phones are searched by type below; the first personal and business
    // address and the first mobile and landline phone are used, each null when absent.
    val addresses = individual.contact.addresses.map { it.toDomain() }
    val phoneNumbers = individual.contact.phones.map { it.toDomain() }
    // Employer is the company of the first employment, or null when the list is empty.
    return User(
        membershipId,
        addresses.find { it.addressType == Address.AddressType.PERSONAL },
        addresses.find { it.addressType == Address.AddressType.BUSINESS },
        individual.identity.employments.firstOrNull()?.company,
        phoneNumbers.find { it.deviceType == PhoneNumber.PhoneType.MOBILE },
        phoneNumbers.find { it.deviceType == PhoneNumber.PhoneType.LANDLINE },
        // Throws when no e-mail is marked as main
        individual.contact.emails.first { it.contactValidity.isMain }.toDomain(),
        individual.contact.addresses.find { it.contactValidity.isMain }?.category?.let {
            // The main address's category is matched to an address type ignoring case; no main
            // address, no category or no match all give PERSONAL.
            Address.AddressType.values().find { type -> type.name.equals(it, true) } ?: Address.AddressType.PERSONAL
        } ?: Address.AddressType.PERSONAL,
        individual.contact.phones.find { it.contactValidity.isMain }?.deviceType?.let {
            // The main phone's device type follows the same rule with MOBILE as default, e.g.
            // "landline" yields LANDLINE.
            PhoneNumber.PhoneType.values().find { type -> type.name.equals(it, true) } ?: PhoneNumber.PhoneType.MOBILE
        } ?: PhoneNumber.PhoneType.MOBILE
    )
}
