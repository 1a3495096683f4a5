package com.raltevo.android.vhbuildertools.resources

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

/** Loads a drawable resource, styled by the context's theme or by the theme given. */
object DrawableLoader {
    fun load(context: Context, id: Int): Drawable? = ContextCompat.getDrawable(context, id)

    fun load(resources: Resources, id: Int, theme: Resources.Theme?): Drawable? = ResourcesCompat.getDrawable(resources, id, theme)
}
