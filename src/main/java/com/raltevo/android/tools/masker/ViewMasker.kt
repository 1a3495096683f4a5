/*
 * Keeps a map of integer keys to masking rectangles, shared by putRect, removeRect and
 * getMaskRects. putRect stores a rect as given unless the view's context is not an Activity, in
 * which case it first shifts the rect by the view's on-screen position. getMaskRects hands out the
 * map itself, or null while it is empty.
 */
package com.raltevo.android.tools.masker

import android.app.Activity
import android.graphics.Rect
import android.view.View
import com.raltevo.android.vhbuildertools.logging.Logger
import com.raltevo.android.vhbuildertools.logging.LoggerFactory

class ViewMasker {
    private val maskRects = HashMap<Int, Rect>()
    
    // Converts a rect relative to the view into screen coordinates
    private fun toScreenRect(view: View, rect: Rect): Rect {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        // Example: a view at screen (50, 200) with rect (10, 20, 110, 70) gives (60, 220, 160,
        // 270); width and height are kept.
        val x = location[0] + rect.left
        val y = location[1] + rect.top
        return Rect(x, y, x + rect.width(), y + rect.height())
    }

    fun getMaskRects(): HashMap<Int, Rect>? {
        // Callers get the live map, so later putRect or removeRect calls change what they hold.
        return if (this.maskRects.isNotEmpty()) this.maskRects else null
    }

    fun isDialogView(view: View): Boolean {
        // The check is on the exact context object, so a ContextWrapper around an Activity also
        // counts as a dialog here.
        return view.context !is Activity
    }

    fun putRect(key: Int, view: View?, rect: Rect?) {
        if (view == null){
            logger.log('d', "View parent of key %s is null!", key)
            return
        }

        if (rect == null) {
            logger.log('d', "Rect of view $view is of key $key is NULL! put action is canceled", key)
            return;
        }

        // A key that is already present is overwritten and not added twice.
        if (!isDialogView(view)) {
            logger.log('d', "updating LayoutInfo key: $key rect coordinates: $rect")
            maskRects[key] = rect
        } else {
            val screenRect = toScreenRect(view, rect)
            logger.log('d', "updating Dialogs LayoutInfo key: $key rect coordinates (original): " +
                "$rect, Post converting: $screenRect")
            maskRects[key] = screenRect
        }
    }

    fun removeRect(key: Int) {
        // Removing a key that was never put only logs an error and leaves the map unchanged.
        if (!this.maskRects.containsKey(key)) {
            logger.log('e', "Error key $key on activity map NOT registered")
        } else {
            logger.log('d', "removed ExternalPlugin key $key")
            this.maskRects.remove(key)
        }
    }

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(ViewMasker::class.java)
    }
}
