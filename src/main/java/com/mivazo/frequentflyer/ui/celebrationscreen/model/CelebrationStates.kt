package com.mivazo.frequentflyer.ui.celebrationscreen.model

/**
 * Outcome that a celebration screen shows: points awarded, done without points, or a retry.
 */
enum class CelebrationStates {
    SUCCESS,
    SUCCESS_NO_POINTS,
    RETRY
}
