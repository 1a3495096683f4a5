package com.mivazo.frequentflyer.data.ipaas.api.model

import com.google.gson.annotations.SerializedName
import com.mivazo.frequentflyer.common.model.Address
import com.mivazo.frequentflyer.common.model.Country
import com.mivazo.frequentflyer.common.model.EmailAddress
import com.mivazo.frequentflyer.common.model.PhoneNumber
import com.mivazo.frequentflyer.common.model.States

/**
 * Every property has a default, so UserDto() builds an empty record with a blank membership id and
 * no contacts or employments.
 */
data class UserDto(
    @SerializedName("membershipId") val membershipId: String = "",
    @SerializedName("individual") val individual: Individual = Individual(),
) {

    data class Individual(
        @SerializedName("contact") val contact: ContactDto = ContactDto(),
        @SerializedName("identity") val identity: IdentityDto = IdentityDto(),
    ) {

        data class IdentityDto(
            @SerializedName("employments") val employments: List<Employment> = emptyList(),
        )

        data class Employment(
            @SerializedName("company") val company: String = "",
        )

        /**
         * Missing lists default to empty, so callers can map over them without null checks.
         */
        data class ContactDto(
            @SerializedName("addresses") val addresses: List<AddressDto> = emptyList(),
            @SerializedName("emails") val emails: List<EmailDto> = emptyList(),
            @SerializedName("phones") val phones: List<PhoneDto> = emptyList(),
        )

        /**
         * The string fields are nullable and have no defaults, so the conversion below has to
         * handle null for each of them.
         */
        data class AddressDto(
            @SerializedName("category") val category: String?,
            @SerializedName("cityName") val cityName: String?,
            @SerializedName("contactValidity") val contactValidity: ContactValidity = ContactValidity(),
            @SerializedName("countryCode") val countryCode: String?,
            @SerializedName("lines") val lines: List<String> = emptyList(),
            @SerializedName("postalCode") val postalCode: String?,
            @SerializedName("stateCode") val stateCode: String?
        ) {
            /**
             * Only the first two entries of lines are kept, as line1 and line2, and any further
             * lines are dropped: ["1 High St"] gives line1 "1 High St" with line2 null, and an
             * empty list gives line1 "". The state code is matched by name to States and replaced
             * by that entry's state value, with "" for null or unmatched codes. An unmatched or
             * null category becomes PERSONAL.
             */
            fun toDomain(): Address {
                return Address(
                    line1 = lines.firstOrNull() ?: "",
                    line2 = lines.getOrNull(1),
                    // No country code gives no country; an unknown code falls back to AU.
                    country = countryCode?.let { code ->
                        Country.values().find { it.name.equals(code, ignoreCase = true) } ?: Country.AU
                    },
                    cityName = cityName ?: "",
                    postalCode = postalCode ?: "",
                    state = stateCode?.let { code ->
                        States.values().find { it.name.equals(code, ignoreCase = true) }?.state
                    } ?: "",
                    addressType = Address.AddressType.values()
                        .find { it.name.equals(category ?: "", ignoreCase = true) }
                        ?: Address.AddressType.PERSONAL,
                )
            }
        }

        data class ContactValidity(
            @SerializedName("isConfirmed") val isConfirmed: Boolean = true,
            @SerializedName("isMain") val isMain: Boolean = false,
            @SerializedName("isValid") val isValid: Boolean = true
        )

        data class EmailDto(
            @SerializedName("address") val address: String?,
            @SerializedName("category") val category: String?,
            @SerializedName("contactValidity") val contactValidity: ContactValidity = ContactValidity()
        ) {
            /**
             * A null address becomes "". Category is passed on as a raw string without enum
             * matching, so a null category becomes "PERSONAL" and any other text goes through
             * unchanged.
             */
            fun toDomain(): EmailAddress {
                return EmailAddress(
                    address = address ?: "",
                    category = category ?: "PERSONAL"
                )
            }
        }
        data class PhoneDto(
            @SerializedName("category") val category: String?,
            @SerializedName("areaCode") val areaCode: String?,
            @SerializedName("contactValidity") val contactValidity: ContactValidity = ContactValidity(),
            @SerializedName("countryCallingCode") val countryCallingCode: String?,
            @SerializedName("deviceType") val deviceType: String?,
            @SerializedName("number") val number: String?
        ) {
            /**
             * deviceType is matched to PhoneType by name regardless of case, so "mobile" gives
             * MOBILE, and null or unknown values also fall back to MOBILE. Area code and calling
             * code stay nullable, while a null number becomes "".
             */
            fun toDomain(): PhoneNumber {
                return PhoneNumber(
                    category = category ?: "PERSONAL",
                    deviceType = PhoneNumber.PhoneType.values()
                        .find { it.name.equals(deviceType ?: "", ignoreCase = true) }
                        ?: PhoneNumber.PhoneType.MOBILE,
                    areaCode = areaCode,
                    number = number ?: "",
                    countryCallingCode = countryCallingCode
                )
            }
        }
    }
}
