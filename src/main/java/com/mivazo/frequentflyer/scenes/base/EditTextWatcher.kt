/*
 * Forwards every text change in one EditText to a listener, passing the field and its full current
 * text; the before and after callbacks do nothing, so only onTextChanged reports.
 */
package com.mivazo.frequentflyer.scenes.base

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class EditTextWatcher(
    private val editText: EditText,
    private val listener: TextListener
) : TextWatcher {

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        listener.onTextEntered(editText, s.toString())
    }

    override fun afterTextChanged(s: Editable) {}

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    interface TextListener {
        fun onTextEntered(editText: EditText, text: String)
    }
}
