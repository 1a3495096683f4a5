/*
 * Runs a brand search over a query string, all offers and a merchant list fixed at construction,
 * together with each incoming list of liked brands.
 */
package com.raltevo.android.vhbuildertools.repository

import com.mivazo.frequentflyer.common.model.BrandItem
import com.mivazo.frequentflyer.common.model.Offer
import com.mivazo.frequentflyer.common.model.LikedBrand
import io.reactivex.Observable
import io.reactivex.ObservableSource
import com.raltevo.android.vhbuildertools.prefetch.BrandSearchTask

internal class MergedListLoader(
    private val queryString: String,
    private val allOffers: List<Offer>,
    private val merchants: List<BrandItem.Merchant>
) : (List<LikedBrand>) -> ObservableSource<List<BrandItem>> {
    /**
     * The BrandSearchTask runs when the stream is subscribed, emitting one list of brand items.
     */
    override fun invoke(it: List<LikedBrand>): ObservableSource<List<BrandItem>> =
        Observable.fromCallable(
            BrandSearchTask(queryString, allOffers, it, merchants)
        )
}
