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
import android.net.Uri
import com.mivazo.frequentflyer.stubs.BackendStandIn
import com.mivazo.frequentflyer.stubs.CollectorStandIn
import com.mivazo.frequentflyer.stubs.SignInStandIn
import com.raltevo.android.vhbuildertools.auth3.AuthStorage
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.ResponseTypeValues
import net.openid.appauth.TokenResponse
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
 * -Dmember=true first signs the member in at the sign-in stand-in and stores the PIN, as sign-in and
 * PIN setup store them.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val screen = AppStart.run(member = System.getProperty("member") == "true", screenshot = File("target/start-screen.png"))
        println("Started: " + AppStart.activities.joinToString(" → ") { it.javaClass.simpleName })
        // The screens still open under the top one, then the top one.
        AppStart.activities.dropLast(1).filter { !it.isFinishing && !it.isDestroyed }
            .forEach { println("Under it, " + Screen(it, AppStart.texts(it.window.decorView))) }
        println(screen)
    }
}

/** What a started app shows: the activity on top and the texts on its screen. */
data class Screen(val activity: Activity, val texts: List<String>) {
    override fun toString() = "Screen: ${activity.javaClass.name}\n" + texts.joinToString("\n") { "  $it" }
}

object AppStart {

    /** The member that -Dmember=true signs in, with the password the sign-in stand-in accepts and the PIN set. */
    const val MEMBER = "2100000001"
    const val PASSWORD = "Member-01"
    const val MEMBER_PIN = "1234"

    private const val RUNNING = "appstart.standins"
    private var backend: BackendStandIn? = null
    private var signIn: SignInStandIn? = null

    /** The session recorder's collector, on the port the manifest's collectorUrl names. */
    var collector: CollectorStandIn? = null
        private set

    /** Every activity started since the last run, in order; the last one is on top. */
    val activities = mutableListOf<Activity>()

    /** The intents the app started for other apps (custom tabs, the system's settings, the store), in order. */
    val outside = mutableListOf<Intent>()

    /**
     * Starts the stand-ins on the ports the settings name (fresh seed data; they keep running for the
     * test's later steps), then the manifest's launcher, or [intent] (a deep link) in its place.
     * [remoteConfig]: values the remote config server holds for this run, over those of remote-config.json.
     */
    @JvmOverloads
    fun run(member: Boolean, intent: Intent? = null, screenshot: File? = null, remoteConfig: Map<String, String> = emptyMap()): Screen {
        // Robolectric runs test classes in several sandboxes, each with its own AppStart: the stand-ins that run are
        // kept JVM-wide, so the next start stops them whichever sandbox started them.
        (System.getProperties()[RUNNING] as? List<*>)?.forEach { it!!.javaClass.getMethod("stop").invoke(it) }
        backend = onFreePort { BackendStandIn.start(8089) }
        signIn = onFreePort { SignInStandIn.start(8090) }
        collector = onFreePort { CollectorStandIn.start(8091) }
        System.getProperties()[RUNNING] = listOf(backend, signIn, collector)
        activities.clear()
        // Robolectric keeps statics from one test to the next, where a device starts a new process: the app sets Picasso's once.
        com.squareup.picasso.Picasso::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
        val app = ApplicationProvider.getApplicationContext<Application>()
        // No browser here offers custom tabs: binding their service fails, as on such a device.
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
        // Android calls onServiceDisconnected only when a bound service dies, not on unbind.
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false)
        outside.clear()
        // Animations off, as on a test device: Robolectric's looper would otherwise run an endless one
        // (a loading spinner, a shimmer) frame by frame without end.
        android.provider.Settings.Global.putFloat(app.contentResolver, android.provider.Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        seedRemoteConfig(remoteConfig)
        if (member) seedMember(app)
        val launcher = app.packageManager.queryIntentActivities(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName), 0
        ).first().activityInfo
        launch(app, intent ?: Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setComponent(ComponentName(app.packageName, launcher.name)))
        val top = settle()
        val root = top.window.decorView
        screenshot?.let { file ->
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            file.parentFile?.mkdirs()
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        return Screen(top, texts(root))
    }

