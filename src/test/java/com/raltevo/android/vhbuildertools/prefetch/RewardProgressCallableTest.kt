package com.raltevo.android.vhbuildertools.prefetch

import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The rule a pinned trip's button rests on (DashboardRepository.fetchCtaData): book once the
 * balance covers the trip's points, offer to buy the rest from the remote config's booster
 * threshold up, and neither below it.
 */
class RewardProgressCallableTest {

    private fun status(tripPoints: Int, balance: Int) = RewardProgressCallable(tripPoints, balance, 0.8f).call()

    @Test
    fun bookBuyPointsOrNeitherByTheShareOfTheTripCovered() {
        assertEquals(RewardStatus.FIND_REWARD to 1f, status(40000, 52340))
        assertEquals(RewardStatus.BUY_POINTS to 0.8f, status(40000, 32000))
        assertEquals(RewardStatus.OTHER to 0.25f, status(40000, 10000))
    }
}
