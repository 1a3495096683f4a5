/*
 * Text-change callback that disables the TextInputLayout error once the text reaches minLength
 * characters; shorter text leaves the error as it is.
 */
package com.raltevo.android.vhbuildertools.address

import com.google.android.material.textfield.TextInputLayout

internal class LengthReachedErrorClearer(
    private val minLength: Int, val textInputLayout: TextInputLayout
) : (String) -> Unit{
    override fun invoke(s: String) {

        when {

            s.length >= minLength -> {

                textInputLayout.isErrorEnabled = false
            }
        }
    }

}
