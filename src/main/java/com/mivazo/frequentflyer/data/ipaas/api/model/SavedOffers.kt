/*
 * Gson-mapped holder of two nullable string lists, read from the JSON keys estore and velocity.
 */
package com.mivazo.frequentflyer.data.ipaas.api.model

import com.google.gson.annotations.SerializedName

class SavedOffers(
    @SerializedName("estore")
    val estore: List<String>?,

    @SerializedName("velocity")
    val velocity: List<String>?
)
