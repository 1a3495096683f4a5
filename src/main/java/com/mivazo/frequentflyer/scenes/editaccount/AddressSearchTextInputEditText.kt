/*
 * A text field for address search. Its keyboard action is fixed to Done, and a caller can react to
 * Back while the keyboard is open. Only the first Back event is consumed; later ones pass on to
 * the keyboard.
 */
package com.mivazo.frequentflyer.scenes.editaccount

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import com.google.android.material.textfield.TextInputEditText

class AddressSearchTextInputEditText : TextInputEditText {

    private var keyboardBackPressedListener: (() -> Unit)? = null

    private var backHandled = false

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        imeOptions = EditorInfo.IME_ACTION_DONE
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        imeOptions = EditorInfo.IME_ACTION_DONE
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Called for every Back event, whether or not it is consumed. Nothing happens until a
            // listener has been set.
            keyboardBackPressedListener?.invoke()

            // The flag is never reset, so only the first Back event in this view's life is
            // swallowed. The check ignores the key action, so the down and up events of one press
            // each run the listener.
            if (backHandled == false) {
                backHandled = true // To handle back press once only
                return true
            }
        }

        return false
    }

    fun setKeyboardBackPressedListener(lisArg: () -> Unit) {
        keyboardBackPressedListener = lisArg
    }
}
