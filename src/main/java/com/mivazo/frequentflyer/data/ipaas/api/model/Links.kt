/*
 * Wraps the optional self link read from the JSON key self.
 */
package com.mivazo.frequentflyer.data.ipaas.api.model

import com.google.gson.annotations.SerializedName

class Links(
    @SerializedName("self") val self: Self?
)
