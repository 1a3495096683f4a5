/*
 * Computes reward progress from a total and an earned count fixed at construction, using the
 * pointsBoosterThreshold read from each remote config.
 */
package com.raltevo.android.vhbuildertools.repository

import com.raltevo.android.vhbuildertools.prefetch.RewardStatus
import io.reactivex.Observable
import io.reactivex.ObservableSource
import com.raltevo.android.vhbuildertools.prefetch.RewardProgressCallable
import com.mivazo.frequentflyer.common.model.RemoteConfig

internal class PointsBoosterLoader(
    private val total: Int,
    private val earned: Int
) : (RemoteConfig) -> ObservableSource<Pair<RewardStatus, Float>> {
    override fun invoke(it: RemoteConfig): ObservableSource<Pair<RewardStatus, Float>> {
        // RewardProgressCallable runs on subscription and emits one RewardStatus paired with a
        // Float.
        return Observable.fromCallable(RewardProgressCallable(total, earned, it.pointsBoosterThreshold))
    }
}
