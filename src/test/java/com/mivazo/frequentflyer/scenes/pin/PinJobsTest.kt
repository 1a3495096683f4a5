/*
 * Runs the PIN screen in Robolectric in four ways: setup after sign-in, wrong entries up to
 * lock-out, reset, and as the gate in front of the card opt-in page. Each test starts from the
 * app's launch through AppStart, types a PIN by writing it into the code field, and calls
 * AppStart.settle so the main looper runs and the screen on top can be read. Where the PIN screen
 * closes, the test passes its result code and intent to the screen that opened it with
 * receiveResult. The stored PIN is then read back through AppPreferences.
 */
package com.mivazo.frequentflyer.scenes.pin

import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import java.time.Duration
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.mivazo.frequentflyer.AppStart
import com.mivazo.frequentflyer.navigation.RouteActivity
import com.mivazo.frequentflyer.scenes.login.HiddenBrowser
import com.mivazo.frequentflyer.scenes.login.SignInSteps
import com.mivazo.frequentflyer.scenes.main.MainActivity
import com.mivazo.frequentflyer.scenes.singlefeaturepromotion.SingleFeaturePromotionActivity
import com.mivazo.frequentflyer.scenes.velocitywebview.CardOptInWebViewActivity
import com.raltevo.android.vhbuildertools.appwiring.ResourceIds
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.preferences2.AppPreferences
import com.raltevo.android.vhbuildertools.security.KeystoreCipher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog

