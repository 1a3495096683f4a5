package com.raltevo.android.vhbuildertools.address

internal class OptionErrorReset(
    private val fragment :EditAccountFragment
) : (Int) -> Unit {
    override fun invoke(it: Int) {
        // Clears the mobile country code error, then fills in the option at index it.
        fragment.binding?.editAccountContactDetails?.editAccountMobileCountryCodeInputLayout?.isErrorEnabled = false
        fragment.binding?.editAccountContactDetails?.editAccountMobileCountryCodeEditText?.setText(fragment.viewModel.countryPrefixes[it])
    }
}
