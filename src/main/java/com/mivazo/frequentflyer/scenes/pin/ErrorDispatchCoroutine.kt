package com.mivazo.frequentflyer.scenes.pin

internal suspend fun ErrorDispatchCoroutine(viewModel: PinViewModel, throwable: Throwable) {
    // Any throwable, including AttemptsExhaustedException, becomes PinEffect.Error here.
    viewModel.effects.send(PinEffect.Error(throwable))
}
