/*
 * Holds trip text for domestic and international trips, and each one is a TripConfig made of
 * tax-and-fees strings and terms text. Every constructor parameter has a default, so Kotlin emits
 * a no-argument constructor and keys missing from the JSON keep their empty defaults.
 */
package com.mivazo.frequentflyer.data.ipaas.api.model

import com.raltevo.android.vhbuildertools.resources2.ResourceProvider
import com.raltevo.android.vhbuildertools.appwiring.R
import com.google.gson.annotations.SerializedName

data class ExplorePinTripConfig(
    @SerializedName("domesticTrip")
    val domesticTrip: TripConfig = TripConfig(),
    @SerializedName("internationalTrip")
    val internationalTrip: TripConfig = TripConfig(),
) {
    /**
     * Both fee strings default to empty, and the resource-based default fills only telmeBex.
     */
    data class TaxAndFees(
        @SerializedName("otherPartnerAirlines")
        val otherPartnerAirlines: String = "",
        @SerializedName("telmeBex")
        val telmeBex: String = "",
    )

    data class TripConfig(
        @SerializedName("taxAndFees")
        val taxAndFees: TaxAndFees = TaxAndFees(),

        @SerializedName("termsAndConditions")
        val termsAndConditions: String = "",
    )


    /**
     * It returns a single TripConfig rather than a whole ExplorePinTripConfig, so
     * otherPartnerAirlines stays an empty string.
     */
    companion object {
        /**
         * Builds a default trip config from the app's string resources.
         */
        fun getDefaultTripConfig(resources: ResourceProvider) = TripConfig(
            taxAndFees = TaxAndFees(
                telmeBex = resources.getString2(R.string.defaultTripTaxAndFees)
            ),
            termsAndConditions = resources.getString2(R.string.defaultTripTermsAndConditions)
        )
    }
}
