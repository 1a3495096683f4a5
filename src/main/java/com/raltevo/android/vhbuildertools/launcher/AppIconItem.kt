/*
 * Holds the data for one launcher row or header, and two items are equal when all of their fields
 * are equal. equals and hashCode both cover title, description, appDrawable, isSelected, type and
 * isLocked, so the adapter's diff callback notices a change in any of them. appDrawable is
 * compared through the drawable's own equals and hashCode.
 */
package com.raltevo.android.vhbuildertools.launcher

import android.graphics.drawable.Drawable

class AppIconItem(
    val title: String, val description: String? = null,
    val appDrawable: Drawable? = null,
    val isSelected: Boolean = false,
    val type: String,
    val isLocked: Boolean = false,

    ) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppIconItem) return false

        if (title != other.title) return false
        if (description != other.description) return false
        if (appDrawable != other.appDrawable) return false
        if (isSelected != other.isSelected) return false
        if (type != other.type) return false
        if (isLocked != other.isLocked) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        // Uses the usual multiply-by-31 mix. A null description or drawable adds 0, for example
        // title "A" with no description still goes on to fold in the drawable.
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (appDrawable?.hashCode() ?: 0)
        result = 31 * result + isSelected.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + isLocked.hashCode()
        return result
    }

    override fun toString(): String {
        return "AppIconItem(title=$title, description=$description, appDrawable=$appDrawable, isSelected=$isSelected, type=$type, isLocked=$isLocked)"
    }
}
