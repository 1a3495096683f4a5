/*
 * Holds brand-to-estore pairings, and the list defaults to empty when none is given.
 */
package com.mivazo.frequentflyer.common.model

data class RemoteBrandConsolidationConfig(
    val consolidatedBrands: List<BrandConsolidationConfig> = listOf()
) {
    /**
     * brandId can be reassigned after construction, but estoreId cannot.
     */
    data class BrandConsolidationConfig (
        var brandId: String,
        val estoreId: String
    )
}
