package com.mivazo.frequentflyer.scenes.pin

import com.raltevo.android.vhbuildertools.pin.RemainingAttemptsTask.AttemptsExhaustedException

internal suspend fun ErrorHandlingCoroutine(
    throwable: Throwable,
    onAttemptsExhausted: (() -> Unit)?,
    viewModel: PinViewModel
) {
    // Only AttemptsExhaustedException runs the exhausted callback and sends Saved then Exited; any other throwable
    // becomes PinEffect.Error.
    if (throwable is AttemptsExhaustedException) {
        onAttemptsExhausted?.invoke()
        viewModel.effects.send(PinEffect.Saved)
        viewModel.effects.send(PinEffect.Exited)
    } else {
        viewModel.effects.send(PinEffect.Error(throwable))
    }
}
