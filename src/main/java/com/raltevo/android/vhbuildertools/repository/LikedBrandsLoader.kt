/*
 * Loads offer containers and an Int for the user's liked brands through a deferred
 * LikedBrandOffersTask.
 */
package com.raltevo.android.vhbuildertools.repository

import com.mivazo.frequentflyer.common.model.OfferContainer
import com.mivazo.frequentflyer.common.model.LikedBrand
import io.reactivex.Observable
import io.reactivex.ObservableSource
import com.raltevo.android.vhbuildertools.prefetch.LikedBrandOffersTask

internal class LikedBrandsLoader(
    private val showLikeMore: Boolean,
    private val likedBrands: List<LikedBrand>,
    private val repository: DashboardRepository
) : (List<*>) -> ObservableSource<Pair<List<OfferContainer>, Int>> {
    /**
     * The incoming list is never read and acts only as a trigger: every emission starts a new task
     * built from the constructor's flag, liked brands and the repository's two sources.
     */
    override fun invoke(it: List<*>): ObservableSource<Pair<List<OfferContainer>, Int>> =
        Observable.fromCallable(
            LikedBrandOffersTask(
                showLikeMore, likedBrands,
                repository.aemRepository, repository.eStoreRepository
            )
        )
}
