/*
 * Gson DTO for the tab indicator settings; each tab entry converts itself into a domain tab config
 * keyed by its position.
 */
package com.mivazo.frequentflyer.data.ipaas.api.model

import com.google.gson.annotations.SerializedName
import com.mivazo.frequentflyer.common.model.RemoteTabConfig

data class RemoteTabConfigDto(
    @SerializedName("tabIndicatorVersion")
    val tabIndicatorVersion: Int = 0,

    @SerializedName("tabs")
    val tabs: List<TabConfigDto> = emptyList(),
) {
    data class TabConfigDto(
        @SerializedName("hasNewContent")
        val hasNewContent: Boolean = false,
        @SerializedName("name")
        val name: String,
    ) {
        /**
         * Uses fixed slots: home 0, explore 1, offers 2, settings 3. Matching is case-sensitive,
         * so "Home" yields -1.
         */
        fun toDomain(): RemoteTabConfig.TabConfig {
            // Tab position index; unknown names map to -1
            val tabItem = when (name) {
                "explore" -> 1
                "home" -> 0
                "offers" -> 2
                "settings" -> 3
                else -> -1
            }
            // hasNewContent becomes showIndicator unchanged.
            return RemoteTabConfig.TabConfig(
                showIndicator = hasNewContent,
                tabPosition = tabItem,
            )
        }
    }
}
