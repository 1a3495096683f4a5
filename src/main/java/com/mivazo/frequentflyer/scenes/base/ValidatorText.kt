/*
 * A Material text field that forwards each text change and the keyboard's Done action to two
 * optional listeners. Both constructors attach an EditTextWatcher with this view as both the field
 * and its TextListener, so every edit reaches onTextEntered.
 */
package com.mivazo.frequentflyer.scenes.base

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.google.android.material.textfield.TextInputEditText

/**
 * A text field that tells its listener of every text change and of the keyboard's Done action.
 */
class ValidatorText : TextInputEditText, EditTextWatcher.TextListener {

    interface TextChangedListener {
        fun onTextChanged(textInputEditText: EditText)
    }

    interface DoneActionListener {
        fun onDoneClick()
    }

    private var textChangedListener: TextChangedListener? = null
    private var doneActionListener: DoneActionListener? = null

    /**
     * There is only a constructor with attributes, so the view is built from layout XML or with
     * explicit attributes.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        addTextChangedListener(EditTextWatcher(this, this))
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        addTextChangedListener(EditTextWatcher(this, this))
    }

    /**
     * Only one listener is held, so a later call replaces the earlier one.
     */
    fun setTextChangeListener(listener: TextChangedListener) {
        textChangedListener = listener
    }

    fun setOnDoneButtonActionListener(listener: DoneActionListener) {
        doneActionListener = listener
    }

    /**
     * The text argument is dropped, and the listener is handed the EditText so it reads the text
     * itself.
     */
    override fun onTextEntered(editText: EditText, text: String) {
        textChangedListener?.onTextChanged(editText)
    }

    /**
     * super runs first so the default editor handling still happens. Only IME_ACTION_DONE reaches
     * the Done listener.
     */
    override fun onEditorAction(actionCode: Int) {
        super.onEditorAction(actionCode)
        if (actionCode == EditorInfo.IME_ACTION_DONE) {
            doneActionListener?.onDoneClick()
        }
    }
}
