/*
 * Reports onboarding analytics through AnalyticsTracker. trackUsedOffers runs a coroutine on the
 * IO dispatcher that reads the task list from EligibilityService. It joins the analytics names of
 * completed tasks with hyphens and flushes that string, or "not_used" if nothing was collected.
 * trackScreenAction turns each metadata value into a string, wraps it with the screen name and
 * action in an AnalyticEvent, and sends it at once on the caller's thread.
 */
package com.raltevo.android.vhbuildertools.onboarding

import com.raltevo.android.vhbuildertools.analytics42.ActionType
import com.raltevo.android.vhbuildertools.analytics42.AnalyticEvent
import com.raltevo.android.vhbuildertools.analytics42.AnalyticsTracker
import com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider
import com.raltevo.android.vhbuildertools.eligibility.EligibilityService
import com.raltevo.android.vhbuildertools.onboarding4.GamifiedOnboardingTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class GamifiedOnboardingAnalytics(
    private val gamifiedOnboardingInteractor: EligibilityService,
    private val analyticsProviderCore: AnalyticsTracker,
    private val dispatcherProvider: DispatcherProvider,
) {
    fun trackUsedOffers() {
            // Returns at once; the flush happens later on a fresh scope that no caller's lifecycle
            // cancels.
            CoroutineScope(dispatcherProvider.getIoDispatcher()).launch {
                // A null value is treated as an empty list, which ends in "not_used".
                val gamifiedOnboardingTaskList: List<GamifiedOnboardingTask> =
                    gamifiedOnboardingInteractor.clearCache().value ?: emptyList()

                val builder = StringBuilder()

                for (task in gamifiedOnboardingTaskList) {
                    val currentStatus = task.completionStatus
                    if (currentStatus) {
                        val name = toAnalyticsName(task.gamifiedOnboardingTaskCode)
                        // A hyphen goes only between names, never before the first or before an
                        // unmapped code's empty name: completed FIRSTFAV and FIRSTPIN give
                        // likeBrand-pinTrip.
                        val prefix = if (builder.isEmpty() || name.isEmpty()) "" else "-"
                        builder.append(prefix + name)

                    }
                }

                // This is also "not_used" when every completed task has an unmapped code.
                val log = if (builder.isEmpty()) "not_used" else builder.toString()
                analyticsProviderCore.flushEvent(log)
            }
    }

    /**
     * Any code outside the five listed gives an empty string.
     */
    private fun toAnalyticsName(gamifiedOnboardingTaskCode: String): String {
        return when (gamifiedOnboardingTaskCode) {
            "FIRSTFAV" -> "likeBrand"
            "FULLJOINB" -> "fullJoin"
            "FIRSTOFFER" -> "activateOffer"
            "FIRSTPIN" -> "pinTrip"
            "FIRSTNOTIF" -> "pushNotification"
            else -> ""
        }
    }

    fun trackScreenAction(screenName: String, trackAction: ActionType, additionalMetaData: Map<String,Any>) {
        val onboardingAnalyticEvent = AnalyticEvent(
            screenName = screenName,
            trackAction = trackAction,
            additionalMetaData = additionalMetaData.mapValues { it.value.toString() }.toMutableMap()
        )
        analyticsProviderCore.trackAnalyticEvent(onboardingAnalyticEvent)
    }
}
