package com.mivazo.frequentflyer.scenes.login

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.preference.PreferenceManager
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebView
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.textfield.TextInputLayout
import com.mivazo.frequentflyer.AppStart
import com.mivazo.frequentflyer.scenes.pin.PinActivity
import com.mivazo.frequentflyer.scenes.main.MainActivity
import com.raltevo.android.vhbuildertools.auth3.AuthStorage
import com.raltevo.android.vhbuildertools.security.KeystoreCipher
import net.openid.appauth.AuthState
import com.mivazo.frequentflyer.scenes.velocity.sunset.SunsetActivity
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.res.R
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowWebView
import com.mivazo.frequentflyer.scenes.login.SignInSteps.click
import com.mivazo.frequentflyer.scenes.login.SignInSteps.composeClick
import com.mivazo.frequentflyer.scenes.login.SignInSteps.signIn
import com.mivazo.frequentflyer.scenes.login.SignInSteps.signInScreen
import com.mivazo.frequentflyer.scenes.login.SignInSteps.started

/** Legacy sign-in (IS_CIAM_ENABLED off): sign-in, its errors, login help and the forced update. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [HiddenBrowser::class])
class LoginJobsTest {

    /** A new user skips the onboarding shown over sign-in, signs in, and without a PIN goes on to PIN setup. */
    @Test
    fun aNewUserSkipsOnboardingSignsInAndSetsUpAPin() {
        val login = signInScreen()
        assertTrue(login is LoginActivity)
        signIn(login, AppStart.MEMBER, AppStart.PASSWORD)
        HiddenBrowser.current!!.browse()
        val pin = AppStart.settle()
        assertTrue(AppStart.activities.toString(), pin is PinActivity)
        assertTrue(AppStart.texts(pin.window.decorView).contains(pin.getString(StringIds.pin_create_title)))
    }

    /** The sign-in service refuses a wrong password: its page's message shows in the error dialog. */
    @Test
    fun aWrongPasswordShowsTheSignInServicesMessage() {
        val login = signInScreen()
        signIn(login, AppStart.MEMBER, "wrong-password")
        HiddenBrowser.current!!.browse()
        AppStart.settle()
        val dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        assertEquals("Sign-in failed", dialog.title.toString())
        assertEquals("Invalid membership number or password.", dialog.message.toString())
        assertTrue(AppStart.activities.last { !it.isFinishing } is LoginActivity)
    }

    /** An empty membership number doesn't sign in: the field shows its error. */
    @Test
    fun anEmptyMembershipNumberShowsItsError() {
        val login = signInScreen()
        signIn(login, "", AppStart.PASSWORD)
        assertEquals(login.getString(StringIds.membershipIdError), login.findViewById<TextInputLayout>(R.id.username_layout)!!.helperText.toString())
        assertEquals(null, HiddenBrowser.current)
    }

    /** Without a connection, signing in shows the no-connection dialog and starts no sign-in. */
    @Test
    fun noConnectionShowsItsDialog() {
        val login = signInScreen()
        shadowOf(login.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        signIn(login, AppStart.MEMBER, AppStart.PASSWORD)
        assertEquals(login.getString(StringIds.noConnectionTitle), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title.toString())
        assertEquals(null, HiddenBrowser.current)
    }

    /** Login help: forgot number, forgot password, join and terms of use each open their page in a custom tab. */
    @Test
    fun loginHelpLinksOpenTheirPagesInCustomTabs() {
        val login = signInScreen()
        val links = mapOf(
            R.id.hint_text to StringIds.forgotMembershipUrl, R.id.link_text to StringIds.forgotPasswordUrl,
            R.id.bottom_layout to StringIds.joinNowUrl, R.id.login_footer_text to StringIds.termsOfUseUrl,
        )
        for ((view, url) in links) {
            login.findViewById<View>(view)!!.performClick()
            val tab = started(login)
            assertEquals(Intent.ACTION_VIEW, tab.action)
            assertTrue(tab.hasExtra("android.support.customtabs.extra.SESSION"))
            assertTrue(tab.dataString, tab.dataString!!.startsWith(login.getString(url)))
            assertTrue(tab.dataString, tab.dataString!!.startsWith("https://www.rewards.example/"))
        }
    }

    /**
     * A session that the back end refuses (its access token unknown there, its refresh token unknown to the
     * restarted sign-in service): the next start ends the session and shows sign-in once, with no screen
     * started again; signing in again opens the main screen with the member's points.
     */
    @Test
    fun aRefusedSessionShowsSignInOnceAndSigningInAgainOpensTheMainScreen() {
        AppStart.run(member = true)
        val app = ApplicationProvider.getApplicationContext<Application>()
        val storage = AuthStorage(PreferenceManager.getDefaultSharedPreferences(app), KeystoreCipher(app))
        val stored = storage.authState!!
        storage.saveAuthState(AuthState.jsonDeserialize(stored.replace(AuthState.jsonDeserialize(stored).accessToken!!, "ended-session-token")))
        HiddenBrowser.current = null
        // The launcher again, with the stored session (member = false signs no one in anew).
        AppStart.run(member = false)
        assertTrue(AppStart.activities.toString(), AppStart.activities.groupBy { it.javaClass }.values.all { it.size == 1 })
        signIn(AppStart.activities.single { it is LoginActivity }, AppStart.MEMBER, AppStart.PASSWORD)
        HiddenBrowser.current!!.browse()
        AppStart.settle()
        val main = AppStart.activities.drop(AppStart.activities.indexOfFirst { it is LoginActivity }).last { it is MainActivity }
        AppStart.await("the member's points") { AppStart.texts(main.window.decorView).takeIf { texts -> texts.any { "52,340" in it } } }
    }

    /** Remote Config's sunset minimum above this version: sign-in gives way to the forced-update screen. */
    @Test
    fun aSunsetMinimumAboveThisVersionForcesTheUpdateScreen() {
        AppStart.run(member = false, remoteConfig = mapOf(
            "sunset_config" to """{"android":{"sunsetEligibility":{"minSystemVersion":99,"minSystemVersionName":"Android 99"}}}""",
        ))
        val sunset = AppStart.activities.first { it is SunsetActivity }
        assertTrue(AppStart.activities.toString(), sunset is SunsetActivity)
        val texts = AppStart.texts(sunset.window.decorView)
        assertTrue(texts.toString(), texts.contains(sunset.getString(StringIds.sunsetMinSystemVersionMessage, "Android 99")))
        composeClick(sunset, sunset.getString(StringIds.systemUpdateCta))
        assertEquals(Settings.ACTION_SYSTEM_UPDATE_SETTINGS, started(sunset).action)
    }

    /** A sunset minimum below this device's API level (30 on 35) forces no update: the app opens on its onboarding. */
    @Test
    fun aSunsetMinimumBelowThisVersionLetsTheAppOpen() {
        AppStart.run(member = false, remoteConfig = mapOf(
            "sunset_config" to """{"android":{"sunsetEligibility":{"minSystemVersion":30,"minSystemVersionName":"Android 11"}}}""",
        ))
        repeat(3) { Thread.sleep(500); AppStart.settle() }
        assertTrue(AppStart.activities.toString(), AppStart.activities.none { it is SunsetActivity })
    }
}

