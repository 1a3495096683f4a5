/*
 * Each invocation calls close on the PIN controller held by the view model.
 */
package com.mivazo.frequentflyer.scenes.pin

class CloseScreenActionC(private val viewModel: PinViewModel) :
    () -> Unit {
    override fun invoke() {
        viewModel.pinController.close() }
}
