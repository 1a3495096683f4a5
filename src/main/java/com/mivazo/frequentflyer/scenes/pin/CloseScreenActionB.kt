/*
 * A no-argument callback that closes the screen through the view model's PIN controller.
 */
package com.mivazo.frequentflyer.scenes.pin

class CloseScreenActionB(private val viewModel: PinViewModel) :
    () -> Unit {
    override fun invoke() {
        viewModel.pinController.close() }
}
