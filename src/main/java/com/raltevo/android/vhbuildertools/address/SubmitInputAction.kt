/*
 * Runs an address search from a text field. It shows and sizes the results layout, clears form
 * errors, and turns on a loading indicator. It then starts a search with the field's text. The
 * isHome flag picks the home or business variant at each step.
 */
package com.raltevo.android.vhbuildertools.address

import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.raltevo.android.vhbuildertools.datetime.show
import com.google.android.material.textfield.TextInputLayout

internal class SubmitInputAction(
    private val layout: LinearLayout,
    private val fragment: EditAccountFragment,
    private val isHome: Boolean,
    private val input: EditText,
    private val layout1: TextInputLayout
) : () -> Unit{
    override fun invoke() {
        layout.show()
        // Let the results list take up the space left below the input field
        fragment.binding?.contentFrame?.let { it1 ->
            layout.expandToRemainingHeight(
                fragment.requireActivity() as AppCompatActivity,
                fragment.requireActivity().windowManager,
                it1,
                layout1
            )
        }

        // Form errors are cleared on every submit, even when the field is empty.
        fragment.clearFormErrors()
        if (isHome) {
            fragment.showHomeAddressLoading(true)
        } else {
            fragment.showBusinessAddressLoading(true)
        }

        // For example, "abc" starts a search with loading left on; "" turns loading straight back
        // off.
        var value = input.text.toString()
        // An empty field starts no search; the list stays shown and loading is turned off.
        if (value.length > 0) {
            // Loading stays on here; this class never turns it off after a search starts.
            if (isHome) {
                fragment.requestHomeAddressSearch(value)
            } else {
                fragment.requestBusinessAddressSearch(value)
            }
        } else {
            if (isHome) {
                fragment.showHomeAddressLoading(false)
            } else {
                fragment.showBusinessAddressLoading(false)
            }
        }
    }

}
