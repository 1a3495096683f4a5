/*
 * Sends the throwable to the view model's action sender, wrapped as a PinEffect.Error.
 */
package com.mivazo.frequentflyer.scenes.pin

class ErrorActionCoroutine(
    private val throwable: Throwable,
    private val viewModel: PinViewModel,
) {
    suspend operator fun invoke() {
        viewModel.actionSender.send(PinEffect.Error(throwable))
    }
}
