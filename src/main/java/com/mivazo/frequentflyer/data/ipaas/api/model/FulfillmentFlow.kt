/*
 * Holds an Interval and a list of transaction descriptions, read from the JSON key
 * transactionDescriptions.
 */
package com.mivazo.frequentflyer.data.ipaas.api.model

import com.google.gson.annotations.SerializedName

class FulfillmentFlow(
    @SerializedName("interval") val interval: Interval,
    @SerializedName("transactionDescriptions") val descriptionsToCompare: List<String>
)