/** The steps a user takes on the sign-in screens, shared by the PIN jobs. */
object SignInSteps {
    /** Starts as a new user and skips the app onboarding shown over sign-in; returns the sign-in screen. */
    fun signInScreen(): Activity {
        HiddenBrowser.current = null
        val onboarding = AppStart.run(member = false).activity
        click(onboarding.window.decorView, "Skip")
        AppStart.settle()
        return AppStart.activities.last { !it.isFinishing }
    }

    fun signIn(login: Activity, member: String, password: String) {
        login.findViewById<TextView>(R.id.membership_text)!!.text = member
        login.findViewById<TextView>(R.id.validator_text)!!.text = password
        login.findViewById<View>(R.id.sign_in_button)!!.performClick()
        AppStart.settle()
    }

    /** The intent the screen started (a custom tab or a system screen, which no activity here takes). */
    fun started(activity: Activity): Intent {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        return shadowOf(activity.application).nextStartedActivity
    }

    /** Clicks the shown [text], waited for: some screens load their content off the main thread. */
    fun click(root: View, text: String) {
        fun find(v: View): View? = when {
            v is TextView && v.text.toString() == text && v.isShown -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        AppStart.await(text) { find(root) }.performClick()
    }

    fun composeClick(activity: Activity, text: String) {
        fun roots(v: View): List<RootForTest> = when {
            v is RootForTest -> listOf(v)
            v is ViewGroup -> (0 until v.childCount).flatMap { roots(v.getChildAt(it)) }
            else -> emptyList()
        }
        val node = AppStart.await(text) { roots(activity.window.decorView).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
            .firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } && n.config.getOrNull(SemanticsActions.OnClick) != null } }
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }
}

