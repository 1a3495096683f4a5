package com.raltevo.android.vhbuildertools.repository

import com.mivazo.frequentflyer.common.model.BrandItem
import io.reactivex.ObservableSource as q

/**
 * Hands the merged brand list straight to the repository.
 */
internal class MergedBrandsHandler(private val repository: DashboardRepository) : (List<BrandItem>) -> q<List<BrandItem>> {
    override fun invoke(mergedBrands: List<BrandItem>): q<List<BrandItem>> {
        return repository.mergeBrands(mergedBrands)
    }
}
