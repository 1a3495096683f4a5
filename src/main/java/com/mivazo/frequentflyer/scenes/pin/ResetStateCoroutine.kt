/*
 * Started goes out only after the state reset and the attempt clearing both return.
 */
package com.mivazo.frequentflyer.scenes.pin

/**
 * Reset state and emit started
 */
internal suspend fun ResetStateCoroutine(viewModel: PinViewModel) {
    viewModel.repository.resetState()
    viewModel.repository.clearRemainingAttempts()
    viewModel.effects.send(PinEffect.Started)
}