/**
 * Robolectric's WebView loads no page and runs no script. This shadow keeps the URLs and scripts that
 * KeycloakWebLogin hands its hidden WebView; [browse] then does what a browser does with them against
 * the sign-in stand-in: it loads the page, reports it finished, sets the fields the scripts set,
 * posts the form the script clicks, and hands the redirect (or the refusal page's texts) back to the
 * WebView's client.
 */
@Implements(WebView::class)
class HiddenBrowser : ShadowWebView() {
    val loaded = mutableListOf<String>()
    private val scripts = mutableListOf<Pair<String, ValueCallback<String>?>>()

    @Implementation
    override fun loadUrl(url: String) {
        super.loadUrl(url)
        loaded += url
        current = this
    }

    @Implementation
    override fun evaluateJavascript(script: String, callback: ValueCallback<String>?) {
        scripts += script to callback
    }

    fun browse() {
        val webView = realView as WebView
        val client = webViewClient
        val page = loaded.last { it.startsWith("http") }
        var html = URL(page).readText()
        val fillFrom = loaded.size
        client.onPageFinished(webView, page)
        val fields = loaded.drop(fillFrom).flatMap { js ->
            Regex("getElementById\\('(\\w+)'\\)\\.value = '((?:[^'\\\\]|\\\\.)*)'").findAll(js)
                .map { it.groupValues[1] to it.groupValues[2].replace(Regex("\\\\(.)"), "$1") }.toList()
        }.toMap()
        check(loaded.last().contains("getElementById('kc-login').click()"))
        val action = URL(URL(page), Regex("action=\"([^\"]*)\"").find(html)!!.groupValues[1].replace("&amp;", "&")).toString()
        val post = (URL(action).openConnection() as HttpURLConnection).apply {
            instanceFollowRedirects = false
            doOutput = true
            outputStream.use { out -> out.write(fields.entries.joinToString("&") { "${it.key}=${URLEncoder.encode(it.value, "UTF-8")}" }.toByteArray()) }
        }
        if (post.responseCode / 100 == 3) {
            client.shouldOverrideUrlLoading(webView, post.getHeaderField("Location"))
        } else {
            html = post.inputStream.bufferedReader().readText()
            client.onPageFinished(webView, action)
            scripts.toList().forEach { (script, callback) ->
                val name = Regex("getElementsByClassName\\('([^']*)'\\)").find(script)!!.groupValues[1]
                val text = Regex("class=\"$name\">(.*?)</div>").find(html)?.groupValues?.get(1)
                callback?.onReceiveValue(text?.let { "\"" + it.replace("\"", "\\\"") + "\"" } ?: "null")
            }
        }
    }


    companion object {
        var current: HiddenBrowser? = null
    }
}
