package com.raltevo.android.vhbuildertools.address

internal class OptionTextUpdate(
    private val fragment :EditAccountFragment
) : (Int) -> Unit {
    override fun invoke(it: Int) {
        // Same as the card field, but for the email layout and input.
        fragment.binding?.pricingSection?.emailLayout?.isErrorEnabled = false
        fragment.binding?.pricingSection?.emailInput?.setText(fragment.viewModel.options[it])
    }
}
