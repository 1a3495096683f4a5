package com.raltevo.android.vhbuildertools.repository

import com.mivazo.frequentflyer.common.model.OfferContainer
import com.mivazo.frequentflyer.common.model.Offer
import com.mivazo.frequentflyer.common.model.LikedBrand
import io.reactivex.Observable as l
import io.reactivex.ObservableSource as q
import com.raltevo.android.vhbuildertools.prefetch.OfferListTask
import kotlin.Pair

/**
 * Builds the offer list from a pair of lists.
 */
internal class ListPairLoader(
    private val personalized: Boolean
) : (Pair<List<LikedBrand>, List<Offer>>) -> q<Pair<List<OfferContainer>, Int>> {
    override fun invoke(it: Pair<List<LikedBrand>, List<Offer>>): q<Pair<List<OfferContainer>, Int>> {
        // Both halves must be non-null lists, otherwise the casts throw.
        return l.fromCallable(OfferListTask(it.first, it.second, personalized))
    }
}
