/*
 * Invoked as a no-argument function, it asks the PIN controller to close.
 */
package com.mivazo.frequentflyer.scenes.pin

class CloseScreenAction(private val viewModel: PinViewModel) :
    () -> Unit {
    override fun invoke() {
        viewModel.pinController.close() }
}
