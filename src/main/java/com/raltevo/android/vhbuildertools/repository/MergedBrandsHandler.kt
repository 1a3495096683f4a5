package com.raltevo.android.vhbuildertools.repository

import io.reactivex.ObservableSource as q

/**
 * Hands the merged brand list straight to the repository.
 */
internal class MergedBrandsHandler(private val repository: DashboardRepository) : (List<*>) -> q<*> {
    override fun invoke(mergedBrands: List<*>): q<*> {
        return repository.mergeBrands(mergedBrands)
    }
}
