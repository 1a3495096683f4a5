/*
 * A membership-number text field that registers itself as its own touch, focus and text-watch
 * listener and forwards events to listeners set by callers. Touches go to the listener given
 * through setOnTouchListener. Text changes reach the TextChangeListener only while the field has
 * focus. A paste replaces the whole text with only the clipboard's digits, and pressing done on
 * the keyboard drops focus.
 */
package com.mivazo.frequentflyer.scenes.linkbooking

import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.google.android.material.textfield.TextInputEditText
import com.mivazo.frequentflyer.scenes.base.EditTextWatcher

class LinkMembershipTextInputEditText : TextInputEditText, View.OnTouchListener,
    View.OnFocusChangeListener , EditTextWatcher.TextListener {

    /**
     * Receives text changes forwarded by onTextEntered.
     */
    private var textChangeListener: TextChangeListener? = null
    /**
     * The caller's touch listener, kept here because setOnTouchListener is overridden to store it
     * rather than register it.
     */
    private var touchListener: View.OnTouchListener? = null

    interface FocusChangeListener

    interface TextChangeListener {
        fun onTextChanged(editText: EditText?)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initListeners()
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyle: Int
    ) : super(context, attrs, defStyle) {
        initListeners()
    }

    // The listener is accepted but not used.
    fun setFocusChangeListener(onFocusChangeListener: FocusChangeListener) {
    }

    private fun initListeners() {
        // Calls super because the override of setOnTouchListener only stores its argument;
        // registering this through the override would make onTouch call itself.
        super.setOnTouchListener(this)
        super.setOnFocusChangeListener(this)
        addTextChangedListener(
            EditTextWatcher(
                this,
                this
            )
        )
    }

    fun setTextChangeListener(textChangedListener: TextChangeListener) {
        textChangeListener = textChangedListener
    }

    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        // Returns false when no listener is set, so the view handles the touch normally.
        return if (touchListener != null) touchListener!!.onTouch(view, event) else false
    }

    override fun setOnTouchListener(touchListener: OnTouchListener) {
        this.touchListener = touchListener
    }

    /**
     * Only plain-text clips are used, and every non-digit is stripped. For example, "1234-5678 9"
     * becomes "123456789" and replaces the field's whole text.
     */
    private fun pasteDigitsFromClipboard() {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        if (clipboard.primaryClipDescription?.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN) == true) {
            val item = clipboard.primaryClip?.getItemAt(0)
            val cleanText = item?.text.toString().replace("[^0-9]".toRegex(), "")
            this.setText(cleanText)
        }
    }

    override fun onTextContextMenuItem(id: Int): Boolean {
        // The normal paste runs first, and its result is then overwritten with the digits-only
        // text. The value from super is still returned.
        val consumed = super.onTextContextMenuItem(id)
        if (id == android.R.id.paste) {
            pasteDigitsFromClipboard()
        }
        return consumed
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) = Unit

    override fun onTextEntered(editText: EditText, text: String) {
        // Changes made while the field is unfocused are not forwarded.
        if (isFocused && editText != null) {
            textChangeListener?.onTextChanged(editText)
        }
    }

    override fun onEditorAction(actionCode: Int) {
        super.onEditorAction(actionCode)
        if (actionCode == EditorInfo.IME_ACTION_DONE) {
            // Clearing focus after done ends editing of the field.
            clearFocus()
        }
    }
}
