/*
 * Removes brand items whose id appears as an eStore id in the consolidation config, keeping the
 * remaining items in their original order.
 */
package com.raltevo.android.vhbuildertools.prefetch

import com.mivazo.frequentflyer.common.model.BrandItem
import com.mivazo.frequentflyer.common.model.RemoteBrandConsolidationConfig
import java.util.concurrent.Callable

class BrandFilterTask(
    private val brandItems: List<BrandItem>,
    consolidatedBrands: List<RemoteBrandConsolidationConfig.BrandConsolidationConfig>
) : Callable<List<BrandItem>> {

    /**
     * Only the estoreId keys are used for lookup, and a duplicate estoreId keeps a single entry.
     */
    private val consolidatedBrandMap = consolidatedBrands.associate { it.estoreId to it.brandId }

    private fun isNotConsolidated(id: String): Boolean = consolidatedBrandMap.containsKey(id).not()

    override fun call(): List<BrandItem> {
        // Keep only brands whose id is not an eStore id of a consolidated brand
        return brandItems.filter { isNotConsolidated(it.id) }
    }
}
