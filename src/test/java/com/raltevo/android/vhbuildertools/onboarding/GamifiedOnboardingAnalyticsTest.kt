/*
 * Feeds GamifiedOnboardingAnalytics a fixed task list and records the event names it flushes. The
 * eligibility service gives the same list from every loading call and success from every check, so
 * only the tasks' completion flags decide the result. The tracker ignores everything but
 * flushEvent. The IO dispatcher is Unconfined, and none of the stub's calls suspend, so the events
 * can be read as soon as trackUsedOffers returns.
 */
package com.raltevo.android.vhbuildertools.onboarding

import com.raltevo.android.vhbuildertools.analytics42.AnalyticEvent
import com.raltevo.android.vhbuildertools.analytics42.AnalyticsTracker
import com.raltevo.android.vhbuildertools.appwiring.CelebrationType
import com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider
import com.raltevo.android.vhbuildertools.eligibility.EligibilityService
import com.raltevo.android.vhbuildertools.onboarding3.AccessMode
import com.raltevo.android.vhbuildertools.onboarding3.Result2
import com.raltevo.android.vhbuildertools.onboarding4.GamifiedOnboardingTask
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test

/** The gamified onboarding job reports the completed tasks, in list order, under their analytics names. */
class GamifiedOnboardingAnalyticsTest {

    private class Tasks(private val tasks: List<GamifiedOnboardingTask>) : EligibilityService {
        /**
         * Every loading call returns the same success, whichever one the job uses to read the
         * tasks.
         */
        override suspend fun loadState() = Result2.Success(tasks)
        override suspend fun refreshState() = Result2.Success(tasks)
        override suspend fun checkEligibility(taskCode: CelebrationType) = Result2.Success(true)
        override suspend fun isUserEligible(task: CelebrationType, sdkInt: Int, offerCount: Int) = Result2.Success(true)
        override suspend fun clearCache() = Result2.Success(tasks)
        override suspend fun fetchOffers(accessMode: AccessMode, sdkInt: Int, offerCount: Int) = Result2.Success(tasks)
        override suspend fun awardBonusPoints() = Result2.Success(Unit)
        override suspend fun checkAppDownloadEligibility() = Result2.Success(false)
    }

    private class Flushes : AnalyticsTracker {
        /**
         * Event names, in the order flushEvent was called.
         */
        val events = mutableListOf<String>()
        override fun clear() {}
        override fun flush() {}
        override fun flushEvent(eventName: String) { events += eventName }
        override fun init() {}
        override fun setPreference(preferenceKey: String, setting: Boolean) {}
        override fun setScreenName(screenName: String) {}
        override fun start() {}
        override fun stop() {}
        override fun trackAction(buttonId: String, buttonName: String, additionalParams: Map<String, Any>, skipHit: Boolean) {}
        override fun trackAnalyticEvent(analyticEvent: AnalyticEvent, skipHit: Boolean) {}
        override fun trackScreen(screenName: String) {}
    }

    private val now = object : DispatcherProvider {
        // Unconfined runs the job's IO work on the calling thread instead of a pool.
        override val io: CoroutineDispatcher get() = Dispatchers.Unconfined
    }

    /**
     * Builds a fresh tracker for each call, so each list holds only that run's flushes.
     */
    private fun usedOffers(vararg tasks: GamifiedOnboardingTask): List<String> {
        val tracker = Flushes()
        GamifiedOnboardingAnalytics(Tasks(tasks.toList()), tracker, now).trackUsedOffers()
        return tracker.events
    }

    @Test
    fun completedTasksJoinInOrderAndNoneGivesNotUsed() {
        // FIRSTFAV and FIRSTPIN are completed and FIRSTOFFER is not. One event is expected: the
        // two completed tasks' names joined with a hyphen in list order, with the incomplete task
        // left out.
        assertEquals(
            listOf("likeBrand-pinTrip"),
            usedOffers(
                GamifiedOnboardingTask("FIRSTFAV", true),
                GamifiedOnboardingTask("FIRSTOFFER", false),
                GamifiedOnboardingTask("FIRSTPIN", true)
            )
        )
        // A list with no completed task yields the single event not_used rather than no event at
        // all.
        assertEquals(listOf("not_used"), usedOffers(GamifiedOnboardingTask("FIRSTNOTIF", false)))
    }
}
