package com.mivazo.frequentflyer.common.model

/**
 * Enum for supported countries along with their country phone codes.
 */
enum class Country(val country: String, val phoneCode: String) {
    /**
     * Phone codes are stored without '+'; the formatters add it, so AU gives "+61" and "Australia
     * (+61)".
     */
    AU("Australia", "61"),
    NZ("New Zealand", "64"),
    FJ("Fiji", "679"),
    WS("Samoa", "685"),
    /**
     * CX and CC share "61" with AU, so a phone code alone cannot tell these countries apart.
     */
    CX("Christmas Island", "61"),
    CC("Cocos Island", "61"),
    CK("Cook Islands", "682"),
    PG("Papua New Guinea", "675"),
    SB("Solomon Islands", "677"),
    TO("Tonga", "676"),
    VU("Vanuatu", "678")
}

/**
 * Extension method which returns a country phone code with '+' prefix
 * such as +61 for Australia
 */
fun Country.getCodeWithPrefix(): String = "+$phoneCode"

/**
 * Extension function which returns a formatted string
 * that combines the country name and its phone code,
 * formatted in the form "Country (+phone code)".
 */
fun Country.getCountryWithPhoneCode(): String = "$country (+$phoneCode)"

/**
 * Extension function which checks whether a given country has post codes
 */
fun Country.hasPostCodes(): Boolean {
    // Same AU and NZ set as isAusOrNZ, but kept separate, so editing one leaves the others
    // unchanged.
    return when (this) {
        Country.AU, Country.NZ -> true
        else -> false
    }
}

/**
 * Extension function which checks whether a given country has states
 */
fun Country.hasStates(): Boolean {
    return when (this) {
        Country.AU -> true
        else -> false
    }
}

/**
 * Extension function which returns true whether the given country is Australia or New Zealand
 */
fun Country.isAusOrNZ(): Boolean {
    return when (this) {
        Country.AU, Country.NZ -> true
        else -> false
    }
}

/**
 * Extension function which returns true whether the given country is Australia
 */
fun Country.isAustralia(): Boolean {
    return when (this) {
        Country.AU -> true
        else -> false
    }
}

/**
 * Extension function which checks whether a given
 * country is valid for searching address
 */
fun Country.isValidCountryForAddressSearch(): Boolean {
    return when (this) {
        Country.AU, Country.NZ -> true
        else -> false
    }
}

/**
 * Extension method which returns a given country iso code
 */
fun Country.isoCode(): String {
    // Only AU and NZ map to ISO 3166-1 alpha-3 codes; every other country returns an empty string.
    return when (this) {
        Country.AU -> "AUS"
        Country.NZ -> "NZL"
        else -> ""
    }
}
