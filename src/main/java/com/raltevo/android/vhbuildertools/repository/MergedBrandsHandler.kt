/*
 * Passes a merged brand list straight to the repository's mergeBrands and returns that stream
 * without changing it.
 */
package com.raltevo.android.vhbuildertools.repository

import com.mivazo.frequentflyer.common.model.BrandItem
import io.reactivex.ObservableSource

internal class MergedBrandsHandler(private val repository: DashboardRepository) : (List<BrandItem>) -> ObservableSource<List<BrandItem>> {
    override fun invoke(mergedBrands: List<BrandItem>): ObservableSource<List<BrandItem>> {
        return repository.mergeBrands(mergedBrands)
    }
}
