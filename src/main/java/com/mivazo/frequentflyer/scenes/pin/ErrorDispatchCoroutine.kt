package com.mivazo.frequentflyer.scenes.pin

internal suspend fun ErrorDispatchCoroutine(viewModel: PinViewModel, throwable: Throwable) {
    // Any throwable, including b_2, becomes PinEffect.Error here.
    viewModel.effects.send(PinEffect.Error(throwable))
}
