/*
 * Reads the brand consolidation config from JSON keys and converts each brand and estore id pair
 * into its domain type.
 */
package com.mivazo.frequentflyer.data.ipaas.api.model

import com.google.gson.annotations.SerializedName
import com.mivazo.frequentflyer.common.model.RemoteBrandConsolidationConfig

/**
 * Built from Kotlin without arguments, consolidatedBrands defaults to an empty list.
 */
data class RemoteBrandConsolidationConfigDto(
    @SerializedName("consolidatedBrands")
    val consolidatedBrands: List<ConsolidatedBrandsConfigDto> = emptyList()
) {
    data class ConsolidatedBrandsConfigDto(
        @SerializedName("brandId")
        val brandId: String,

        @SerializedName("estoreId")
        val estoreId: String
    ) {
        /**
         * Copies brandId and estoreId unchanged into the domain BrandConsolidationConfig.
         */
        fun toDomain() = RemoteBrandConsolidationConfig.BrandConsolidationConfig(
            brandId = brandId,
            estoreId = estoreId
        )
    }
}