    /**
     * Plays the remote config server, which can't be reached from here: the values it holds
     * (stubs' remote-config.json, each key's value as the string the app reads) become the app's.
     */
    private fun seedRemoteConfig(overrides: Map<String, String>) {
        val values = org.json.JSONObject(BackendStandIn::class.java.getResource("/remote-config.json")!!.readText())
        val task = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance()
            .setDefaultsAsync(values.keys().asSequence().associateWith { values.get(it).toString() } + overrides)
        while (!task.isComplete) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** Another test JVM on this machine may hold the settings' port for a while: wait for it. */
    private fun <T> onFreePort(start: () -> T): T {
        repeat(1500) {
            try {
                return start()
            } catch (busy: java.net.BindException) {
                Thread.sleep(200)
            }
        }
        return start()
    }

    /** Runs the app until it starts no activity for a while, starting each one it asks for; returns the top one. */
    fun settle(): Activity {
        val app = ApplicationProvider.getApplicationContext<Application>()
        var quiet = 0
        while (quiet < 40) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
            val next = shadowOf(app).nextStartedActivity
            if (next == null) { quiet++; continue }
            quiet = 0
            val target = next.component ?: app.packageManager.resolveActivity(next, 0)?.activityInfo
                ?.let { ComponentName(it.packageName, it.name) }
            if (target?.packageName == app.packageName) launch(app, Intent(next).setComponent(target)) else outside += next
        }
        return activities.lastOrNull { !it.isFinishing } ?: activities.last()
    }

    /** Content that loads off the main thread: runs the app until [find] finds it, for up to 30 seconds. */
    fun <T : Any> await(what: String, find: () -> T?): T {
        val deadline = System.currentTimeMillis() + 30_000
        while (true) {
            find()?.let { return it }
            check(System.currentTimeMillis() < deadline) { "no $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
    }

    /** The screen of the activity on top, after the app has settled. */
    fun screen(): Screen = settle().let { Screen(it, texts(it.window.decorView)) }

    /** Signs the member in at the sign-in stand-in as the legacy sign-in does and sets the PIN, as PIN setup stores it. */
    private fun seedMember(app: Application) {
        val base = Uri.parse(signIn!!.baseUrl())
        val config = AuthorizationServiceConfiguration(base.buildUpon().appendPath("auth").build(), base.buildUpon().appendPath("token").build())
        val request = AuthorizationRequest.Builder(config, app.packageName, ResponseTypeValues.CODE, Uri.parse("${app.packageName}:/oauth2redirect")).build()
        val login = post(signIn!!.baseUrl() + "login-actions/authenticate?" + request.toUri().encodedQuery, mapOf("username" to MEMBER, "password" to PASSWORD))
        val code = Uri.parse(login.getHeaderField("Location")).getQueryParameter("code")
        val authorization = AuthorizationResponse.Builder(request).setAuthorizationCode(code).setState(request.state).build()
        val exchange = authorization.createTokenExchangeRequest()
        val token = post(signIn!!.baseUrl() + "token", exchange.requestParameters).inputStream.bufferedReader().readText()
        val state = AuthState(authorization, TokenResponse.Builder(exchange).fromResponseJsonString(token).build(), null)
        AuthStorage(PreferenceManager.getDefaultSharedPreferences(app), KeystoreCipher(app)).saveAuthState(state)
        AppPreferences(PreferenceManager.getDefaultSharedPreferences(app), KeystoreCipher(app)).setUserPin(MEMBER_PIN)
    }

    private fun post(url: String, form: Map<String, String>): HttpURLConnection =
        (URL(url).openConnection() as HttpURLConnection).apply {
            instanceFollowRedirects = false
            doOutput = true
            outputStream.use { out ->
                out.write(form.entries.joinToString("&") { "${URLEncoder.encode(it.key, "UTF-8")}=${URLEncoder.encode(it.value, "UTF-8")}" }.toByteArray())
            }
        }

    private fun launch(app: Application, intent: Intent): Activity {
        val info = app.packageManager.getActivityInfo(intent.component!!, 0)
        val type = Class.forName(info.targetActivity ?: info.name).asSubclass(Activity::class.java)
        val controller = Robolectric.buildActivity(type, intent).create().start().postCreate(null).resume()
        // The launcher keeps its splash screen until the next screen takes over: drawn here, it would ask
        // Robolectric's looper for frames without end, so it is left out of the window.
        val launcher = app.packageManager.queryIntentActivities(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName), 0
        ).first().activityInfo.let { it.targetActivity ?: it.name }
        return (if (type.name == launcher) controller else controller.visible()).get().also { activities += it }
    }

    fun texts(view: View): List<String> = when {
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
