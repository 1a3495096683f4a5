package com.raltevo.android.vhbuildertools.repository

import io.reactivex.Observable as l
import io.reactivex.ObservableSource as q
import com.raltevo.android.vhbuildertools.prefetch.OfferListTask
import kotlin.Pair

/**
 * Builds the offer list from a pair of lists.
 */
internal class ListPairLoader(
    private val personalized: Boolean
) : (Pair<*, *>) -> q<*> {
    override fun invoke(it: Pair<*, *>): q<*> {
        // Both halves must be non-null lists, otherwise the casts throw.
        return l.fromCallable(OfferListTask(it.first as List<*>, it.second as List<*>, personalized))
    }
}
