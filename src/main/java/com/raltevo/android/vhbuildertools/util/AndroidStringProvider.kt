/*
 * Resolves string resources through the held Context, and getFormattedString passes its arguments
 * on for format placeholders.
 */
package com.raltevo.android.vhbuildertools.util

import android.content.Context

class AndroidStringProvider(private val context: Context) : StringProvider {
    override fun getString(resId: Int): String {
        return context.getString(resId)
    }

    fun getFormattedString(resId: Int,vararg formatArgs: Any): String {
        return context.getString(resId, *formatArgs)
    }
}
