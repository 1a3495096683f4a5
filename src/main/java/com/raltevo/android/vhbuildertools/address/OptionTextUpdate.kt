package com.raltevo.android.vhbuildertools.address

internal class OptionTextUpdate(
    private val fragment :EditAccountFragment
) : (Int) -> Unit {
    override fun invoke(it: Int) {
        // Same as the mobile field, but for the landline country code.
        fragment.binding?.editAccountContactDetails?.editAccountLandlineCountryCodeInputLayout?.isErrorEnabled = false
        fragment.binding?.editAccountContactDetails?.editAccountLandlineCountryCodeEditText?.setText(fragment.viewModel.countryPrefixes[it])
    }
}
