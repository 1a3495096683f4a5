/*
 * Consumes the done, none and unspecified editor actions by returning true, so the text view skips
 * its default handling; other actions return false.
 */
package com.mivazo.frequentflyer.ui.vffcomponentslibrary

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

class ImeDoneActionListener : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        return actionId == EditorInfo.IME_ACTION_DONE ||
                actionId == EditorInfo.IME_ACTION_NONE ||
                actionId == EditorInfo.IME_ACTION_UNSPECIFIED
    }
}
