/*
 * Partner category read from JSON by Gson under serialized names that differ from the property
 * names, and converted into the common-model PartnerCategory.
 */
package com.mivazo.frequentflyer.data.aem.api.model

import com.raltevo.android.vhbuildertools.aemclient.UrlResolver
import com.raltevo.android.vhbuildertools.network.AppConfig
import com.google.gson.annotations.SerializedName

data class PartnerCategory(
    @SerializedName("categoryName")
    private val name: String,
    @SerializedName("categoryColor")
    private val color: String,
    @SerializedName("iconUrl")
    private val iconUrl: String
) {

    fun getName() = name

    fun getColor() = color

    fun getIconUrl() = iconUrl

    /**
     * Name and color are copied unchanged, while iconUrl is joined onto the configured aemEndpoint
     * through UrlResolver.joinUrl to build the icon URL.
     */
    fun mapToPartnerCategory(config: AppConfig): com.mivazo.frequentflyer.common.model.PartnerCategory {
        return com.mivazo.frequentflyer.common.model.PartnerCategory(
            name,
            color,
            UrlResolver.joinUrl(config.aemEndpoint, iconUrl)
        )
    }
}
