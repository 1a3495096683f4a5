package com.raltevo.android.vhbuildertools.prefetch

import io.reactivex.Observable as l
import com.raltevo.android.vhbuildertools.analytics22.StateSource
import java.util.concurrent.Callable

/**
 * Runs rewardState() as a Callable so it can be submitted to an executor.
 */
class RewardStateTask(private val adobeTarget: StateSource) : Callable<l<*>> {

    override fun call(): l<*> {
        return adobeTarget.rewardState
    }
}
