package com.raltevo.android.vhbuildertools.repository

import io.reactivex.Observable as l
import io.reactivex.ObservableSource as q
import com.raltevo.android.vhbuildertools.prefetch.BrandSearchTask

/**
 * Query, offers and merchants are fixed when constructed.
 */
internal class MergedListLoader(
    private val queryString: String,
    private val allOffers: List<*>,
    private val merchants: List<*>
) : (List<*>) -> q<*> {
    /**
     * The incoming list goes between the offers and the merchants in the search task.
     */
    override fun invoke(it: List<*>): q<*> =
        l.fromCallable(
            BrandSearchTask(queryString, allOffers, it, merchants)
        )
}
