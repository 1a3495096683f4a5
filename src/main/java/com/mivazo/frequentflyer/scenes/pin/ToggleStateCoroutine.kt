/*
 * Maps the unlocked flag to one effect: true sends Unlocked, false sends Timeout.
 */
package com.mivazo.frequentflyer.scenes.pin

internal suspend fun ToggleStateCoroutine(unlocked: Boolean, viewModel: PinViewModel) {
    if (unlocked) {
        viewModel.effects.send(PinEffect.Unlocked)
    } else {
        viewModel.effects.send(PinEffect.Timeout)
    }
}
