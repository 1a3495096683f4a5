/*
 * On each change, marks the form's text as changed, then sends EmailOptIn with the new text and
 * true.
 */
package com.raltevo.android.vhbuildertools.address

internal class TextChangeAction(
    private val fragment :EditAccountFragment
) : (String) -> Unit {
    override fun invoke(it: String) {
        fragment.setTextChanged(true)
        fragment.viewModel.onAction(EditAction.EmailOptIn(it, true))
    }
}