/** The app PIN (set, enter, reset, lock-out) and the card opt-in behind it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [HiddenBrowser::class])
class PinJobsTest {

    /**
     * The application context builds the PIN intents and opens the default shared preferences that
     * storedPin reads.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** After sign-in, PIN setup takes a PIN and its confirmation, offers biometrics, stores it, and sign-in goes on to the main screen. */
    @Test
    fun aPinSetAfterSignInIsStoredAndTheMainScreenFollows() {
        val login = SignInSteps.signInScreen()
        SignInSteps.signIn(login, AppStart.MEMBER, AppStart.PASSWORD)
        HiddenBrowser.current!!.browse()
        // settle returns the activity on top once the looper is idle; after the browser step that
        // is the PIN setup screen.
        val pin = AppStart.settle()
        // The first entry is the new PIN. The screen then shows the confirmation title, which the
        // next line checks.
        enter(pin, "1234")
        assertTrue(AppStart.texts(pin.window.decorView).contains(pin.getString(StringIds.pin_confirm_title)))
        enter(pin, "1234")
        // A matching confirmation brings up the biometrics prompt as the latest alert dialog. Its
        // positive button lets setup finish with RESULT_OK.
        val biometrics = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(pin.getString(StringIds.biometric_prompt_title), shadowOf(biometrics).title.toString())
        biometrics.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppStart.settle()
        assertEquals(Activity.RESULT_OK, shadowOf(pin).resultCode)
        assertEquals("1234", storedPin())
        // The result goes back to the login screen so sign-in can go on to MainActivity.
        shadowOf(login).receiveResult(pin.intent, shadowOf(pin).resultCode, shadowOf(pin).resultIntent)
        val main = AppStart.settle()
        assertTrue(AppStart.activities.toString(), main is MainActivity)
    }

    /** Wrong PINs: the seventh shows the three attempts left; the tenth locks out and signs out. */
    @Test
    fun wrongPinsShowTheAttemptsLeftThenLockOutAndSignOut() {
        // Entry mode is used for a signed-in member whose stored PIN is AppStart.MEMBER_PIN, so
        // every "0000" counts as wrong.
        val pin = AppStart.run(member = true, intent = PinActivity.createEnterPinIntent(app)).activity
        repeat(6) { enter(pin, "0000") }
        // The seventh wrong entry is written without settling, so the loop below can wait for the
        // attempts message.
        pin.findViewById<TextView>(ResourceIds.solidCodeText)!!.text = "0000"
        val message = pin.resources.getString(StringIds.pinAttemptsRemaining, 3)
        var texts = AppStart.texts(pin.window.decorView)
        // Up to 20 rounds wait for the message with 3 attempts left. Each round advances the
        // looper by 100 ms and sleeps 20 ms of real time, and texts are re-read only while the
        // message is missing.
        for (wait in 1..20) if (message !in texts) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
            texts = AppStart.texts(pin.window.decorView)
        }
        assertTrue(texts.toString(), texts.contains(message))
        AppStart.settle()
        // Entries eight, nine and ten use up the attempts and raise the lock-out alert.
        repeat(3) { enter(pin, "0000") }
        val locked = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(pin.getString(StringIds.locked_wrong_pin), shadowOf(locked).message.toString())
        // Confirming the lock-out cancels the screen and leaves no stored PIN.
        locked.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppStart.settle()
        assertEquals(Activity.RESULT_CANCELED, shadowOf(pin).resultCode)
        assertTrue(storedPin().isNullOrEmpty())
    }

    /** Reset: the current PIN, then a new one and its confirmation; the new one is stored. */
    @Test
    fun aResetPinReplacesTheStoredOne() {
        // Reset takes three entries in order: the current PIN, the new one and its confirmation.
        val pin = AppStart.run(member = true, intent = PinActivity.createResetPinIntent(app)).activity
        enter(pin, AppStart.MEMBER_PIN)
        enter(pin, "5678")
        enter(pin, "5678")
        assertEquals(5, shadowOf(pin).resultCode)
        assertEquals("5678", storedPin())
    }

    /** The card opt-in deep link: its secure action asks for the PIN, then opens the card opt-in page. */
    @Test
    fun theCardOptInAsksForThePinThenOpensItsPage() {
        val promotion = AppStart.run(member = true, intent = Intent(Intent.ACTION_MAIN, Uri.parse("https://app.example/deeplink?app=cardOptIn"))
            .addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, RouteActivity::class.java)).activity
        assertTrue(AppStart.activities.toString(), promotion is SingleFeaturePromotionActivity)
        // The action button is found by its text in the view tree, and it opens the PIN screen
        // rather than the page.
        SignInSteps.click(promotion.window.decorView, promotion.getString(StringIds.cardOptInAction))
        val pin = AppStart.settle()
        assertTrue(AppStart.activities.toString(), pin is PinActivity)
        enter(pin, AppStart.MEMBER_PIN)
        // Once the promotion gets the PIN result, it opens the card opt-in web view.
        shadowOf(promotion).receiveResult(pin.intent, shadowOf(pin).resultCode, shadowOf(pin).resultIntent)
        val web = AppStart.settle()
        assertTrue(AppStart.activities.toString(), web is CardOptInWebViewActivity)
        // The settings' cardOptInUrl, a page of the back-end stand-in.
        val url = webViews(web.window.decorView).single().let { shadowOf(it).lastLoadedUrl }
        assertTrue(url, url.startsWith("http://127.0.0.1:8089/card/opt-in"))
    }

    /**
     * Walks the view tree depth first and collects every WebView, the root included. A view that
     * is neither a WebView nor a group adds nothing.
     */
    private fun webViews(view: View): List<WebView> = when (view) {
        is WebView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * A PIN is typed by setting the code field's text. settle then runs the looper so any dialog,
     * result or new screen that follows is in place.
     */
    private fun enter(pin: Activity, digits: String) {
        pin.findViewById<TextView>(ResourceIds.solidCodeText)!!.text = digits
        AppStart.settle()
    }

    /**
     * Null or empty means no PIN is stored. It is read from the default shared preferences through
     * a KeystoreCipher.
     */
    private fun storedPin() =
        AppPreferences(PreferenceManager.getDefaultSharedPreferences(app), KeystoreCipher(app)).userPin
}
