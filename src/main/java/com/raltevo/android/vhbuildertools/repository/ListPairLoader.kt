/*
 * Splits an incoming pair into liked brands (first) and offers (second) and hands them to an
 * OfferListTask with the personalized flag fixed at construction, emitting the task's offer
 * containers and Int once on subscription.
 */
package com.raltevo.android.vhbuildertools.repository

import com.mivazo.frequentflyer.common.model.OfferContainer
import com.mivazo.frequentflyer.common.model.Offer
import com.mivazo.frequentflyer.common.model.LikedBrand
import io.reactivex.Observable
import io.reactivex.ObservableSource
import com.raltevo.android.vhbuildertools.prefetch.OfferListTask
import kotlin.Pair

internal class ListPairLoader(
    private val personalized: Boolean
) : (Pair<List<LikedBrand>, List<Offer>>) -> ObservableSource<Pair<List<OfferContainer>, Int>> {
    override fun invoke(it: Pair<List<LikedBrand>, List<Offer>>): ObservableSource<Pair<List<OfferContainer>, Int>> {
        return Observable.fromCallable(OfferListTask(it.first, it.second, personalized))
    }
}
