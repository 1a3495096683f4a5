/*
 * Sends RetryCount once index reaches limit, else Count; with limit 3, index 2 gives Count and 3
 * gives RetryCount.
 */
package com.mivazo.frequentflyer.scenes.pin

internal suspend fun PageIndexCoroutine(viewModel: PinViewModel, limit: Int, index: Int) {
    if (limit - 1 < index) {
        viewModel.effects.send(PinEffect.RetryCount(index))
    } else {
        viewModel.effects.send(PinEffect.Count(index))
    }
}
