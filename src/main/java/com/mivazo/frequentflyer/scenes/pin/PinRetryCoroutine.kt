/*
 * Handles a PIN check result: a correct PIN runs onSuccess, while a wrong one runs onFailure and
 * sends Accepted. Either way, known remaining attempts then go to onRemainingAttempts and
 * setChecked, and null sends Saved.
 */
package com.mivazo.frequentflyer.scenes.pin

import com.mivazo.frequentflyer.scenes.pin.PinVerifyCallable.PinVerifyResult

internal suspend fun PinRetryCoroutine(
    result: PinVerifyResult,
    onSuccess: () -> Unit,
    onFailure: (() -> Unit)?,
    viewModel: PinViewModel,
    onRemainingAttempts: ((Int) -> Unit)?
) {
    if (result.isPinCorrect) {
        onSuccess()
    } else {
        onFailure?.invoke()
        viewModel.effects.send(PinEffect.Accepted)
    }
    val remaining = result.remainingAttempts
    if (remaining != null) {
        onRemainingAttempts?.invoke(remaining)
        viewModel.setChecked(remaining)
    } else {
        viewModel.effects.send(PinEffect.Saved)
    }
}
