/*
 * Filters a fixed brand list against the consolidated brands named in each remote consolidation
 * config.
 */
package com.raltevo.android.vhbuildertools.repository

import com.mivazo.frequentflyer.common.model.BrandItem
import io.reactivex.Observable
import io.reactivex.ObservableSource
import com.raltevo.android.vhbuildertools.prefetch.BrandFilterTask
import com.mivazo.frequentflyer.common.model.RemoteBrandConsolidationConfig

internal class BrandsConsolidationLoader(private val brands: List<BrandItem>) :
    (RemoteBrandConsolidationConfig) -> ObservableSource<List<BrandItem>> {

    override fun invoke(it: RemoteBrandConsolidationConfig): ObservableSource<List<BrandItem>> {
        // The BrandFilterTask is constructed here, but its filtering runs only when the returned
        // stream is subscribed.
        return Observable.fromCallable(BrandFilterTask(brands, it.consolidatedBrands))
    }
}
