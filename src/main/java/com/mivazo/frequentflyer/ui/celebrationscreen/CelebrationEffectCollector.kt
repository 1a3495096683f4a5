/*
 * Runs each CelebrationEffect from a flow against the activity, so ShowCelebration passes its
 * content to showCelebration and Dismiss calls dismissCelebration.
 */
package com.mivazo.frequentflyer.ui.celebrationscreen

import kotlinx.coroutines.flow.FlowCollector

class CelebrationEffectCollector(private val activity: CelebrationActivity) : FlowCollector<CelebrationEffect> {
    override suspend fun emit(value: CelebrationEffect) {
        // Both subclasses are covered, so every effect triggers exactly one activity call.
        when (value) {
            is CelebrationEffect.ShowCelebration -> activity.showCelebration(value.celebrationContent)
            is CelebrationEffect.Dismiss -> activity.dismissCelebration()
        }
    }
}
