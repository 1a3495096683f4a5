/*
 * Adapts Android resources to the app's ResourceProvider interface, resolving dimensions,
 * formatted strings, drawables and colors by id.
 */
package com.raltevo.android.vhbuildertools.ek

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources
import java.util.Locale

class ResourceProvider(private val resources: Resources, private val context: Context) : com.raltevo.android.vhbuildertools.resources2.ResourceProvider {
    override fun getFloat(id: Int): Float {
        // getDimension returns the value converted to pixels for the current display metrics, not
        // the raw resource number.
        return context.resources.getDimension(id)
    }

    override fun getString2(id: Int, vararg args: Any?): String {
        // Locale.US fixes number formatting whatever the device locale, so a decimal keeps a point
        // rather than a comma.
        return String.format(Locale.US, resources.getString(id), *args)
    }

    override fun getDrawable(id: Int): Drawable? {
        return AppCompatResources.getDrawable(context, id)
    }

    override fun getInteger(id: Int): Int {
        // Returns a packed color int resolved against the context's theme, not an integer
        // resource.
        return context.getColor(id)
    }
}
