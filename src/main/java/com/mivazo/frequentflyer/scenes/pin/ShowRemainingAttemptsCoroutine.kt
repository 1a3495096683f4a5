/*
 * Builds a localized remaining-attempts message and sends it to the view model as an
 * AttemptsRemaining effect.
 */
package com.mivazo.frequentflyer.scenes.pin

import com.raltevo.android.vhbuildertools.appwiring.StringIds

class ShowRemainingAttemptsCoroutine(
    private val attempts: Int,
    private val viewModel: PinViewModel,
) {
    suspend operator fun invoke() {
        val message =
            if (attempts == 1) {
                viewModel.resources().getString(StringIds.pinAttemptRemaining, attempts)
            } else {
                viewModel.resources().getString(StringIds.pinAttemptsRemaining, attempts)
            }
        viewModel.actionSender.send(PinEffect.AttemptsRemaining(message))
    }
}
