/*
 * A no-argument callback that locks through the view model's PIN controller.
 */
package com.mivazo.frequentflyer.scenes.pin

class LockScreenAction(private val viewModel: PinViewModel) :
    () -> Unit {
    override fun invoke() {
        viewModel.pinController.lock() }
}
