/*
 * Holds the two one-off actions that the activity carries out: dismissing, or showing given
 * content.
 */
package com.mivazo.frequentflyer.ui.celebrationscreen

import com.mivazo.frequentflyer.ui.celebrationscreen.model.Celebration

sealed class CelebrationEffect {
    object Dismiss : CelebrationEffect()

    class ShowCelebration(
        val celebrationContent: Celebration
    ) : CelebrationEffect()
}
