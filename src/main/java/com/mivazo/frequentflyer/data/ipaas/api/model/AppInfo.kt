/*
 * App version info; Gson reads the store link from the appstoreLink key.
 */
package com.mivazo.frequentflyer.data.ipaas.api.model

import com.google.gson.annotations.SerializedName

class AppInfo(
    val version: String,
    @SerializedName("appstoreLink") val appStoreLink: String
)
