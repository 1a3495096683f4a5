/*
 * Gson model that pairs ContactDetails for regular and VIP members with a customer support string,
 * and is Serializable so it can be passed as one object.
 */
package com.mivazo.frequentflyer.data.ipaas.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ContactInfo(
    @SerializedName("regularMember")
    val regularMember: ContactDetails,

    @SerializedName("vipMember")
    val vipMember: ContactDetails,

    @SerializedName("customerSuport")
    val customerSupport: String,
) : Serializable
