/*
 * Marks the repository as visited, then sends PinEffect.Navigated.
 */
package com.mivazo.frequentflyer.scenes.pin

internal suspend fun FlowEmitCoroutine(viewModel: PinViewModel) {
    viewModel.repository.markAsVisited()
    viewModel.effects.send(PinEffect.Navigated)
}
