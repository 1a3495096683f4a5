/*
 * Each invocation calls lock on the view model's PIN controller.
 */
package com.mivazo.frequentflyer.scenes.pin

class LockScreenActionB(private val viewModel: PinViewModel) :
    () -> Unit {
    override fun invoke() {
        viewModel.pinController.lock() }
}
