/*
 * A Robolectric test of ViewMasker's rect map. Rects are stored by integer key together with a
 * view, read back through getMaskRects, and removed by key until the map reads as null.
 */
package com.raltevo.android.tools.masker

import android.app.Activity
import android.graphics.Rect
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ViewMaskerTest {

    /** Sensitive rects of activity views are kept as given; those of dialog views move to screen coordinates. */
    @Test
    fun masksActivityRectsAsGivenAndDialogRectsOnScreen() {
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        // Built on the application context rather than the activity, and reports its screen
        // position as (100, 200).
        val dialogView = object : View(activity.applicationContext) {
            override fun getLocationOnScreen(outLocation: IntArray) {
                outLocation[0] = 100
                outLocation[1] = 200
            }
        }
        val masker = ViewMasker()

        masker.putRect(1, View(activity), Rect(10, 20, 60, 70))
        masker.putRect(2, dialogView, Rect(10, 20, 60, 70))

        assertEquals(Rect(10, 20, 60, 70), masker.getMaskRects()!![1])
        // Rect(10, 20, 60, 70) shifted by (100, 200) gives (110, 220, 160, 270).
        assertEquals(Rect(110, 220, 160, 270), masker.getMaskRects()!![2])
        masker.removeRect(1)
        masker.removeRect(2)
        // Once both keys are removed, the masker returns null instead of an empty map.
        assertNull(masker.getMaskRects())
    }
}
