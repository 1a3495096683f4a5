/*
 * Splits ContactItem entries into two lists. Because it is Serializable, its ContactItem instances
 * must also be serializable.
 */
package com.mivazo.frequentflyer.data.ipaas.api.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ContactDetails(
    @SerializedName("actionables") val actionables: List<ContactItem>,
    @SerializedName("nonActionables") val nonActionables: List<ContactItem>
) : Serializable
