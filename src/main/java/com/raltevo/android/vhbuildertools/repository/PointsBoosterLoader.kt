package com.raltevo.android.vhbuildertools.repository

import com.raltevo.android.vhbuildertools.prefetch.RewardStatus
import io.reactivex.Observable as l
import io.reactivex.ObservableSource as q
import com.raltevo.android.vhbuildertools.prefetch.RewardProgressCallable
import com.mivazo.frequentflyer.common.model.RemoteConfig

/**
 * Total and earned points are fixed when constructed.
 */
internal class PointsBoosterLoader(
    private val total: Int,
    private val earned: Int
) : (RemoteConfig) -> q<Pair<RewardStatus, Float>> {
    override fun invoke(it: RemoteConfig): q<Pair<RewardStatus, Float>> {
        // Only the threshold comes from the remote config.
        return l.fromCallable(RewardProgressCallable(total, earned, it.pointsBoosterThreshold))
    }
}
