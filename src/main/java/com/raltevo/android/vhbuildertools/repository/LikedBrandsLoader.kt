package com.raltevo.android.vhbuildertools.repository

import io.reactivex.Observable as l
import io.reactivex.ObservableSource as q
import com.raltevo.android.vhbuildertools.prefetch.LikedBrandOffersTask

/**
 * The like-more flag and liked brands are fixed when constructed.
 */
internal class LikedBrandsLoader(
    private val showLikeMore: Boolean,
    private val likedBrands: List<*>,
    private val repository: DashboardRepository
) : (List<*>) -> q<*> {
    override fun invoke(it: List<*>): q<*> =
        l.fromCallable(
            LikedBrandOffersTask(
                showLikeMore, likedBrands,
                repository.aemRepository, repository.eStoreRepository
            )
        )
}
