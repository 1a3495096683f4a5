package com.mivazo.frequentflyer.scenes.retrievebooking

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.mivazo.frequentflyer.AppStart
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Issue 12: retrieve a booking and link its passengers, from the dashboard's bookings. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BookingJobsTest {

    @Test
    fun probe() {
        val screen = AppStart.run(member = true)
        println("PROBE1 $screen")
        val clickable = allViews(screen.activity.window.decorView).filter { it.isShown && it.hasOnClickListeners() }
        clickable.first { it.id > 0 && it.resources.getResourceEntryName(it.id) == "firstLayout" }.performClick()
        val retrieve = AppStart.settle()
        println("PROBE2 " + AppStart.screen())
        allViews(retrieve.window.decorView).filter { it.isShown && (it.hasOnClickListeners() || it is android.widget.EditText) }.forEach { println("CLICK ${it.javaClass.simpleName} ${it.resources.getResourceEntryName(it.id.takeIf { i -> i > 0 } ?: android.R.id.empty)} ${AppStart.texts(it)}") }
        val fields = allViews(retrieve.window.decorView).filterIsInstance<android.widget.EditText>()
        println("FIELDS " + fields.map { it.javaClass.simpleName + ":" + it.text })
        val submit = allViews(retrieve.window.decorView).first { it.id > 0 && it.resources.getResourceEntryName(it.id) == "retrieveBookingSubmitButton" }
        println("PROBE3 " + AppStart.screen())
        fields.first { it is RetrieveBookingText }.setText("QRS456")
        submit.performClick()
        var next = AppStart.settle(); next = AppStart.settle()
        println("PROBE4 " + AppStart.activities + " " + AppStart.screen() + " dialog " + org.robolectric.shadows.ShadowDialog.getLatestDialog()?.let { AppStart.texts(it.window!!.decorView) })
        println("PROBE5 " + AppStart.screen())
        allViews(next.window.decorView).filter { it.isShown && (it.hasOnClickListeners() || it is android.widget.EditText) }.forEach { println("CLICK ${it.javaClass.simpleName} ${it.resources.getResourceEntryName(it.id.takeIf { i -> i > 0 } ?: android.R.id.empty)} ${AppStart.texts(it)}") }
        if (false) clickable.forEach { println("CLICK ${it.javaClass.simpleName} ${it.resources.getResourceEntryName(it.id.takeIf { i -> i > 0 } ?: android.R.id.empty)} ${AppStart.texts(it)}") }
    }

    private fun allViews(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { allViews(group.getChildAt(it)) } } ?: emptyList())
}
