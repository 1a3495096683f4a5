/*
 * Produces BrandDetailContent for a consolidation config by deferring a
 * ConsolidatedBrandDetailLoader that combines the fixed content, the repository's eStoreRepository
 * and the config's consolidated brands.
 */
package com.raltevo.android.vhbuildertools.repository

import com.raltevo.android.vhbuildertools.branddetail.ConsolidatedBrandDetailLoader
import io.reactivex.Observable
import io.reactivex.ObservableSource
import com.mivazo.frequentflyer.common.model.BrandDetailContent
import com.mivazo.frequentflyer.common.model.RemoteBrandConsolidationConfig

internal class ConsolidatedBrandsLoader(
    private val content: BrandDetailContent,
    private val repository: DashboardRepository
) : (RemoteBrandConsolidationConfig) -> ObservableSource<BrandDetailContent> {
    /**
     * A new loader is built per incoming config, so each config gets its own single-value stream.
     */
    override fun invoke(remoteBrandConsolidatedConfig: RemoteBrandConsolidationConfig): ObservableSource<BrandDetailContent> =
        Observable.fromCallable(
            ConsolidatedBrandDetailLoader(
                content, repository.eStoreRepository,
                remoteBrandConsolidatedConfig.consolidatedBrands
            )
        )
}
