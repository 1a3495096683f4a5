package com.mivazo.frequentflyer.scenes.pin

internal suspend fun ErrorEmitCoroutine(viewModel: PinViewModel, throwable: Throwable) {
    // Every throwable is wrapped as is, with no AttemptsExhaustedException check, unlike ErrorHandlingCoroutine.
    viewModel.effects.send(PinEffect.Error(throwable))
}
