/*
 * An edit text that keeps the soft keyboard open: ImeDoneActionListener consumes the done action,
 * and back-key releases are swallowed before the input method can act on them.
 */
package com.mivazo.frequentflyer.ui.vffcomponentslibrary

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatEditText

class NonDismissableKeyboardEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : AppCompatEditText(context, attrs, defStyle) {

    init {
        // The done action set here is one that the listener consumes, so pressing done does not
        // run the default handling.
        imeOptions = EditorInfo.IME_ACTION_DONE
        setOnEditorActionListener(ImeDoneActionListener())
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        // Swallow the back key release so the keyboard stays open
        return if (event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            true
        } else {
            // Every other key event, including the back-key press, takes the normal path.
            super.onKeyPreIme(keyCode, event)
        }
    }
}
