package com.raltevo.android.vhbuildertools.repository

import com.mivazo.frequentflyer.common.model.OfferContainer
import io.reactivex.Observable as l
import io.reactivex.ObservableSource as q
import com.raltevo.android.vhbuildertools.prefetch.BooleanRequest

/**
 * The first flag is fixed when constructed and the second comes from upstream.
 */
internal class BooleanResultLoader(
    private val flag: Boolean,
    private val repository: DashboardRepository
) : (Boolean) -> q<Triple<List<OfferContainer>, Int, Boolean>> {
    /**
     * Argument order matters: the constructor flag comes before the incoming value.
     */
    override fun invoke(it: Boolean): q<Triple<List<OfferContainer>, Int, Boolean>> =
        l.fromCallable(
            BooleanRequest(
                flag, it, repository.aemRepository,
                repository.eStoreRepository
            )
        )
}
