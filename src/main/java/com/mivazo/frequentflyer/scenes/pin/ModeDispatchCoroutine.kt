/*
 * Sends Opened for ENTER_PIN mode and Closed for RESET_PIN mode; any other mode sends nothing.
 */
package com.mivazo.frequentflyer.scenes.pin

import com.raltevo.android.vhbuildertools.pin.PinMode

internal suspend fun ModeDispatchCoroutine(viewModel: PinViewModel) {
    if (viewModel.mode == PinMode.ENTER_PIN) {
        viewModel.effects.send(PinEffect.Opened)
    } else if (viewModel.mode == PinMode.RESET_PIN) {
        viewModel.effects.send(PinEffect.Closed)
    }
}
