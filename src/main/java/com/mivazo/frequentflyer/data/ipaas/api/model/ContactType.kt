/*
 * Gson maps the lowercase JSON values call and email onto these constants.
 */
package com.mivazo.frequentflyer.data.ipaas.api.model

import com.google.gson.annotations.SerializedName

enum class ContactType {
    @SerializedName("call")
    CALL,

    @SerializedName("email")
    EMAIL
}
