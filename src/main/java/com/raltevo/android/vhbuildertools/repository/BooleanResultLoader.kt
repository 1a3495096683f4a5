/*
 * Defers a BooleanRequest, built from the constructor flag, the incoming Boolean and the
 * repository's aemRepository and eStoreRepository, into a single-value stream of an offer list, an
 * Int and a Boolean.
 */
package com.raltevo.android.vhbuildertools.repository

import com.mivazo.frequentflyer.common.model.OfferContainer
import io.reactivex.Observable
import io.reactivex.ObservableSource
import com.raltevo.android.vhbuildertools.prefetch.BooleanRequest

internal class BooleanResultLoader(
    private val flag: Boolean,
    private val repository: DashboardRepository
) : (Boolean) -> ObservableSource<Triple<List<OfferContainer>, Int, Boolean>> {
    override fun invoke(it: Boolean): ObservableSource<Triple<List<OfferContainer>, Int, Boolean>> =
        Observable.fromCallable(
            BooleanRequest(
                flag, it, repository.aemRepository,
                repository.eStoreRepository
            )
        )
}
