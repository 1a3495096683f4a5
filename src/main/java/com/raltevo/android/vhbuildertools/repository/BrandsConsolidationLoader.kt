package com.raltevo.android.vhbuildertools.repository

import com.mivazo.frequentflyer.common.model.BrandItem
import io.reactivex.Observable as l
import io.reactivex.ObservableSource as q
import com.raltevo.android.vhbuildertools.prefetch.BrandFilterTask
import com.mivazo.frequentflyer.common.model.RemoteBrandConsolidationConfig

/**
 * The brand list is fixed when constructed.
 */
internal class BrandsConsolidationLoader(private val brands: List<BrandItem>) :
    (RemoteBrandConsolidationConfig) -> q<List<BrandItem>> {

    /**
     * Filters that list against the consolidated brands named in this config.
     */
    override fun invoke(it: RemoteBrandConsolidationConfig): q<List<BrandItem>> {
        return l.fromCallable(BrandFilterTask(brands, it.consolidatedBrands))
    }
}
