package com.mivazo.frequentflyer.scenes.base

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.google.android.material.textfield.TextInputEditText

/**
 * A text field that reports each change of its text and the keyboard's Done action to the
 * listeners its screen sets.
 */
class ValidatorText(context: Context, attrs: AttributeSet) : TextInputEditText(context, attrs), EditTextWatcher.TextListener {

    interface TextChangedListener {
        fun onTextChanged(textInputEditText: EditText)
    }

    interface DoneActionListener {
        fun onDoneClick()
    }

    private var textChangedListener: TextChangedListener? = null
    private var doneActionListener: DoneActionListener? = null

    init {
        addTextChangedListener(EditTextWatcher(this, this))
    }

    override fun onTextEntered(editText: EditText, text: String) {
        textChangedListener?.onTextChanged(editText)
    }

    override fun onEditorAction(actionCode: Int) {
        super.onEditorAction(actionCode)
        if (actionCode == EditorInfo.IME_ACTION_DONE) {
            doneActionListener?.onDoneClick()
        }
    }

    fun setTextChangeListener(textChangedListener: TextChangedListener) {
        this.textChangedListener = textChangedListener
    }

    fun setOnDoneButtonActionListener(doneActionListener: DoneActionListener) {
        this.doneActionListener = doneActionListener
    }
}
