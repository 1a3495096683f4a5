/*
 * Wraps a SharedPreferences editor so that invoking it commits synchronously and returns the
 * success result.
 */
package com.raltevo.android.vhbuildertools.cm

import android.content.SharedPreferences

class EditorCommitBlock(private val editor: SharedPreferences.Editor) : Function0<Boolean> {
    override fun invoke(): Boolean {
        return editor.commit()
    }
}
