/*
 * Gson model for one contact entry: a required title, plus an optional body, an optional contact
 * value and an optional ContactType read from the JSON "type" key.
 */
package com.mivazo.frequentflyer.data.ipaas.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ContactItem(
    @SerializedName("title")
    val title: String,

    @SerializedName("body")
    val body: String?,

    @SerializedName("type")
    val contactType: ContactType?,

    @SerializedName("contact")
    val contact: String?,
) : Serializable
