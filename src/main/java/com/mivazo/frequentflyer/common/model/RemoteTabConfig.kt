/*
 * Versioned list of tab settings; each tab's indicator flag is mutable.
 */
package com.mivazo.frequentflyer.common.model

data class RemoteTabConfig(
    val tabVersion: Int = 0,
    val tabs: List<TabConfig> = emptyList()
) {
    data class TabConfig(
        var showIndicator: Boolean = false,
        val tabPosition: Int
    )
}
