package com.mivazo.frequentflyer.scenes.pin

import com.raltevo.android.vhbuildertools.pin.PinMode as w

internal suspend fun ModeDispatchCoroutine(viewModel: PinViewModel) {
    // Modes other than ENTER_PIN and RESET_PIN send no effect.
    if (viewModel.mode == w.ENTER_PIN) {
        viewModel.effects.send(PinEffect.Opened)
    } else if (viewModel.mode == w.RESET_PIN) {
        viewModel.effects.send(PinEffect.Closed)
    }
}
