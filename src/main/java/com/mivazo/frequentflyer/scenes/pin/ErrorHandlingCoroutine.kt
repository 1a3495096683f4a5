package com.mivazo.frequentflyer.scenes.pin

import com.raltevo.android.vhbuildertools.pin.RemainingAttemptsTask.AttemptsExhaustedException as b_2

internal suspend fun ErrorHandlingCoroutine(
    throwable: Throwable,
    onAttemptsExhausted: (() -> Unit)?,
    viewModel: PinViewModel
) {
    // Only b_2 runs the exhausted callback and sends Saved then Exited; any other throwable
    // becomes PinEffect.Error.
    if (throwable is b_2) {
        onAttemptsExhausted?.invoke()
        viewModel.effects.send(PinEffect.Saved)
        viewModel.effects.send(PinEffect.Exited)
    } else {
        viewModel.effects.send(PinEffect.Error(throwable))
    }
}
