package com.raltevo.android.vhbuildertools.address

internal class OptionErrorReset(
    private val fragment :EditAccountFragment
) : (Int) -> Unit {
    override fun invoke(it: Int) {
        // Clears the card number error, then fills in the option at index it.
        fragment.binding?.pricingSection?.cardNumberLayout?.isErrorEnabled = false
        fragment.binding?.pricingSection?.cardNumberInput?.setText(fragment.viewModel.options[it])
    }
}
