/*
 * Gson-mapped wrapper holding the travel pin list under the JSON data key; the list may be null.
 */
package com.mivazo.frequentflyer.data.ipaas.api.model

import com.google.gson.annotations.SerializedName

class TravelPinResponse (
    @SerializedName("data")
    val data: List<TravelPinData>?
)
