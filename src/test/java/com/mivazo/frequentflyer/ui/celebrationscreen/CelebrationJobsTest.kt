package com.mivazo.frequentflyer.ui.celebrationscreen

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.mivazo.frequentflyer.AppStart
import com.mivazo.frequentflyer.scenes.main.MainActivity
import com.mivazo.frequentflyer.ui.celebrationscreen.model.Celebration
import com.mivazo.frequentflyer.ui.celebrationscreen.model.CelebrationStates
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The celebration that home opens when a gamified task is done, from the app's start. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CelebrationJobsTest {

    private fun celebrate(state: CelebrationStates): Activity {
        AppStart.run(member = true)
        val home = AppStart.activities.filterIsInstance<MainActivity>().last()
        // As home's showCelebration starts it for a first activated offer.
        CelebrationActivity.start(home, state, Celebration(title = "Well done, Alex", description = "100 points", taskCodeString = "FIRSTOFFER"))
        return AppStart.settle()
    }

    /** Taps the Compose node that shows [text]. */
    private fun tap(activity: Activity, text: String) {
        val node = composeRoots(activity.window.decorView).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
            .first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } && n.config.getOrNull(SemanticsActions.OnClick) != null }
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun composeRoots(view: View): List<RootForTest> = when (view) {
        is RootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** A success shows its title and points; Continue closes it. */
    @Test
    fun successCelebrationShowsAndContinues() {
        val celebration = celebrate(CelebrationStates.SUCCESS)
        val texts = AppStart.texts(celebration.window.decorView)
        assertTrue(texts.toString(), celebration is CelebrationActivity && "Well done, Alex" in texts && "Continue" in texts)
        tap(celebration, "Continue")
        AppStart.settle()
        assertTrue(celebration.isFinishing)
    }

    /** Try again re-checks the task: a refused task shows the error banner. */
    @Test
    fun retryCelebrationTriesTheTaskAgain() {
        val celebration = celebrate(CelebrationStates.RETRY)
        tap(celebration, "Try again")
        repeat(3) { AppStart.settle() }
        val texts = AppStart.texts(celebration.window.decorView)
        assertTrue(texts.toString(), "Celebration retry error" in texts)
    }
}
