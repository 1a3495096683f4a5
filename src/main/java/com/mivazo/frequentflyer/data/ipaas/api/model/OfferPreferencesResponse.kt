/*
 * Gson-mapped response whose optional data field holds the stored offer preferences.
 */
package com.mivazo.frequentflyer.data.ipaas.api.model

import com.google.gson.annotations.SerializedName

class OfferPreferencesResponse(
    @SerializedName("data")
    val data: Data?
)
