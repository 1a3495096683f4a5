/*
 * Converts the tab config DTO into the domain model, keeping the tab order.
 */
package com.mivazo.frequentflyer.data.ipaas.api.model

import com.mivazo.frequentflyer.common.model.RemoteTabConfig

fun RemoteTabConfigDto.toDomain() = RemoteTabConfig(
    tabVersion = tabIndicatorVersion,
    tabs = tabs.map { it.toDomain() },
)
