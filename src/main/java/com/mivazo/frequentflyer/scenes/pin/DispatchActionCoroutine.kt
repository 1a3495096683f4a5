/*
 * Routes one PinState value to the matching handler on the PIN view model and suspends until that
 * handler returns. Variants that carry data (Enabled, Entered, Visible, Step) pass their fields
 * along, and the rest map to handlers with no parameters.
 */
package com.mivazo.frequentflyer.scenes.pin

class DispatchActionCoroutine(
    private val action: PinState,
    private val viewModel: PinViewModel,
) {
    suspend operator fun invoke() {
        // Binding the state to a local lets each is-branch read that variant's fields directly.
        when (val immutableAction = action) {
            is PinState.Enabled -> viewModel.onEnabled(immutableAction.enabled)
            PinState.Idle -> viewModel.onIdle()
            PinState.Cancelled -> viewModel.onCancelled()
            is PinState.Entered -> viewModel.onEntered(immutableAction.pin)
            PinState.Confirmed -> viewModel.onConfirmed()
            PinState.Locked -> viewModel.onLocked()
            PinState.Cleared -> viewModel.onCleared()
            PinState.Reset -> viewModel.onReset()
            is PinState.Visible -> viewModel.onVisible(immutableAction.visible)
            PinState.Verified -> viewModel.onVerified()
            PinState.Failed -> viewModel.onFailed()
            PinState.Succeeded -> viewModel.onSucceeded()
            PinState.Submitted -> viewModel.onSubmitted()
            is PinState.Step -> viewModel.onStep(
                immutableAction.mode,
                immutableAction.step,
                immutableAction.pinToVerifyAfterSet,
            )
        }
    }
}
