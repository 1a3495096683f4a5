/*
 * Forwards step 1, 2 or 3 to the matching step callback on the view model's PIN controller.
 */
package com.mivazo.frequentflyer.scenes.pin

class StepDispatchActionB(private val viewModel: PinViewModel) :
    (Int) -> Unit {
    override fun invoke(
        step: Int,
    ) {
        // Steps outside 1 to 3 fall through the when and are ignored.
        when (step) {
            1 -> viewModel.pinController.onFirstStep()
            2 -> viewModel.pinController.onSecondStep()
            3 -> viewModel.pinController.onThirdStep()
        } }
}
