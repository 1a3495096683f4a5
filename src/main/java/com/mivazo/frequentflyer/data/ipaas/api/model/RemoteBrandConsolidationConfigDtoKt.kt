@file:JvmName("RemoteBrandConsolidationConfigDtoKt")

package com.mivazo.frequentflyer.data.ipaas.api.model

import com.mivazo.frequentflyer.common.model.RemoteBrandConsolidationConfig

/**
 * An empty consolidatedBrands list yields an empty domain list.
 */
fun RemoteBrandConsolidationConfigDto.toDomain() = RemoteBrandConsolidationConfig(
    consolidatedBrands = consolidatedBrands.map { it.toDomain() }
)
