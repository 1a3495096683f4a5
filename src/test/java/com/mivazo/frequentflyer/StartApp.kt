package com.mivazo.frequentflyer

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.mivazo.frequentflyer.stubs.BackendStandIn
import com.raltevo.android.vhbuildertools.preferences2.AppPreferences
import com.raltevo.android.vhbuildertools.security.KeystoreCipher
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start on this machine, where Robolectric is its host:
 *
 *     mvn -B -ntp -q test -Dtest=StartApp -DfailIfNoTests=false -Dmember=false|true
 *
 * It starts the back-end stand-in on the port the settings name, lets Robolectric build the manifest's
 * application, starts the manifest's launcher, follows each activity that the app starts, then prints
 * the screen that shows (its activity and texts) and writes it to target/start-screen.png.
 * -Dmember=true first stores a PIN the way PIN setup stores it (the session waits for sign-in's
 * AuthStorage in the build).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val screen = AppStart.run(member = System.getProperty("member") == "true", screenshot = File("target/start-screen.png"))
        println(screen)
    }
}

/** What a started app shows: the activity on top and the texts on its screen. */
data class Screen(val activity: Activity, val texts: List<String>) {
    override fun toString() = "Screen: ${activity.javaClass.name}\n" + texts.joinToString("\n") { "  $it" }
}

object AppStart {

    /** The PIN that a started member has set. */
    const val MEMBER_PIN = "1234"

    fun run(member: Boolean, screenshot: File? = null): Screen {
        val backend = BackendStandIn.start(8089)
        try {
            val app = ApplicationProvider.getApplicationContext<Application>()
            if (member) seedMember(app)
            val launcher = app.packageManager.queryIntentActivities(
                Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName), 0
            ).first().activityInfo
            var top = launch(app, Intent(Intent.ACTION_MAIN).setComponent(ComponentName(app.packageName, launcher.name)))
            // Each activity that the one on top starts replaces it, until none is started for a while.
            var quiet = 0
            while (quiet < 40) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(20)
                val next = shadowOf(app).nextStartedActivity
                if (next == null) quiet++ else { top = launch(app, next); quiet = 0 }
            }
            val root = top.window.decorView
            screenshot?.let { file ->
                val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
                root.draw(Canvas(bitmap))
                file.parentFile?.mkdirs()
                file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
            return Screen(top, texts(root))
        } finally {
            backend.stop()
        }
    }

    /** Stores a PIN the way PIN setup does after sign-in, in the preferences that the app reads. */
    private fun seedMember(app: Application) {
        AppPreferences(PreferenceManager.getDefaultSharedPreferences(app), KeystoreCipher(app)).setUserPin(MEMBER_PIN)
    }

    private fun launch(app: Application, intent: Intent): Activity {
        val info = app.packageManager.getActivityInfo(intent.component!!, 0)
        val type = Class.forName(info.targetActivity ?: info.name).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is RootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false).flatMap { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
                listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text)
        }
        view is TextView -> listOf(view.text.toString(), view.hint?.toString().orEmpty())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }.filter { it.isNotBlank() }
}
